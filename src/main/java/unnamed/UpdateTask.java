/*
 * Runnable that does one of two jobs, chosen by the constructor. Kind 0 stores a wallet account
 * under a key: it validates the input, reads state under WalletManager.LOCK, checks the owning
 * user, adds the entry and writes accounts and state under the lock again. It then closes every
 * account, releases resources and posts the error code, or null on success, to the UI thread. Kind
 * 1 finishes a gift deposit: it passes the error to the callback, shows a chat, a bulletin or an
 * error, then reloads both peers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

public final class UpdateTask
  implements Runnable
{
  /**
   * Kind 0 reports through WalletResultRunnable; kind 1 calls accept with the error directly.
   */
  public final Acceptor callback;
  /**
   * Holds the entry key for kind 0 and the TL_error for kind 1.
   */
  public final Object data;
  public final byte kind;
  public final long peerId;
  /**
   * Holds the WalletAccount for kind 0 and the server response for kind 1.
   */
  public final Object response;
  public final Object target;
  public final long userId;
  
  public UpdateTask(WalletManager paramWalletManager, String paramString, WalletAccount paramWalletAccount, long paramLong1, long paramLong2, Acceptor paramAcceptor)
  {
    kind = 0;
    target = paramWalletManager;
    data = paramString;
    response = paramWalletAccount;
    peerId = paramLong1;
    userId = paramLong2;
    callback = paramAcceptor;
  }
  
  public UpdateTask(GiftDepositHost paramGiftDepositHost, Acceptor paramAcceptor, TLRPC.TL_error paramTL_error, TLObject paramTLObject, long paramLong1, long paramLong2)
  {
    kind = 1;
    target = paramGiftDepositHost;
    callback = paramAcceptor;
    data = paramTL_error;
    response = paramTLObject;
    peerId = paramLong1;
    userId = paramLong2;
  }
  
  public final void run()
  {
    try
    {
      switch (kind)
      {
      case 0: 
        {
          WalletManager localWalletManager = (WalletManager)target;
          String str1 = (String)data;
          WalletAccount localWalletAccount = (WalletAccount)response;
          long l1 = peerId;
          long l2 = userId;
          Acceptor localAcceptor = callback;
          ArrayList localArrayList = new ArrayList();
          LinkedHashMap localLinkedHashMap = new LinkedHashMap();
          String str2 = null;
          try
          {
            try
            {
              localWalletManager.pendingResult = null;
              // Empty key, missing account or closed account are all rejected with
              // INVALID_ARGUMENT, which becomes the reported code.
              if ((str1.isEmpty()) || (localWalletAccount == null) || (localWalletAccount.isClosed())) {
                throw new WalletStorageException("INVALID_ARGUMENT");
              }
              ItemState localItemState;
              // The lock covers only prepare and read; collecting and building the entry happen
              // unlocked, and the write takes the lock and calls prepare again.
              synchronized (WalletManager.LOCK)
              {
                localWalletManager.prepare(l1);
                localItemState = localWalletManager.readState();
              }
              // State that already has entries must belong to the same user; e.g. entries saved
              // for user 5 and a call with 7 gives USER_MISMATCH. Empty state adopts the new user.
              if ((!((LinkedHashMap)localItemState.entries).isEmpty()) && (localItemState.userId != l2)) {
                throw new WalletStorageException("USER_MISMATCH");
              }
              localItemState.userId = l2;
              // Fills the map with accounts to write and the list with items that release() frees
              // at the end.
              localWalletManager.collectExisting(localItemState, str1, localLinkedHashMap, localArrayList, l1);
              ((LinkedHashMap)localItemState.entries).put(str1, localWalletManager.createEntry(localItemState, str1, localWalletAccount, localArrayList, l1));
              // Adding the new account to the map lets writeAccounts include it and makes the
              // cleanup loop close it.
              localLinkedHashMap.put(str1, localWalletAccount);
              localItemState.updatedAt = ConnectionsManager.getInstance(localWalletManager.currentAccount).getCurrentTime();
              synchronized (WalletManager.LOCK)
              {
                localWalletManager.prepare(l1);
                localWalletManager.writeAccounts(localItemState, localLinkedHashMap);
                localWalletManager.writeState(localItemState);
              }
            }
            catch (Exception localException)
            {
              localWalletManager.logError(localException);
              // Storage errors keep their own code, e.g. "USER_MISMATCH"; any other exception is
              // reported as STORAGE_BROKEN.
              str2 = localException instanceof WalletStorageException ? localException.getMessage() : "STORAGE_BROKEN";
            }
          }
          catch (Throwable localThrowable)
          {
            if (localWalletAccount != null) {
              localWalletAccount.close();
            }
            for (WalletAccount localWalletAccount1 : (Collection<WalletAccount>)localLinkedHashMap.values()) {
              localWalletAccount1.close();
            }
            localWalletManager.release(localArrayList);
            throw localThrowable;
          }
          // Cleanup runs on success and after a handled error, before the result is posted.
          if (localWalletAccount != null) {
            localWalletAccount.close();
          }
          for (WalletAccount localWalletAccount2 : (Collection<WalletAccount>)localLinkedHashMap.values()) {
            localWalletAccount2.close();
          }
          localWalletManager.release(localArrayList);
          // A null code means the account was stored.
          AndroidUtilities.runOnUIThread(new WalletResultRunnable(localWalletManager, localAcceptor, l1, str2, (byte)12));
          return;
        }
      default: 
        {
          GiftDepositHost localGiftDepositHost = (GiftDepositHost)target;
          Acceptor localAcceptor = callback;
          TLRPC.TL_error localTL_error = (TLRPC.TL_error)data;
          TLObject localTLObject = (TLObject)response;
          long l1 = peerId;
          long l2 = userId;
          // The callback gets the error first, whatever the response was.
          localAcceptor.accept(localTL_error);
          BaseFragment localBaseFragment = LaunchActivity.getLastFragment();
          // Without a current fragment no UI is shown, but both peers are still reloaded.
          if (localBaseFragment != null) {
            // An Updates response counts as success; anything else shows the error bulletin.
            if ((localTLObject instanceof TLRPC.Updates))
            {
              // With both ids non-negative, it opens the chat for peerId and shows the alert once
              // that chat is fully visible.
              if ((l1 >= 0L) && (l2 >= 0L))
              {
                ChatFragment3 localChatFragment3 = ChatFragment3.newInstance(l1);
                localChatFragment3.whenFullyVisible(new ShowAlertRunnable(localGiftDepositHost, localChatFragment3, l1, (byte)0));
                localBaseFragment.presentFragment(localChatFragment3);
              }
              else
              {
                AlertItem localAlertItem = BulletinFactory.of(localBaseFragment).createSimple(2131820637, LocaleController.getString(2131749032, null), AndroidUtilities.replaceTags(LocaleController.formatString(2131749033, null, null, localGiftDepositHost.getRecipientName(), DialogObject.formatId(l1))));
                // Marked sticky so the bulletin stays until dismissed.
                localAlertItem.sticky = true;
                localAlertItem.show();
              }
            }
            else {
              BulletinFactory.of(localBaseFragment).showError(localTL_error, false);
            }
          }
          // Both ids are reloaded whatever the outcome.
          AccountInstance.getInstance(localGiftDepositHost.currentAccount, false).reload(l1);
          AccountInstance.getInstance(localGiftDepositHost.currentAccount, false).reload(l2);
          return;
        }
      }
    }
    catch (Throwable localThrowable)
    {
      // Rethrows the same throwable without wrapping it.
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Lets checked exceptions pass through run() unchanged.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
