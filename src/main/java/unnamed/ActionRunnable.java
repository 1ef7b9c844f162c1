/*
 * Packs a target object, an int argument and a byte selector into one Runnable, so that many
 * unrelated UI, storage and network actions can be posted and run later. Both constructors only
 * store the three final fields. Nothing happens until run(), which casts target to the class the
 * selector expects and hands arg on as an index, count, offset, angle, token or instance number. A
 * target of the wrong class for its selector fails with ClassCastException only when run()
 * executes, not at construction. Some branches build further runnables, dialog actions or
 * listeners with their own selectors, and selector 10 reposts itself.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PushListenerController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.NotificationsSettingsActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.SessionsActivity;

public final class ActionRunnable implements Runnable {

    /**
     * Object the selected action works on; its required class depends entirely on type.
     */
    public final Object target;
    /**
     * Its meaning depends on type: getInstance takes it in cases 0 and default, forAccount in case
     * 9, cancelRequest in case 27, and it is a list index in cases 3 and 24.
     */
    public final int arg;
    public final byte type;

    public ActionRunnable(final Object target, final int arg, final byte type) {

        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {

        byte type = this.type;

        // type selects which deferred action is run on target with arg
        switch (type) {

            case 12: {

                DialogOwner owner;
                String text;
                Toast toast;

                owner = ((DialogOwner) this.target);

                // arg is the number formatted into the toast text, which is shown on the owner's
                // parent activity.
                text = LocaleController.formatString(2131751605, "Cleared", null, this.arg);
                toast = Toast.makeText(owner.getParentActivity(), text, Toast.LENGTH_SHORT);
                toast.show();

                break;
            }

            case 13: {

                Activity activity;
                AlertDialog.Builder builder;
                ProfileActivity profile;
                String text;

                profile = (ProfileActivity) this.target;

                activity = profile.getParentActivity();

                builder = new AlertDialog.Builder(0, profile.getResourceProvider(), activity);

                text = LocaleController.getString(2131744887, null);
                builder.dialog.title = text;

                text = LocaleController.getString(2131744888, null);
                builder.dialog.message = text;

                text = LocaleController.getString(2131751051, null);
                // Only the positive button carries an action: a DialogAction for the same profile
                // and arg with selector 1. The negative button has no listener.
                builder.setPositiveButton(text, new DialogAction(profile, arg, (byte) 1));

                text = LocaleController.getString(2131752282, null);
                builder.setNegativeButton(text, null);

                builder.setButtonsDisabled(-1);

                builder.show();

                break;
            }

            case 14: {

                int param;
                HeaderController controller;
                NotificationCenter center;
                BaseFragment base;

                controller = ((HeaderController) this.target);

                param = this.arg;

                center = controller.header.fragment.getNotificationCenter();
                // Observer 110 is added just before the status change and removed right after it,
                // so the fragment is registered only while setStatus and the URL opening run.
                center.addObserver(controller.header.fragment, 110);

                base = controller.header.fragment;

                // arg 2 sets the grace status and opens the premium URL from settings. arg 0 picks
                // the phone status and any other value picks the password status; for example, arg
                // 1 gives VALIDATE_PASSWORD.
                if (param == 2) {

                    base.getMessagesController().setStatus(0, "PREMIUM_GRACE");

                    BrowserLauncher.openUrl(controller.getContext(),
                            controller.header.fragment.getMessagesController().settings.premium.url);

                } else base.getMessagesController().setStatus(0,
                                (param == 0) ? "VALIDATE_PHONE_NUMBER" : "VALIDATE_PASSWORD");

                center = controller.header.fragment.getNotificationCenter();
                center.removeObserver(controller.header.fragment, 110);

                controller.header.fragment.updateActionBar(false, false);

                break;
            }

            case 15: {

                FieldsHolder holder;
                int i;

                holder = ((FieldsHolder) this.target);

                AndroidUtilities.hideKeyboard(holder.container.findFocus());

                // Index 0 is never cleared, and arg picks further indices to keep: 3 keeps 4, 2
                // keeps 1 and 4, and 1 keeps 1 to 3. Any other arg clears every field from 1 up.
                // Example: arg 2 with five fields clears only 2 and 3.
                for (i = 0; i < holder.fields.length; ++i) {

                    if (i == 0) continue;

                    if (arg == 3 && i == 4) continue;
                    else if (arg == 2 && (i == 4 || i == 1)) continue;
                    else if (arg == 1 && (i == 1 || i == 2 || i == 3)) continue;

                    holder.fields[i].setText(null);
                }

                break;
            }

            case 16:

                PushListenerController.processUpdates(this.arg, (TLRPC.TL_updates) this.target);

                break;

            case 17: {

                SettingsFragment fragment;

                fragment = (SettingsFragment) this.target;

                fragment.pendingReload = false;

                // When resumed, reloadRows rebuilds in place and arg is ignored. Otherwise arg
                // becomes selectedIndex before the layout is rebuilt and the UI updated.
                if (fragment.isResumed) {

                    fragment.reloadRows(true);

                } else {

                    fragment.selectedIndex = arg;

                    fragment.buildLayout();
                    fragment.updateUi();
                }

                break;
            }

            case 18: {

                EditHelper helper;
                Editable text;
                Layout layout;
                TextView editText;

                helper = ((EditHelper) this.target);

                editText = helper.editText;

                // getLayout returns null before the view is laid out, and an offset beyond the
                // text makes insert throw. Both cases are caught and logged, leaving the text
                // unchanged.
                try {

                    layout = editText.getLayout();

                    // A newline is inserted at offset arg only when that offset falls on the first
                    // laid-out line.
                    if (layout.getLineForOffset(arg) == 0) {

                        text = editText.getEditableText();
                        text.insert(arg, "\n");
                    }

                } catch (Exception e) {

                    FileLog.logException(e);
                }

                break;
            }

            case 19: {

                RecyclerHost host;
                RecyclerView listView;

                host = (RecyclerHost) this.target;

                // The updating flag is cleared before the adapter is called with arg. That call is
                // skipped when the list has no adapter, but the message is shown either way.
                host.updating = false;

                listView = host.listView;

                if (listView.getAdapter() != null) listView.getAdapter().g(this.arg);

                Notifier.show(LocaleController.getString(2131744122, null));

                break;
            }

            case 20: {

                TouchController controller;
                AttachmentCallback callback;
                Attachment attachment;
                ChatDelegate delegate;
                Drawable2 drawable;

                controller = ((TouchController) this.target);

                attachment = controller.attachment;

                // Nothing happens unless the controller is enabled and the attachment has both a
                // callback and a drawable.
                if (controller.enabled && attachment.callback != null && attachment.drawable != null) {
                    controller.active = true;
                    controller.view.setHighlighted(false);

                    // A failure in haptic feedback is ignored so that it cannot stop the hand-off
                    // below.
                    try {
                        controller.performHapticFeedback(0);
                    } catch (Exception ignored) {}

                    callback = attachment.callback;
                    drawable = attachment.drawable;

                    // callback must be an AttachmentImpl. Its delegate is deactivated first, then
                    // a RunnableTask carrying the drawable and arg is posted through its
                    // dispatcher, with controller as the second argument.
                    delegate = ((AttachmentImpl) callback).delegate;
                    delegate.setActive(false);
                    delegate.dispatcher.post(new RunnableTask(delegate, drawable, this.arg), controller);
                }

                break;
            }

            case 21: {

                RotationHost host;
                RotationView view;
                int temp;

                host = (RotationHost) this.target;

                view = host.view;
                if (view != null) {

                    // Normalises any int into 0..359, negatives included: arg -90 gives (-90 +
                    // 360) % 360 = 270, and arg 720 gives 0.
                    temp = (arg % 360 + 360) % 360;

                    // updateRotation runs only on an actual change, so reposting an equal angle
                    // does nothing.
                    if (view.rotation != temp) {
                        view.rotation = temp;
                        view.updateRotation();
                    }
                }

                break;
            }

            case 22: {

                int param;
                Account2 account;

                param = this.arg;

                account = ((Account2) this.target);

                try {

                    // arg 1 posts id 298 on the global center with a localized string. arg 2 posts
                    // id 317 on the center of the target's accountId. Any other value posts
                    // nothing.
                    if (param == 1) NotificationCenter.getGlobalInstance().postNotificationName(
                                298, 1, LocaleController.getString(2131741531, null));

                    else if (param == 2) NotificationCenter.getInstance(account.accountId)
                            .postNotificationName(317, 6);

                } catch (Exception e) {

                    FileLog.logException(e);
                }

                break;
            }

            case 23: {

                MediaFragment fragment;
                NotificationCenter center;

                fragment = (MediaFragment) this.target;

                center = fragment.getNotificationCenter();
                // Observers are told about arg before the fragment removes the items itself.
                center.postNotificationName(23, arg);

                fragment.onItemsRemoved(arg);

                break;
            }

            case 24: {

                ActionsHolder holder;
                int position;
                SessionsActivity activity;

                activity = (SessionsActivity) this.target;

                position = arg;

                // arg is the index removed from sessions. The list is refreshed afterwards, and an
                // open actions holder, if there is one, is dismissed.
                activity.sessions.remove(position);
                activity.refreshList();

                holder = activity.actionsHolder;
                if (holder != null) holder.dismiss();

                break;
            }

            case 25: {

                SessionTracker tracker;
                TL_account.inputSimBindDiagnosticEvent event;
                SessionController controller;

                controller = (SessionController) this.target;

                tracker = controller.tracker;

                // Nothing is tracked unless the user config reports an active client and the
                // tracker is active.
                if (controller.getUserConfig().isClientActive() && tracker.isActive()) {

                    // A negative arg gives a foreground event with no duration. arg >= 0 is
                    // background seconds, capped at 365 * 86400 = 31,536,000 and marked by setting
                    // flag 4; for example, 40,000,000 is stored as 31,536,000.
                    event = controller.createEvent((arg < 0) ? "foreground" : "resume");

                    if (arg >= 0) {

                        event.background_seconds = Math.min(365 * 86400, arg);
                        event.flags |= 4;
                    }

                    // Only the default account adds the ui_event value.
                    if (controller.currentAccount == MessagesController.DEFAULT_ACCOUNT) event.ui_event = "main_shown";

                    // Tracking and flushing happen only if the tracker has not sent yet, and
                    // isActive is checked again right before tracking.
                    if (!tracker.sent) {

                        if (tracker.isActive()) {

                            tracker.track(event);
                            tracker.flush();
                        }
                    }
                }

                break;
            }

            case 26: {

                PresentedFragment fragment;

                fragment = (PresentedFragment) this.target;

                // Without an overlay nothing happens. With one, a DelayedAction with the same arg
                // and selector 26 is queued there instead of running now.
                if (fragment.overlay != null) fragment.overlay.enqueue(new DelayedAction(fragment, this.arg, (byte) 26));

                break;
            }

            case 27: {

                ConnectionsManager connections;

                // The target supplies the account whose ConnectionsManager cancels the request
                // identified by arg.
                connections = ConnectionsManager.getInstance(((RequestCanceller) this.target).account);
                connections.cancelRequest(this.arg, true);

                break;
            }

            case 0: {

                SQLiteDatabase database;
                SQLitePreparedStatement statement;
                TL_account.TL_webBrowserSettings settings;

                settings = ((TL_account.TL_webBrowserSettings) this.target);

                try {

                    // arg picks the storage instance, and nothing is written when it has no
                    // database.
                    database = MessagesStorageHolder.getInstance(arg).database;

                    if (database != null) {

                        // The table is always emptied first, so it holds at most one row
                        // afterwards. A null target leaves it empty.
                        statement = database.executeFast("DELETE FROM web_browser_settings");
                        statement.stepThis().dispose();

                        if (settings != null) {

                            statement = database.executeFast("INSERT INTO web_browser_settings VALUES(?)");
                            statement.requery();
                            statement.bindTlObject(1, settings);

                            statement.step();
                            statement.dispose();
                        }
                    }

                } catch (Exception e2) {

                    // Any database error is logged and not rethrown.
                    FileLog.logException(e2);
                }

                break;
            }

            case 1: {
                Callback callback = (Callback) this.target;
                callback.onResult(this.arg);
                break;
            }

            case 2: {
                Listener listener = (Listener) this.target;
                listener.onEvent(this.arg);
                break;
            }

            case 3: {

                ChatAdapter adapter;

                // target is a ChatHolder whose owner must be a ChatAdapter. arg indexes sections,
                // which is marked dirty before its page is refreshed. Section 0 also reloads
                // interest categories.
                adapter = ((ChatAdapter) ((ChatHolder) this.target).owner);

                adapter.sections[this.arg].dirty = true;
                adapter.refreshPage(this.arg, true);

                if (this.arg == 0) adapter.loadInterestCategories();

                break;
            }

            case 4: {

                NewsFolderStore.saveSettings(this.arg, (TL_feed.FeedSettings) this.target);
                break;
            }

            case 5: {

                FragmentHost host;

                host = (FragmentHost) this.target;
                // The inset is stored even when there is no layout; scrolling is re-enabled only
                // if a layout exists.
                host.inset = arg;

                if (host.layout != null) host.layout.listView.setScrollable(true);

                break;
            }

            case 6: {

                NotificationsSettingsActivity fragment;

                fragment = ((NotificationsSettingsActivity) this.target);

                // reloadNeeded is set before the adapter is called with arg.
                fragment.reloadNeeded = true;

                fragment.adapter.g(this.arg);

                break;
            }

            case 7: {

                Presenter presenter;

                presenter = ((Presenter) this.target);

                presenter.handle(this.arg);

                break;
            }

            case 8: {

                ((Controller) this.target).onItemChanged(this.arg);
                break;
            }

            case 9: {

                Bundle args;
                LaunchHost host;
                ProfileActivity profile;

                host = (LaunchHost) this.target;

                args = new Bundle();
                // Opens the profile of the user belonging to account arg. The userId is passed as
                // user_id, and the profile is presented from the host's last fragment.
                args.putLong("user_id", MessagesController.forAccount(this.arg).userId);

                profile = new ProfileActivity(args, null);

                host.getLastFragment().presentFragment(profile);

                break;
            }

            case 10: {

                int next;
                PhotoViewer viewer;
                View view;

                viewer = ((PhotoViewer) this.target);

                // Example: starting at arg 0, the chain reposts with 1 to 5 at 100 ms intervals
                // and invalidates the container five times. The run with arg 5 computes 6 and
                // requests layout. If the container is null, the chain stops without a layout
                // request.
                next = this.arg + 1;

                // keeps invalidating for a few steps, then lays the pager out again
                if (next < 6) {

                    view = viewer.container;

                    if (view != null) {

                        view.invalidate();

                        AndroidUtilities.runOnUIThread(new ActionRunnable(viewer, next, (byte) 10), 100);
                    }

                } else viewer.pager.requestLayout();

                break;
            }

            case 11: {

                StatusViews v;
                StatusViewHolder viewHolder;
                TextView text, title;
                View button, icon, progress;

                viewHolder = ((StatusViewHolder) this.target);

                v = viewHolder.views;

                title = v.e;
                text = v.d;
                icon = v.f;
                progress = v.c;
                button = v.n;

                // Title and icon are always hidden first. Title reappears below only for arg 101
                // and 150.
                title.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);

                // Progress fades in only if it was gone. The running animation is cancelled first
                // so that two alpha animations do not overlap.
                if (progress.getVisibility() == View.GONE) {

                    progress.setVisibility(View.VISIBLE);

                    progress.animate().cancel();
                    progress.animate().alpha(1.0f).setDuration(150).start();
                }

                // Both of these views fade out only if they are fully opaque, and each gets a
                // FadeListener on the same holder, with selectors 0 and 1.
                if (button.getAlpha() == 1.0f) {

                    button.animate().cancel();
                    button.animate().alpha(0.0f).setDuration(150)
                            .setListener(new FadeListener(viewHolder, (byte) 0));
                }

                if (v.h.getAlpha() == 1.0f) {

                    v.h.animate().cancel();
                    v.h.animate().alpha(0.0f).setDuration(150)
                            .setListener(new FadeListener(viewHolder, (byte) 1));
                }

                // arg chooses the message: 2, 5 and 100 set only the text, while 101 and 150 also
                // show a clickable title using selector 18. Any other arg leaves the text as it
                // was.
                switch (arg) {

                    case 2:
                        text.setText(LocaleController.getString(2131740164, null));
                        break;

                    case 5:
                        text.setText(LocaleController.getString(2131740165, null));
                        break;

                    case 100:
                        text.setText(LocaleController.getString(2131740162, null));
                        break;

                    case 150:
                    case 101:
                        text.setText(LocaleController.getString(2131740163, null));

                        title.setText(LocaleController.getString(2131740161, null));
                        title.setVisibility(View.VISIBLE);
                        title.setOnClickListener(new ClickListener(viewHolder, (byte) 18));
                        break;
                }

                break;
            }

            case 28:
                ((IndicatorView) this.target).onScrolled(this.arg, 0);
                break;

            default: {

                // Every selector not listed above lands here, so the target must be a
                // StatusUpdater. Id 219 with FALSE is posted on instance arg's center before the
                // refresh.
                StatusUpdater updater;

                updater = (StatusUpdater) this.target;

                NotificationCenter.getInstance(this.arg).postNotificationName(219, Boolean.FALSE);

                updater.refresh();

                break;
            }
        }
    }

    /**
     * Same result as the other constructor, with the first two parameters swapped.
     */
    public ActionRunnable(final int arg, final Object target, final byte type) {

        this.type = type;
        this.arg = arg;
        this.target = target;
    }
}
