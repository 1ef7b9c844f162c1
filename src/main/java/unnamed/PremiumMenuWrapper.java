/*
 * Lets code that fills a standard Menu fill an ItemOptions popup instead, filtering items by
 * premium state for the selected account. The int-resource add resolves its title through
 * LocaleController and reuses the CharSequence overload. That overload checks two specific item
 * ids and a set of locked ids before calling addItem with a StateCallback built from this wrapper
 * and the item id. When a lock listener exists, locked ids also get that listener set on the
 * builder.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Objects;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.ItemOptions;

/**
 * Menu adapter that forwards only the titled add(groupId, itemId, order, title) to a
 * ItemOptions. Every other call does nothing and returns null, 0 or false, so callers get no
 * MenuItem back.
 */
public final class PremiumMenuWrapper implements Menu {
   public final ItemOptions delegate;
   public final LockHandler lockHandler;
   public final Runnable premiumLockClickListener;
   /**
    * Queried only for the first special item id; its Boolean result decides whether that item is
    * shown.
    */
   public final SwitchSupplier2 premiumCheck;

   public PremiumMenuWrapper(ItemOptions delegate, OffsetView view) {
      // Fails fast on a null view, before building the helpers that capture it.
      Objects.requireNonNull(view);
      LockHandler handler = new LockHandler(view, (byte)1);
      // Read once here, so a listener set on the view later is not seen; null turns off all
      // lock-based filtering.
      Runnable lockListener = view.getOnPremiumMenuLockClickListener();
      SwitchSupplier2 check = new SwitchSupplier2(view, (byte)3);
      this.delegate = delegate;
      this.lockHandler = handler;
      this.premiumLockClickListener = lockListener;
      this.premiumCheck = check;
   }

   @Override
   public final MenuItem add(int titleRes) {
      return null;
   }

   @Override
   public final MenuItem add(int groupId, int itemId, int order, int titleRes) {
      this.add(groupId, itemId, order, LocaleController.getString(titleRes, null));
      return null;
   }

   @Override
   public final MenuItem add(int groupId, int itemId, int order, CharSequence title) {
      // Item 2131296702 is added only when premiumCheck returns true; any other id goes on to the
      // lock test.
      if(itemId != 2131296702 || ((Boolean)this.premiumCheck.run()).booleanValue()) {
         // With a lock listener present, item 2131296703 is always skipped, and a locked id is
         // skipped while the account is premium-blocked; a locked id with blocking off is added
         // and gets the listener.
         Runnable lockListener = this.premiumLockClickListener;
         // premium items are hidden while premium is blocked for the account
         if((itemId != 2131296703 || lockListener == null)
               && (lockListener == null || !PremiumMenuItems.lockedIds.contains(itemId)
                     || !MessagesController.getInstance(UserConfig.selectedAccount).isPremiumBlocked())) {
            StateCallback callback = new StateCallback(this, itemId, (byte)25);
            ItemOptions builder = this.delegate;
            builder.addItem(0, title, callback, false);
            // Only locked ids get the listener, set on the same builder after the item is added.
            if(lockListener != null && PremiumMenuItems.lockedIds.contains(itemId)) {
               builder.setLockClickListener(lockListener);
            }
         }
      }

      return null;
   }

   @Override
   public final MenuItem add(CharSequence title) {
      return null;
   }

   @Override
   public final int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
      return 0;
   }

   @Override
   public final SubMenu addSubMenu(int titleRes) {
      return null;
   }

   @Override
   public final SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
      return null;
   }

   @Override
   public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
      return null;
   }

   @Override
   public final SubMenu addSubMenu(CharSequence title) {
      return null;
   }

   @Override
   public final void clear() {
   }

   @Override
   public final void close() {
   }

   /**
    * Lookups always miss, so code that adds an item and then finds it to change it has no effect.
    */
   @Override
   public final MenuItem findItem(int id) {
      return null;
   }

   @Override
   public final MenuItem getItem(int index) {
      return null;
   }

   @Override
   public final boolean hasVisibleItems() {
      return false;
   }

   @Override
   public final boolean isShortcutKey(int keyCode, KeyEvent event) {
      return false;
   }

   @Override
   public final boolean performIdentifierAction(int id, int flags) {
      return false;
   }

   @Override
   public final boolean performShortcut(int keyCode, KeyEvent event, int flags) {
      return false;
   }

   @Override
   public final void removeGroup(int groupId) {
   }

   @Override
   public final void removeItem(int id) {
   }

   @Override
   public final void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
   }

   @Override
   public final void setGroupEnabled(int group, boolean enabled) {
   }

   @Override
   public final void setGroupVisible(int group, boolean visible) {
   }

   @Override
   public final void setQwertyMode(boolean isQwerty) {
   }

   /**
    * Reports zero even after items are forwarded, because they live in the ItemOptions and not
    * here.
    */
   @Override
   public final int size() {
      return 0;
   }
}
