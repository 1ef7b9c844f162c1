/*
 * A single Callback10 whose accept dispatches on the kind byte. Each case casts the captured
 * target, payload and code to the types it expects and combines them with the incoming argument.
 * Kinds 0 and 2 act immediately, and kind 3 updates gift collections and shows a bulletin. Kinds 4
 * and 6 forward to DeferredUiAction on the UI thread, and kind 5 posts a ListLoadTask to the
 * background queue. Any other kind writes a flag into an array and runs a Runnable.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

public final class ResultHandler2 implements Callback10 {
  /**
   * The meaning of target, payload and code depends on kind; each case casts them to its own
   * types.
   */
  public final Object target;
  public final Object payload;
  public final int code;
  public final byte kind;

  /**
   * Always produces kind 6, for ShowTask results.
   */
  public ResultHandler2(int code, ShowTask target, ShowTaskListener payload) {
    kind = 6;
    this.code = code;
    this.target = target;
    this.payload = payload;
  }

  /**
   * This constructor and the next differ only in parameter order and store the same fields.
   */
  public ResultHandler2(Object target, int code, Object payload, byte kind) {
    this.kind = kind;
    this.target = target;
    this.code = code;
    this.payload = payload;
  }

  public ResultHandler2(Object target, Object payload, int code, byte kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.code = code;
  }

  // Behaviour is selected by the kind passed to the constructor.
  @Override
  public final void accept(Object argument) {
    switch (kind) {
      case 0:
        BooleanPairCallback progressCallback = (BooleanPairCallback) target;
        int[] indexHolder = (int[]) payload;
        // Kind 0 maps one segment's progress onto the whole. With count 4, indexHolder[0] 1 and
        // argument 0.5, the reported value is 0.25 * 0.5 + 1/4 = 0.375, passed with false.
        // indexHolder is read when accept runs, so the caller can advance it between calls.
        int count = code;
        Float nextPos = (Float) argument;
        float pos = 1f / count;
        progressCallback.onResult(pos * RangeUtils.clamp(nextPos, 0f, 1f) + indexHolder[0] / (float) count, Boolean.FALSE);
        break;
      case 1:
        org.telegram.ui.ActionBar.BaseFragment fragment = (org.telegram.ui.ActionBar.BaseFragment) target;
        TLRPC.Chat oldChat = (TLRPC.Chat) payload;
        int code = this.code;
        TLRPC.Chat chat = (TLRPC.Chat) argument;
        // The dialog receives the negated chat id alongside the earlier chat object.
        ChatActionDialog chatDialog = new ChatActionDialog(fragment.getContext(), oldChat, -chat.id, new ChatDialogCallback(fragment, code, chat, oldChat, (byte) 0));
        fragment.showDialog(chatDialog);
        break;
      case 2:
        ResultSheet sheet = (ResultSheet) target;
        Callback10 doneCallback = (Callback10) payload;
        int resultCode = this.code;
        Boolean needReopen = (Boolean) argument;
        // The sheet's result is stored before dismissing, and only after that is the captured code
        // handed to the done callback.
        sheet.result = needReopen;
        sheet.dismiss();
        doneCallback.accept(resultCode);
        break;
      case 3:
        ChipHost chipHost = (ChipHost) target;
        int fromCollection = this.code;
        GiftHost host = (GiftHost) payload;
        ArrayList gifts = (ArrayList) argument;
        org.telegram.ui.ActionBar.BaseFragment dialog = chipHost.dialog;
        StarGiftCollections collections = chipHost.collections;
        // Gifts are added locally first; both hosts then enter the loading state and the chips
        // refresh before any bulletin is shown.
        collections.addGiftsToCollection(fromCollection, gifts);
        host.setLoading(true);
        chipHost.setLoading(true);
        chipHost.refresh();
        TL_stars.TL_starGiftCollection collection = collections.findCollection(fromCollection);
        if (collection != null) {
          // More than one gift uses a plural string with the count, and exactly one names the
          // gift. An empty list or an unknown collection shows nothing.
          if (gifts.size() > 1) {
            TL_stars.SavedStarGift giftData = (TL_stars.SavedStarGift) gifts.get(0);
            Bulletin bulletin = BulletinFactory.create(dialog).withSticker(giftData.gift.getDocument(), AndroidUtilities.replaceTags(LocaleController.formatPluralString("Gift2AddedToCollectionMany", gifts.size(), ',', collection.title)));
            bulletin.keepVisible = false;
            bulletin.show();
          } else if (gifts.size() == 1) {
            TL_stars.SavedStarGift singleGift = (TL_stars.SavedStarGift) gifts.get(0);
            Bulletin bulletin = BulletinFactory.create(dialog).withSticker(singleGift.gift.getDocument(), AndroidUtilities.replaceTags(LocaleController.formatString(2131749543, null, null, GiftDepositHost.describeGift(singleGift.gift), collection.title)));
            bulletin.keepVisible = false;
            bulletin.show();
          }
        }
        break;
      case 4:
        UserProfileHost profileHost = (UserProfileHost) target;
        int index = this.code;
        TLRPC.User user = (TLRPC.User) payload;
        TLRPC.UserFull chatFull = (TLRPC.UserFull) argument;
        // Moves the work to the UI thread with the loaded UserFull, the host, the index and the
        // user.
        AndroidUtilities.runOnUIThread(new DeferredUiAction(chatFull, profileHost, index, user, (byte) 0));
        break;
      case 5:
        ListLoadHost listHost = (ListLoadHost) target;
        int position = this.code;
        ListLoadCallback callback = (ListLoadCallback) payload;
        List postedGifts = (List) argument;
        // A fresh empty list is handed to the background task together with the loaded gifts.
        ArrayList addedGifts = new ArrayList();
        Utilities.backgroundQueue.postRunnable(new ListLoadTask(listHost, position, postedGifts, addedGifts, callback, (byte) 27));
        break;
      case 6:
        int showCode = this.code;
        ShowTask showTask = (ShowTask) target;
        ShowTaskListener listener = (ShowTaskListener) payload;
        SparseIntArray currentNeedShows = (SparseIntArray) argument;
        AndroidUtilities.runOnUIThread(new DeferredUiAction(showCode, showTask, currentNeedShows, listener, (byte) 12));
        break;
      default:
        boolean[] activeErrors = (boolean[]) target;
        int errorIndex = this.code;
        Runnable done = (Runnable) payload;
        // Stores the incoming Boolean at index code of the shared array, then runs done.
        activeErrors[errorIndex] = (Boolean) argument;
        done.run();
        break;
    }
  }
}
