/*
 * Routes many unrelated UI, storage, network and media callbacks through one object that holds a
 * kind byte, a target and an argument fixed at construction. Each interface method casts target
 * and arg to the concrete types its callback expects. Methods that serve several callbacks switch
 * on kind to pick a branch, and any kind they do not list takes their default branch. The object
 * itself keeps no state beyond its three final fields, so every effect lands on the cast objects,
 * shared singletons or the platform. A creator must pair the kind with a target and arg of the
 * matching types, because the casts are unchecked and a mismatch throws ClassCastException only
 * when the callback fires.
 */
package unnamed;
import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.QuickAckDelegate;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.ThemeAdapter;
import org.telegram.ui.ThemeSheet;
import org.telegram.ui.TwoStepVerificationActivity;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpReceiver;

public final class CallbackHost implements SwipeListener, Callback14, TimeCallback, CanvasDrawable, Cancellable, NativeLifecycleLock.NativePointerRunnable, EventCallback, ResultCallback2, ChangeListener, QuickAckDelegate, ActionTarget, BooleanCallback4, PlaybackController, ValueConsumer3, OnSuccessListener, ResultHandler, ActivityReadyCallback, ItemAction {
    /**
     * Picks the branch in the methods that switch on it: 16 in onChangeMenu, 1 in onComplete, 0
     * and 18 in onSwipe, 13 in onItemLongClick, 2 in run(long), and 11, 14, 17, 23 and 26 in
     * onDialogButton. Any other value takes that method's default branch. Methods without a switch
     * ignore it.
     */
    public final byte kind;
    /**
     * Receiver of the callback's work. Its runtime type must match whichever method and kind will
     * be invoked, since each use casts it without an instanceof check.
     */
    public final Object target;
    /**
     * Second operand for the callback, cast just like target. Depending on the branch it is a
     * user, chat, URI, timestamp holder, preferences object, context or similar.
     */
    public final Object arg;

    /**
     * Stores all three values exactly as passed, with no validation. A wrong pairing shows up only
     * later, as a failed cast when the callback runs.
     */
    public CallbackHost(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    private void animateDown(View v, float dx, float dy) {
    }

    private void animateUp(View v, float dx, float dy) {
    }

    private void animateHover(View v, float dx, float dy) {
    }

    /**
     * Both branches remove the fragment as an observer of notification 4 before posting 4, so the
     * fragment does not receive its own post. They then post 181 with a dialog id plus either a
     * user or a chat, and pass the menu flag through unchanged.
     */
    @Override
    public void onChangeMenu(boolean v) {
        Object obj = this.arg;
        Object owner = this.target;
        switch (this.kind) {
            case 16: {
                ActionBarSheet sheet = (ActionBarSheet) owner;
                TLRPC.User user = (TLRPC.User) obj;
                BaseFragment dialog = sheet.fragment;
                // In the user branch the fragment is finished before the notifications are posted.
                // The chat branch below finishes it only after posting 4.
                dialog.finishFragment();
                NotificationCenter nc = dialog.getNotificationCenter();
                NotificationObserver observer = (NotificationObserver) dialog;
                nc.removeObserver(observer, 4);
                dialog.getNotificationCenter().postNotification(4);
                NotificationCenter nc1 = dialog.getNotificationCenter();
                // The dialog id comes from the sheet, and the chat slot is null because this
                // branch carries a user.
                nc1.postNotification(181, sheet.dialogId, user, null, v);
                // Only the user branch calls markAsRead.
                dialog.getMessagesController().markAsRead(false);
                return;
            }
            default: {
                ChatOwner chatOwner = (ChatOwner) owner;
                TLRPC.Chat chat = (TLRPC.Chat) obj;
                ChatOwnerFragment fragment = chatOwner.fragment;
                NotificationCenter nc = fragment.getNotificationCenter();
                nc.removeObserver(fragment, 4);
                fragment.getNotificationCenter().postNotification(4);
                fragment.finishFragment();
                NotificationCenter nc1 = fragment.getNotificationCenter();
                // The chat id is negated to form the dialog id, and the user slot is null. For
                // example, chat.id 42 is posted as -42.
                nc1.postNotification(181, -chat.id, null, chat, v);
                return;
            }
        }
    }

    /**
     * Draws the text layout first and the animated emoji second on the same canvas, so the emoji
     * are painted over the text. Both calls use the same drawables list taken from the text
     * layout.
     */
    @Override
    public void report(Canvas canvas) {
        ShimmerTextDrawable drawable = (ShimmerTextDrawable) this.target;
        View view = (View) this.arg;
        EmojiTextLayout textLayout = drawable.textDrawable;
        AtomicReference reference = textLayout.loadingReference;
        StaticLayout layout = textLayout.layout;
        ArrayList drawables = textLayout.emojiDrawables;
        TextEffects.drawLayout(view, false, -1, 0, reference, 0, layout, drawables, canvas, false);
        AnimatedEmojis.drawAnimatedEmojis(canvas, textLayout.layout, textLayout.emojiHolder, 0f, drawables, 0f, 0f, 0f, 1f);
    }

    /**
     * Converts the record into a QueuedEvent and appends it to queue.pending before anything else.
     * It then raises the shared maximum timestamp and flushes the new event only if its timestamp
     * is not below queue.limit.
     */
    @Override
    public void accept(Object record) {
        EventQueue queue = (EventQueue) this.target;
        AtomicLong lastTimestamp = (AtomicLong) this.arg;
        EventRecord eventRecord = (EventRecord) record;
        QueuedEvent existing = new QueuedEvent(eventRecord.type, TypeCode.toParcelBytes(eventRecord.data, eventRecord.extra));
        queue.pending.add(existing);
        long timestamp = eventRecord.timestamp;
        // The value -9223372036854775807 is treated as "no timestamp". Records carrying it leave
        // lastTimestamp untouched.
        if (timestamp != -9223372036854775807L) {
            // Takes the first real timestamp as-is and afterwards keeps the maximum. For example,
            // the sentinel followed by 500 gives 500, and a later 300 leaves it at 500.
            lastTimestamp.set(lastTimestamp.get() == -9223372036854775807L ? timestamp : Math.max(lastTimestamp.get(), timestamp));
        }

        long reset = queue.limit;
        // A set limit skips the flush for older events, but the event is still in pending from the
        // step above. With limit 400, a timestamp of 300 returns early. A sentinel timestamp also
        // returns, because it is below any other limit.
        if (reset != -9223372036854775807L && timestamp < reset) {
            return;
        }
        queue.flush(existing);
    }

    /**
     * Loads up to loadBatchSize events for the context's own priority, tops the batch up from the
     * other priorities, then attaches each event's rows from event_metadata and returns the list.
     */
    @Override
    public final Object apply(final Object object) {
        final CacheStore cacheStore = (CacheStore) this.target;
        final TransportContext transportContext = (TransportContext) this.arg;
        final SQLiteDatabase database = (SQLiteDatabase) object;

        EventStoreConfig eventStoreConfig = cacheStore.config;
        ArrayList events = cacheStore.loadEvents(database, transportContext, eventStoreConfig.loadBatchSize);
        // Other priorities are tried in enum order, and each request asks only for the slots still
        // free. With a batch size of 100 and 70 events already loaded, the next priority is asked
        // for 30. Once the list is full, the loop stops.
        for (Priority priority : Priority.values()) {
            // Skips the priority already loaded in the first query, so those events are not
            // fetched twice.
            if (priority == transportContext.priority) continue;
            int limit = eventStoreConfig.loadBatchSize - events.size();
            if (limit <= 0) break;
            events.addAll(cacheStore.loadEvents(database, transportContext.withPriority(priority), limit));
        }

        // Maps each event id, boxed as a Long from cursor.getLong, to the set of name/value
        // entries read for it. stored.id is autoboxed the same way when it is looked up below.
        final HashMap metadataById = new HashMap<>();
        // Ids are numeric, so they are written straight into the IN list. Ids 3, 7 and 9 produce
        // "event_id IN (3,7,9)".
        StringBuilder where = new StringBuilder("event_id IN (");
        for (int j = 0; j < events.size(); j++) {
            where.append(((StoredEvent) events.get(j)).id);
            if (j < events.size() - 1) where.append(',');
        }
        where.append(')');
        String whereClause = where.toString();
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                final long row = cursor.getLong(0);
                Set entries = (Set) metadataById.get(row);
                // Creates the set lazily, on the first metadata row seen for an id.
                if (entries == null) {
                    entries = new HashSet<>();
                    metadataById.put(row, entries);
                }

                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }

        } finally {
            // Closes the cursor in finally, so it is released even if reading a row throws.
            cursor.close();
        }

        // ListIterator.set replaces an entry in place, so the batch keeps its load order. Events
        // with no metadata rows are left as loaded.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            final StoredEvent stored = (StoredEvent) iterator.next();
            long id = stored.id;
            if (metadataById.containsKey(id)) {
                // Rebuilds the payload from the stored encoder with the metadata added. The new
                // StoredEvent keeps the same id and context.
                EventBuilder builder = stored.encoder.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) metadataById.get(id)) {
                    builder.addMetadata(entry.name, entry.value);
                }

                TransportContext context = stored.context;
                EventPayload payload = builder.build();
                iterator.set(new StoredEvent(id, context, payload));
            }
        }

        return events;
    }

    /**
     * Replaces the message's media and sends an edit of the message object with every other edit
     * argument null or false.
     */
    @Override
    public final void updateMedia(TLRPC.MessageMedia media) {
        final CaptionField captionField = (CaptionField) this.target;
        final BaseFragment chatActivity = (ChatActivity2) this.arg;

        // When both the new and the current media are to-do lists, the existing completions are
        // copied onto the new media, so the edit does not drop completion state. Other media types
        // are applied unchanged.
        if (media instanceof TLRPC.TL_messageMediaToDo) {
            TLRPC.MessageMedia currentMedia = captionField.messageObject.messageOwner.media;
            if (currentMedia instanceof TLRPC.TL_messageMediaToDo) {
                ((TLRPC.TL_messageMediaToDo) media).completions = ((TLRPC.TL_messageMediaToDo) currentMedia).completions;
            }
        }

        // The media is assigned onto the shared message object before editMessage, which receives
        // that same object.
        captionField.messageObject.messageOwner.media = media;
        chatActivity.getSendMessagesHelper().editMessage(captionField.messageObject, null, null, null, null, null, null, null, false, false, null);
    }

    /**
     * Copies the content at the URI into the given stream in 8192-byte chunks until read returns
     * -1. Only the input opened here is closed, and the output stream is left open for its owner.
     */
    @Override
    public final void writeTo(final OutputStream stream) throws IOException {
        final InputStream input = ((ContentResolver) this.target).openInputStream((Uri) this.arg);
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int bytesRead = input.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                stream.write(buffer, 0, bytesRead);
            }
        } catch (Throwable err) {
            // On failure the input is closed here. Any exception from close is attached to the
            // original as suppressed, so the first error is the one rethrown.
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable ex) {
                    err.addSuppressed(ex);
                }
            }

            throw err;
        }

        // The success path closes the input only after the loop has reached end of stream.
        input.close();
    }

    @Override
    public final void cancel() {
        HandlerWorker worker = (HandlerWorker) this.target;
        DelayedTask task = (DelayedTask) this.arg;
        worker.handler.removeCallbacks(task);
    }

    /**
     * Collects normalized emoji from the spans into the shared ordered set, then runs the
     * callback. Because the set is a LinkedHashSet, duplicates are ignored and first-seen order is
     * kept.
     */
    @Override
    public final void onResult(String query_result, ArrayList spans) {
        final LinkedHashSet emoji_set = (LinkedHashSet) this.target;
        final Runnable callback = (Runnable) this.arg;

        try {
            for (int i = 0; i < spans.size(); ++i) {
                // Spans whose emoji starts with "animated_" are skipped before normalization.
                if (((AnimatedSpan) spans.get(i)).emoji.startsWith("animated_")) continue;
                final String clean_emoji = EmojiStore.normalize(((AnimatedSpan) spans.get(i)).emoji);
                // Only normalized emoji that EmojiStore.find returns non-null for are added.
                if (EmojiStore.find(clean_emoji) == null) continue;
                emoji_set.add(clean_emoji);
            }
        } catch (Exception ignored) {
        }
        callback.run();
    }

    /**
     * Mirrors the new value into both holder fields and saves it under "directShareQuote".
     * SharedPreferences.apply writes asynchronously.
     */
    @Override
    public final void onCheckedChanged(boolean result) {
        DrawerRowHolder holder = (DrawerRowHolder) this.target;
        SharedPreferences prefs = (SharedPreferences) this.arg;
        holder.directShareQuote = result;
        holder.savedDirectShareQuote = result;
        prefs.edit().putBoolean("directShareQuote", result).apply();
        Switch toggle = holder.quoteSwitch;
        if (toggle != null) {
            // Turning the option on forces the quote switch on and disables it. Turning it off
            // re-enables the switch but leaves its checked state as it was.
            if (result) toggle.setChecked(result);
            toggle.setEnabled(!result);
        }

    }

    /**
     * Kind 1 saves the panel text and only then refreshes the host editor. Every other kind writes
     * an edited table cell back to its page cell.
     */
    @Override
    public final void onComplete() {
        byte type = this.kind;
        Object context = this.arg;
        Object listener = this.target;
        switch (type) {
            case 1: {
                EditorPanel panel = (EditorPanel) listener;
                EditorHost host = (EditorHost) context;
                panel.saveText();
                host.refreshEditor();
                return;
            }
            default: {
                TableBlockView block = (TableBlockView) listener;
                TableCellView cellView = (TableCellView) context;
                TL_iv.pageTableCell cell = cellView.cell;
                // Cell text is copied back only when the view is bound to a cell. The change
                // notification that follows depends only on the listener and the table.
                if (cell != null) {
                    PageBlocks.setCellText(cell, cellView.editText.getText());
                }
                TableListener tableListener = block.listener;
                // The editor is told about the change only when the block has both a listener and
                // a table.
                if (tableListener != null && block.table != null) {
                    tableListener.editor.onTableChanged();
                }
                return;
            }
        }
    }

    /**
     * Builds a sign-in URL from the tester app id, the installation id, the app label and the
     * package name, then opens it. The session is marked as started only after a launch call has
     * been made.
     */
    @Override
    public final void onReady(Activity activity) {
        TesterSession session = (TesterSession) this.target;
        String installationId = (String) this.arg;

        String testerId = session.tester.appId;
        Context context = session.context;
        String appName;

        // Reading the label can fail. In that case the error is logged and an empty app name is
        // used, so the URL is still built.
        try {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception ex) {
            Logger4.error("TesterSignInManager", "Unable to retrieve App name", ex);
            appName = "";
        }

        String packageName = context.getPackageName();
        StringBuilder url_builder = new StringBuilder("https://appdistribution.firebase.google.com/pub/testerapps/");
        url_builder.append(testerId).append("/installations/").append(installationId).append("/buildalerts?appName=");
        // The label is appended as-is after appName=.
        url_builder.append(appName);
        url_builder.append("&packageName=").append(packageName).append("&newRedirectScheme=true");
        String url = url_builder.toString();

        Uri uri = Uri.parse(url);
        Logger4.info("TesterSignInManager", "Opening sign in flow in browser at " + uri);

        // Checks whether the package set here exposes a custom tabs service. If it does, the URL
        // opens in a custom tab; if not, it opens through a plain VIEW intent.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage("com.android.chrome");
        List<ResolveInfo> resolved = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (resolved != null && !resolved.isEmpty()) {
            CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
            ((Intent) tabIntent.intent).addFlags(268435456);
            tabIntent.launchUrl(activity, uri);
        } else {
            Intent fallback = new Intent("android.intent.action.VIEW", uri);
            fallback.addFlags(268435456);
            activity.startActivity(fallback);
        }

        // Set after either launch path. An exception thrown by the launch calls would leave it
        // unset.
        session.signInStarted = true;
    }

    /**
     * Kind 0 handles a tap in the gift grid, and kind 18 a tap on a chat-list row. Every other
     * kind forwards to ThemeActivity.handleItemClick, passing delta_x along.
     */
    @Override
    public final void onSwipe(float delta_x, float delta_y, int index, View view) {
        byte kind_local = this.kind;
        switch (kind_local) {
            case 0: {
                final StarGiftsSheet sheet = (StarGiftsSheet) this.target;
                final ChatObserver observer = (ChatObserver) this.arg;
                // Grid items are looked up at index minus one, so an index of 1 reads the grid's
                // item 0. A null holder does nothing.
                ItemHolder3 holder = sheet.grid.itemAt(index - 1);
                if (holder != null) {
                    Object data = holder.data;
                    if (data instanceof TL_stars.StarGift) {
                        TL_stars.StarGift gift = (TL_stars.StarGift) data;
                        boolean selected = holder.selected;
                        AlertDialog.Builder dlg;
                        // Labeled block: "break showAlert" jumps straight to showing the cooldown
                        // dialog built inside. The path that runs off the end of the block builds
                        // the address dialog instead. Either way the dialog is shown after the
                        // block, and every other path returns before that.
                        showAlert: {
                            // The cooldown, resale and select paths apply when the gift has no
                            // address, the sheet flag is off, or the account setting is
                            // restricted. Otherwise the address dialog is built.
                            if (TextUtils.isEmpty(gift.gift_address) || !sheet.allowAddressFlag || MessagesController.getInstance(sheet.accountId).userConfigHolder.settings.restricted) {
                                if (!selected) {
                                    ArrayList savedGifts = observer.controller.savedGifts;
                                    TL_stars.SavedStarGift crafted = null;
                                    int size = savedGifts.size();
                                    int i = 0;
                                    // Linear search for the saved entry whose gift is this exact
                                    // object. The comparison is by reference, not by equals.
                                    while (i < size) {
                                        TL_stars.SavedStarGift candidate = (TL_stars.SavedStarGift) savedGifts.get(i);
                                        i++;
                                        if (candidate.gift == gift) {
                                            crafted = candidate;
                                            break;
                                        }
                                    }

                                    // Shows a cooldown dialog only when can_craft_at is set and
                                    // still in the future. With can_craft_at 1000 and a current
                                    // time of 940, the message formats a remaining duration of 60.
                                    // In all other cases the gift is selected directly.
                                    if (crafted != null && crafted.can_craft_at > 0) {
                                        int currentTime = ConnectionsManager.getInstance(sheet.accountId).getCurrentTime();
                                        if (crafted.can_craft_at > currentTime) {
                                            Context context = sheet.getContext();
                                            dlg = new AlertDialog.Builder(context);
                                            String title = LocaleController.getString(2131748890, null);
                                            dlg.dialog.title = title;
                                            SpannableStringBuilder msg = AndroidUtilities.formatTags(LocaleController.formatString(2131748891, null, null, LocaleController.formatDuration(crafted.can_craft_at - currentTime, true)));
                                            dlg.dialog.message = msg;
                                            break showAlert;
                                        }
                                    }
                                } else if (gift instanceof TL_stars.TL_starGiftUnique) {
                                    TL_stars.TL_starGiftUnique unique = (TL_stars.TL_starGiftUnique) holder.data;
                                    Context context = sheet.getContext();
                                    AlertDialog progress = new AlertDialog(3, null, context);
                                    // The progress dialog is requested with a 400 ms delay.
                                    progress.showDelayed(400L);
                                    long senderPeerId = UserConfig.getInstance(sheet.accountId).getClientUserId();
                                    // TON is chosen only when the gift's resale is TON-only. In
                                    // every other case the currency is stars.
                                    CurrencyType currencyType = unique.resale_ton_only ? CurrencyType.TON : CurrencyType.STARS;
                                    AccountInstance.forCurrency(sheet.accountId, currencyType).loadResale(unique, senderPeerId, null, true, new ResultCallback31(sheet, progress, currencyType, unique, senderPeerId));
                                    return;
                                }

                                // Reached for an unselected gift with no active cooldown, or a
                                // selected gift that is not unique. The sheet is dismissed right
                                // after the gift callback.
                                sheet.giftCallback.onGiftSelected(gift);
                                sheet.dismiss();
                                return;
                            }

                            Context context = sheet.getContext();
                            RenderHost renderHost = sheet.renderHost;
                            dlg = new AlertDialog.Builder(0, renderHost, context);
                            String title = LocaleController.getString(2131748927, null);
                            dlg.dialog.title = title;
                            String msg = LocaleController.getString(2131748928, null);
                            dlg.dialog.message = msg;
                        }
                        // Shows whichever builder the labeled block assigned, either the cooldown
                        // dialog or the address dialog.
                        BulletinFactory.show(null, 2131746318, dlg, null);
                    }
                }
                return;
            }
            case 18: {
                ChatListPresenter presenter = (ChatListPresenter) this.target;
                Context context = (Context) this.arg;
                ArrayList rows = presenter.rows;
                SelectionMode mode = presenter.mode;
                SearchFieldScrollView search = presenter.search;
                HashMap expanded = presenter.expanded;
                ArrayList selections = presenter.selections;
                ChatOptions options = presenter.options;
                UserContext container = options.bulletinContainer;
                // Out-of-range indices are ignored. Only row types 3, 7 and 9 have handlers below.
                if (index >= 0 && index < rows.size()) {
                    ChatRow row = (ChatRow) rows.get(index);
                    int rowType = row.type;
                    if (rowType == 3) {
                        // Picker rows open a chat picker dialog only when the options enable the
                        // picker. Otherwise the row falls through to the filter handling.
                        if (row.isPicker && options.pickerEnabled) {
                            int accountId = options.accountId;
                            boolean flag = options.pickerOption;
                            TLRPC.InputPeer peer = options.peer;
                            RowClickHandler onClick = new RowClickHandler(presenter, (byte) 0);
                            RenderHost renderHost = options.renderHost;
                            new ChatPickerDialog(context, accountId, flag, peer, onClick, renderHost).show();
                        } else {
                            byte filter = row.filterType;
                            if (filter == 1) {
                                // For filters 1 to 4, tapping the filter that is already selected
                                // sets pendingType and switches to tab 1. For example, with
                                // selectedType 2, tapping filter 2 switches tabs, while tapping it
                                // from type 1 only changes selectedType. Filters 1 and 3 also
                                // switch tabs when nothing relevant is selected yet.
                                if (options.selectedType == 1 || options.getSelection().isEmpty()) {
                                    options.pendingType = 1;
                                    options.tabs.selectTab(1);
                                }

                                options.selectedType = 1;
                                presenter.updateRows(true);
                            } else if (filter == 3) {
                                if (options.selectedType == 3 || options.selectedChats.isEmpty() && options.selectedUsers.isEmpty()) {
                                    options.pendingType = 3;
                                    options.tabs.selectTab(1);
                                }

                                options.selectedType = 3;
                                presenter.updateRows(true);
                            } else if (filter == 2) {
                                if (options.selectedType == 2) {
                                    options.pendingType = 2;
                                    options.tabs.selectTab(1);
                                }

                                options.selectedType = 2;
                                presenter.updateRows(true);
                            } else if (filter == 4) {
                                if (options.selectedType == 4) {
                                    options.pendingType = 4;
                                    options.tabs.selectTab(1);
                                }

                                options.selectedType = 4;
                                presenter.updateRows(true);
                            } else {
                                // Any other positive filter resets the selection state:
                                // selections, expanded groups and the search input are all
                                // cleared.
                                if (filter > 0) {
                                    selections.clear();
                                    expanded.clear();
                                    options.selectedType = row.filterType;
                                    search.input.clear();
                                } else {
                                    TLRPC.Chat chat = row.chat;
                                    if (chat != null) {
                                        long id = chat.id;
                                        // Chats with more than 200 members cannot be expanded. The
                                        // tap gives haptic feedback, unless haptics are turned
                                        // off, and shows an alert instead. Errors from the haptic
                                        // call are ignored.
                                        if (options.getMemberCount(chat) > 200) {
                                            try {
                                                if (!PlusSettings.hapticsDisabled) {
                                                    presenter.performHapticFeedback(3, 1);
                                                }
                                            } catch (Throwable e) {
                                            }

                                            Context dialogContext = presenter.getContext();
                                            RenderHost renderHost = options.renderHost;
                                            AlertDialog.Builder alert = new AlertDialog.Builder(0, renderHost, dialogContext);
                                            String title = LocaleController.getString(2131748318, null);
                                            alert.dialog.title = title;
                                            String message = LocaleController.getString(2131748317, null);
                                            alert.dialog.message = message;
                                            BulletinFactory.show(null, 2131746318, alert, null);
                                        } else if (expanded.containsKey(id)) {
                                            ArrayList group = (ArrayList) expanded.get(id);
                                            if (group != null) {
                                                int i = 0;
                                                int size = group.size();
                                                while (i < size) {
                                                    Object member = group.get(i);
                                                    i++;
                                                    mode.setSelected((Long) member, Boolean.FALSE);
                                                }
                                            }

                                            expanded.remove(Long.valueOf(id));
                                            presenter.updateSelection(true);
                                        } else {
                                            TLRPC.Chat loadedChat = MessagesController.getInstance(options.accountId).getChat(id);
                                            TLRPC.ChatFull full = MessagesController.getInstance(options.accountId).getChatFull(id);
                                            TLRPC.ChatParticipants participants;
                                            ArrayList<TLRPC.ChatParticipant> participantList;
                                            // Cached participants are used only when the list is
                                            // non-empty and holds at least participants_count - 1
                                            // entries. With a count of 50, a list of 49 is used
                                            // and a list of 48 triggers a load.
                                            if (full != null && (participants = full.participants) != null
                                                    && (participantList = participants.participants) != null
                                                    && !participantList.isEmpty()
                                                    && full.participants.participants.size() >= full.participants_count - 1) {
                                                presenter.addParticipants(id, full.participants);
                                            } else {
                                                // Any earlier progress dialog is dismissed first, so
                                                // only one is tracked. loadingChatId records which
                                                // chat the pending load belongs to.
                                                AlertDialog progress = presenter.progressDialog;
                                                if (progress != null) {
                                                    progress.dismiss();
                                                    presenter.progressDialog = null;
                                                }

                                                presenter.loadingChatId = id;
                                                Context dialogContext = presenter.getContext();
                                                RenderHost renderHost = options.renderHost;
                                                (presenter.progressDialog = new AlertDialog(3, renderHost, dialogContext)).showDelayed(50L);
                                                MessagesStorage controller = MessagesStorage.getInstance(options.accountId);
                                                // The participant load is posted to the storage
                                                // loader, and ChatLoadCallback receives the
                                                // presenter, chat, storage instance and id.
                                                controller.loader.post(new ChatLoadCallback(presenter, loadedChat, controller, id));
                                            }

                                            // A non-empty search query is cleared after a chat is
                                            // expanded or its load is started.
                                            if (!TextUtils.isEmpty(presenter.query)) {
                                                search.setText("");
                                                presenter.query = null;
                                                presenter.updateHeader(false);
                                            }
                                        }
                                    } else {
                                        TLRPC.User selectedUser = row.user;
                                        if (selectedUser != null) {
                                            // When selectionKind is 0, picking a user resets
                                            // selectedType to 0.
                                            if (presenter.selectionKind == 0) {
                                                options.selectedType = 0;
                                            }

                                            long selectedUserId = selectedUser.id;
                                            // Works on a copy of the selection. Any expanded group
                                            // containing the user is dissolved: the group is
                                            // removed from the map and its members are added to
                                            // the copy individually. Then the user is toggled.
                                            // With group [1,2,3] selected, tapping user 2 leaves
                                            // {1,3}.
                                            HashSet newSelections = new HashSet<>(selections);
                                            if (selections.contains(selectedUserId)) {
                                                Iterator iterator = expanded.entrySet().iterator();
                                                while (iterator.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iterator.next();
                                                    if (((ArrayList) entry.getValue()).contains(selectedUserId)) {
                                                        // Removing through the iterator avoids a
                                                        // ConcurrentModificationException while the map is
                                                        // being walked.
                                                        iterator.remove();
                                                        newSelections.addAll((Collection) entry.getValue());
                                                    }
                                                }

                                                newSelections.remove(selectedUserId);
                                                mode.setSelected(selectedUserId, Boolean.FALSE);
                                            } else {
                                                Iterator iterator = expanded.entrySet().iterator();
                                                while (iterator.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iterator.next();
                                                    if (((ArrayList) entry.getValue()).contains(selectedUserId)) {
                                                        iterator.remove();
                                                        newSelections.addAll((Collection) entry.getValue());
                                                    }
                                                }

                                                newSelections.add(selectedUserId);
                                                // Selecting a user, but not deselecting one, also
                                                // clears a non-empty search query.
                                                if (!TextUtils.isEmpty(presenter.query)) {
                                                    search.setText("");
                                                    presenter.query = null;
                                                    presenter.updateHeader(false);
                                                }

                                                mode.setSelected(selectedUserId, Boolean.TRUE);
                                            }

                                            // The shared selections list is refilled in place
                                            // rather than reassigned. Because newSelections is a
                                            // HashSet, the list's previous order is not kept.
                                            selections.clear();
                                            selections.addAll(newSelections);
                                            presenter.updateSelection(true);
                                        }
                                    }
                                }

                                // Runs after the generic-filter, chat and user paths. The filter 1
                                // to 4 paths above refresh only the rows.
                                presenter.updateRows(true);
                                presenter.updateButtons(true);
                                search.needsUpdate = true;
                            }
                        }
                    } else if (rowType == 7) {
                        // Toggle rows act only when the tapped view is a ButtonCell. The flipped
                        // state is copied into row.checked.
                        if (view instanceof ButtonCell) {
                            ButtonCell button = (ButtonCell) view;
                            button.setChecked(!button.isChecked());
                            row.checked = button.isChecked();
                            byte key = row.toggleKind;
                            if (key == 0) {
                                // toggleKind 0 stores the new value in pinEnabled. The bulletin's
                                // message string depends on whether selectedType is 4.
                                boolean pinEnabled = options.pinEnabled = button.isChecked();
                                boolean pinned = options.selectedType == 4;
                                RenderHost renderHost = options.renderHost;
                                if (pinEnabled) {
                                    Bulletin bulletin = new BulletinFactory(container, renderHost)
                                            .createSimple(2131820664, 4, LocaleController.getString(pinned ? 2131742541 : 2131742542, null));
                                    // The bulletin duration is set to 5000 before it is shown.
                                    bulletin.duration = 5000;
                                    bulletin.show(true);
                                } else {
                                    Bulletin bulletin = new BulletinFactory(container, renderHost)
                                            .createSimple(2131820721, 4, LocaleController.getString(pinned ? 2131742555 : 2131742556, null));
                                    bulletin.duration = 5000;
                                    bulletin.show(true);
                                }
                            } else if (key == 1) {
                                boolean messageEnabled = options.messageEnabled = button.isChecked();
                                // For toggleKind 1, the message string depends on whether the peer
                                // is a channel. The header is refreshed after the bulletin is
                                // shown.
                                boolean isChannel = options.peer instanceof TLRPC.TL_inputPeerChannel;
                                RenderHost renderHost = options.renderHost;
                                if (messageEnabled) {
                                    Bulletin bulletin = new BulletinFactory(container, renderHost)
                                            .createSimple(2131820711, 4, LocaleController.getString(isChannel ? 2131742579 : 2131742543, null));
                                    bulletin.duration = 5000;
                                    bulletin.show(true);
                                } else {
                                    Bulletin bulletin = new BulletinFactory(container, renderHost)
                                            .createSimple(2131820629, 4, LocaleController.getString(isChannel ? 2131742580 : 2131742557, null));
                                    bulletin.duration = 5000;
                                    bulletin.show(true);
                                }

                                presenter.updateHeader(true);
                            } else if (key == 2) {
                                // toggleKind 2 updates the flag and refreshes the header without
                                // showing a bulletin.
                                options.extraEnabled = button.isChecked();
                                presenter.updateHeader(true);
                            }
                        }
                    } else if (rowType == 9) {
                        // Action rows handle kinds 0, 1, 5 and 6. Any other actionKind does
                        // nothing.
                        byte action = row.actionKind;
                        if (action == 0) {
                            OptionsAction headerAction = options.onHeaderAction;
                            if (headerAction != null) {
                                headerAction.run();
                            }
                        } else if (action == 1) {
                            TLRPC.InputPeer peer = options.peer;
                            long peerId;
                            // With no peer set, the menu is built for the current user's own id.
                            if (peer != null) {
                                peerId = DialogObject.getPeerDialogId(peer);
                            } else {
                                peerId = UserConfig.getInstance(options.accountId).getClientUserId();
                            }

                            PopupMenuBuilder menu = PopupMenuBuilder.create(presenter, options.renderHost, view);
                            menu.addItem(2131232275, LocaleController.getString(2131742660, null), new ItemClickHandler(presenter, peerId, (byte) 7), false);
                            menu.addGap();
                            // Peer items are added from the store entry for peerId, and
                            // ChatWrapper is given the menu itself.
                            PopupMenuBuilder.addPeerItems(menu, MessagesController.getInstance(options.accountId).getPeerStore().find(peerId, true), options.popupOption, false, null, new ChatWrapper(presenter, menu, (byte) 13));
                            menu.show();
                        } else if (action == 5) {
                            Context dialogContext = presenter.getContext();
                            RenderHost renderHost = options.renderHost;
                            AlertDialog progress = new AlertDialog(3, renderHost, dialogContext);
                            // The progress dialog is requested with a 500 ms delay. The response
                            // callback receives it together with the request.
                            progress.showDelayed(500L);
                            TL_phone.getGroupCallStreamRtmpUrl req = new TL_phone.getGroupCallStreamRtmpUrl();
                            req.live_story = true;
                            TLRPC.InputPeer peer = options.peer;
                            // The request is flagged as a live story. A missing peer is sent as
                            // inputPeerSelf.
                            req.peer = peer == null ? new TLRPC.TL_inputPeerSelf() : peer;
                            ConnectionsManager.getInstance(options.accountId).sendRequest(req, new ResponseCallback(presenter, progress, req, (byte) 21));
                        } else if (action == 6) {
                            // Hides the hint and redraws the header.
                            options.hintVisible = false;
                            presenter.updateHeader(true);
                        }
                    }
                }
                return;
            }
            default:
                ((ThemeActivity) this.target).handleItemClick((Context) this.arg, view, index, delta_x);
                return;
        }
    }

    /**
     * Kind 13 opens the long-pressed send-as peer only when it is a channel, and reports the event
     * as handled either way. Every other kind shows a theme action menu, returning true only when
     * the menu is shown.
     */
    @Override
    public final boolean onItemLongClick(int position, View view) {
        byte key = this.kind;
        Object holder = this.arg;
        Object adapter = this.target;
        switch (key) {
            case 13: {
                List descriptors = (List) adapter;
                BaseFragment chat = (ChatActivity2) holder;
                TLRPC.TL_sendAsPeer descriptor = (TLRPC.TL_sendAsPeer) descriptors.get(position);
                // Peers with a channel_id of zero are ignored.
                if (descriptor.peer.channel_id != 0L) {
                    Bundle args = new Bundle();
                    chat.presentFragment(ResourceUtils2.putLongAndWrap(args, "chat_id", descriptor.peer.channel_id, args));
                }
                return true;
            }
            default: {
                ThemeSheet sheet = (ThemeSheet) adapter;
                ThemeAdapter themeAdapter = (ThemeAdapter) holder;
                BaseFragment dialog = sheet.parentFragment;
                // Positions outside the theme list return false without any action.
                if (position < 0 || position >= themeAdapter.themes.size()) return false;

                RankedTopic descriptor2 = (RankedTopic) themeAdapter.themes.get(position);
                // Only themes with accentId of at least 100 that are not default get the menu. All
                // others return false.
                if (descriptor2.accentId >= 100 && !descriptor2.isDefault) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getParentActivity());
                    String editTitle = LocaleController.getString(2131746268, "OpenInEditor");
                    String shareTitle = LocaleController.getString(2131743515, "ShareTheme");
                    TLRPC.TL_theme theme_info = descriptor2.info;
                    // The third item is null unless the theme info exists and its creator flag is
                    // set. The icons array below runs in the same order as the items.
                    CharSequence[] items = new CharSequence[]{editTitle, shareTitle,
                            theme_info != null && theme_info.creator ? LocaleController.getString(2131741965, "ThemeSetUrl") : null,
                            LocaleController.getString(2131750927, "DeleteTheme")};
                    int[] icons = new int[]{2131232367, 2131232708, 2131232505, 2131232359};

                    // The click listener receives the sheet, the theme entry and the adapter, so
                    // each menu choice can act on the theme that was pressed.
                    ThemeMenuClickListener clickListener = new ThemeMenuClickListener(sheet, descriptor2, themeAdapter, (byte) 5);
                    AlertDialog alertDialog = builder.dialog;
                    alertDialog.items = items;
                    alertDialog.icons = icons;
                    alertDialog.onClickListener = clickListener;
                    dialog.showDialog(alertDialog);
                    // colors the last item (delete) as a destructive action
                    alertDialog.setItemColor(alertDialog.itemViews.size() - 1, Theme.getColor(null, Theme.destructiveTextColor, false), Theme.getColor(null, Theme.destructiveIconColor, false));
                    return true;
                }

                return false;
            }
        }
    }

    /**
     * Runs the continuation on the result and forwards the returned task's outcome to the waiting
     * task through three listeners, all on the shared executor. Any throwable from then or from
     * registering the listeners fails the waiting task with a wrapped error.
     */
    @Override
    public final void onSuccess(Object result) {
        ChatRecord task = (ChatRecord) this.target;
        ChatTask continuation = (ChatTask) this.arg;
        try {
            ChatRecord next = continuation.then(result);
            ExecutorHolder executor = ExecutorHolder.INSTANCE;
            next.addListener(executor, new ChatTaskListener(task, (byte) 3));
            next.addOnSuccessListener(executor, new ChatTaskListener(task, (byte) 4)).addOnFailureListener(executor, new ChatTaskListener(task, (byte) 2));
        } catch (Throwable err) {
            task.fail(ChatErrors.wrap(err));
        }

    }

    @Override
    public final void onMove(View v, float x, float y) {
        byte key = this.kind;
    }

    /**
     * Reads the message id now and posts a MessageTask to the UI thread with the helper, the
     * message and that id.
     */
    @Override
    public final void run() {
        SendMessagesHelper notificationsController = (SendMessagesHelper) this.target;
        TLRPC.Message msg = (TLRPC.Message) this.arg;

        final int id = msg.id;
        AndroidUtilities.runOnUIThread(new MessageTask(notificationsController, msg, id, (byte) 1));
    }

    /**
     * Kind 2 turns the received id into a user-profile inline button, set on the editor under the
     * string label. Every other kind passes the receiver, the observer and the value to
     * RtpReceiver.c.
     */
    @Override
    public final void run(long result) {
        Object label = this.arg;
        byte key = this.kind;
        Object owner = this.target;
        switch (key) {
            case 2: {
                PageButtonEditor editor = (PageButtonEditor) owner;
                String replyMarkup = (String) label;
                TL_keyboard.TL_inlineButtonTypeUserProfile profile = new TL_keyboard.TL_inlineButtonTypeUserProfile();
                profile.user_id = result;
                editor.setButton(replyMarkup, profile);
                return;
            }
            default:
                RtpReceiver.c((RtpReceiver) owner, (RtpReceiver.Observer) label, result);
                return;
        }
    }

    @Override
    public final boolean canDrag(View v) {
        byte key = this.kind;
        // Returns false for every kind.
        return false;
    }

    /**
     * Handles a dialog button press for kinds 11, 14, 17, 23 and 26. Every other kind treats the
     * press as a name-edit confirmation.
     */
    @Override
    public final void onDialogButton(AlertDialog dialog, int button) {
        Object owner = this.target;
        Object wrapper = this.arg;
        byte key = this.kind;
        switch (key) {
            case 11: {
                ChatSheet sheet = (ChatSheet) owner;
                TLRPC.User data = (TLRPC.User) wrapper;
                BaseFragment parentFragment = LaunchActivity.getLastFragment();
                // Does nothing when there is no last fragment. Otherwise the sheet is dismissed
                // and a two-step verification screen is opened in mode 0, with its delegate set
                // before it is presented.
                if (parentFragment != null) {
                    sheet.dismiss();
                    TwoStepVerificationActivity twoStepActivity = new TwoStepVerificationActivity();
                    ChatSheetCallback callback = new ChatSheetCallback(sheet, data, twoStepActivity, (byte) 2);
                    twoStepActivity.mode = 0;
                    twoStepActivity.delegate = callback;
                    parentFragment.presentFragment(twoStepActivity);
                }
                return;
            }
            case 14: {
                ConfirmDialogHolder holder = (ConfirmDialogHolder) owner;
                ConfirmState state = (ConfirmState) wrapper;
                // A checked box persists "turnOffNoConfirm" as true. The privacy settings are
                // applied and the holder is closed whether or not it was checked.
                if (state.isChecked()) {
                    SharedPreferences prefs = PlusSettings.plusConfigPrefs;
                    prefs.edit().putBoolean("turnOffNoConfirm", true).apply();
                }

                PrivacyPreferences.update(holder.settings);
                holder.close(true);
                return;
            }
            case 17: {
                Runnable removePrivateConfigRunnable = (Runnable) owner;
                TLRPC.StickerSet stickerSet = (TLRPC.StickerSet) wrapper;

                // The runnable runs before the delete request is sent. The request is sent on the
                // selected account, with a result callback of kind 11.
                removePrivateConfigRunnable.run();
                TLRPC.TL_stickers_deleteStickerSet func = new TLRPC.TL_stickers_deleteStickerSet();
                func.stickerset = AccountInstance.getInputStickerSet(stickerSet);
                ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(func, new ResultCallbackArg((byte) 11));
                return;
            }
            case 23:
                ((ThemeActivity) owner).onThemeConfirmed((PendingSearchTask) wrapper);
                return;
            case 26: {
                ThemeSheet themeSheet = (ThemeSheet) owner;
                ThemeDescriptor theme = (ThemeDescriptor) wrapper;

                // The theme is removed through MessagesController first, with a flag telling
                // whether it is the night theme. Local cleanup runs only for themes that have a
                // file path.
                MessagesController.getInstance(theme.account).removeTheme(theme, null, theme == Theme.nightTheme, true);
                HashMap map = Theme.themesByName;
                boolean reapply;
                if (theme.path == null) {
                    reapply = false;
                } else {
                    // When the active theme is removed, the fallback theme is applied and the UI
                    // rebuild at the end is requested.
                    if (Theme.activeTheme == theme) {
                        Theme.applyTheme(Theme.fallbackTheme, true, false);
                        reapply = true;
                    } else {
                        reapply = false;
                    }

                    if (theme == Theme.nightTheme) {
                        // A removed night theme is replaced with the "Dark Blue" entry from the
                        // name map.
                        Theme.nightTheme = (ThemeDescriptor) map.get("Dark Blue");
                    }

                    // After release, the theme is removed from the lists and the name map and its
                    // callback is notified. Then its file is deleted and the theme list is saved.
                    theme.release();
                    Theme.themes.remove(theme);
                    map.remove(theme.name);

                    ThemeCallback callback = theme.callback;
                    if (callback != null) {
                        callback.onRemoved();
                    }

                    Theme.otherThemes.remove(theme);
                    new File(theme.path).delete();
                    Theme.saveThemes(true, false);
                }

                if (reapply) {
                    ((ActionBarLayout) ThemeActivity.getParentLayout(themeSheet.parentFragment)).rebuildFragments(true, true);
                }

                // Posted on every path, whether or not the theme had a file.
                NotificationCenter.getGlobalInstance().postNotification(269);
                return;
            }
            default: {
                SettingsHolder view = (SettingsHolder) owner;
                EditText visual_data = (EditTextBoldCursor) wrapper;

                // Presses are ignored while a save is in progress. Setting saving before posting
                // the task blocks a second submission while the first is pending.
                NameEditSheet nameSheet = (NameEditSheet) view.owner;
                if (!nameSheet.saving) {
                    String full_name = visual_data.getText().toString();
                    // Only empty text is rejected with a toast. A name of two spaces has length 2
                    // and is accepted.
                    if (full_name.length() < 1) {
                        ResourceUtils2.showToast("NameTooShort", 2131746884, nameSheet.getParentActivity(), 0);
                    } else {
                        nameSheet.saving = true;
                        AndroidUtilities.runOnUIThread(new ChatCallback(view, full_name, (byte) 7));
                    }
                }
                return;
            }
        }
    }
}
