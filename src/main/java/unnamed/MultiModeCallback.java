/*
 * One callback object serves many unrelated listener interfaces. It holds three untyped references
 * whose meaning depends on which interface method is called, and, for onClick and apply, on the
 * mode byte. Each method casts primary, secondary and tertiary to the types it expects and then
 * acts on them: sending gifts to a chat, applying loaded pattern images, switching the call
 * camera, drawing a slide menu, handling dialog buttons, and reading cached events or drop metrics
 * from a SQLite store. The creator must store objects matching the casts of the method that will
 * run, or that method throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.tasks.OnSuccessListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.SessionsActivity;
import org.telegram.ui.TwoStepVerificationActivity;

public final class MultiModeCallback implements ActionListener, PasswordCheckListener, ChangeListener, ClickableItem, CallListener, ImageLoadListener, ResultCallback22, PlaybackController, RejoinListener, OnSuccessListener {
    /**
     * Selects the branch taken in onClick and apply. The other callbacks ignore it.
     */
    public final byte mode;

    /**
     * The three slots have no fixed type. Each callback casts them to its own expected types, so
     * an instance works only with callbacks whose casts match what was stored.
     */
    public final Object primary;
    public final Object tertiary;
    public final Object secondary;

    /**
     * Fixes mode 4, the bot-preview deletion branch of onClick. The list goes into secondary and
     * the media holder into tertiary, which is not the argument order.
     */
    public MultiModeCallback(ActionBarSheet sheet, BotPreviewMedias medias, ArrayList list) {
        this.mode = (byte) 4;
        this.primary = sheet;
        this.tertiary = medias;
        this.secondary = list;
    }

    /**
     * The general constructor takes its arguments as primary, secondary, tertiary and then mode,
     * which differs from the field declaration order.
     */
    public MultiModeCallback(Object primary, Object secondary, Object tertiary, byte mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final boolean hasCustomAction() {
        return false;
    }

    @Override
    public final boolean onPanelAction(AnimatedPanel panel) {
        return false;
    }

    /**
     * Reports the selection as handled without acting on it.
     */
    @Override
    public final boolean onDialogsSelectedWithOptions(AnimatedPanel panel, ArrayList list, CharSequence sequence, boolean first, final int from, final int to, final SheetHost host, boolean second) {
        return true;
    }

    /**
     * Sends a unique star gift to the first selected dialog. If the gift's slug is already bound
     * to a different dialog, a transfer confirmation is shown with a PendingActions callback
     * carrying the target. Otherwise, the gift is bound to the target at once and that chat is
     * opened. It returns false only when nothing was selected.
     */
    @Override
    public final boolean onDialogsSelected(AnimatedPanel panel, ArrayList list, CharSequence sequence, boolean first, boolean second, final int from, final int to, final SheetHost host) {
        final GiftDepositHost gate = (GiftDepositHost)this.primary;

        // The gift must be the unique variant, because its slug keys the binding lookup.
        final TL_stars.StarGift gift = (TL_stars.TL_starGiftUnique)this.secondary;

        final BaseFragment fragment = (AnimatedPanel)this.tertiary;
        if (list.isEmpty()) {
            return false;
        }

        // Only the first selected dialog is used, and further selections are ignored.
        final long did = ((DialogKey)list.get(0)).dialogId;

        StarGiftController giftStore = StarGiftController.getInstance(gate.currentAccount);
        // A slug with no entry is treated as dialog 0, which means no current binding.
        Long depositDid = (Long)giftStore.slugDialogs.get(gift.slug);
        long depositDid2;
        if (depositDid != null) {
            depositDid2 = depositDid;
        } else {
            depositDid2 = 0L;
        }
        // Example: a gift bound to 42 and sent to 77 shows the transfer confirmation. A gift bound
        // to 77, or with no binding (0), goes straight to binding and opening the chat.
        if (depositDid2 != 0L && depositDid2 != did) {
            FileUtils.showTransferConfirm(gate.getContext(), gate.resourcesProvider, gate.currentAccount, gift, depositDid2, new PendingActions(gate, did, gift, fragment, (byte)7));
            return true;
        } else {
            StarGiftController.getInstance(gate.currentAccount).bindGift(did, new GiftTarget(null, gift.slug), null, true);
            fragment.presentFragment(ChatFragment3.newInstance(did), true);
            return true;
        }
    }

    /**
     * Once an image finishes loading, its processed bitmap is handed to the holder's pattern
     * drawable, the avatar view's draw offset is applied, and the view is redrawn. Nothing happens
     * when loaded is false, when the location or its bitmap is missing, or when the holder's
     * drawable is not an AnimatedDrawable.
     */
    @Override
    public final void onImageSet(ImageReceiver imageReceiver, boolean loaded, boolean thumb, boolean cached) {
        AvatarView view = (AvatarView) primary;
        ThumbHolder holder = (ThumbHolder) secondary;
        TLRPC.WallPaper wallPaper = (TLRPC.WallPaper) tertiary;

        ItemView2 imageLocation = imageReceiver.p();
        if (loaded && imageLocation != null && imageLocation.bitmap != null) {
            Drawable d = holder.drawable;
            if (d instanceof AnimatedDrawable) {
                Bitmap bitmap = imageLocation.bitmap;

                AnimatedDrawable patternDrawable = (AnimatedDrawable) d;
                // A negative intensity in the wallpaper settings gives -100, and missing settings
                // or a non-negative intensity give 100. For example, an intensity of -40 yields
                // -100.
                int alpha = wallPaper.settings != null && wallPaper.settings.intensity < 0 ? -100 : 100;

                patternDrawable.setPattern(alpha, AvatarView.processBitmap(bitmap));
                patternDrawable.setOffset(view.drawOffset);
                view.invalidate();
            }
        }
    }

    /**
     * Left empty, because only onImageSet reacts to loads.
     */
    @Override
    public final void onAnimationReady(ImageReceiver receiver) {
    }

    @Override
    public final void onBitmapSet(int currentAccount, Drawable thumbDrawable) {
    }

    /**
     * Forwards the SRP check result, together with the stored user and verification screen, to the
     * owner's confirmPassword.
     */
    @Override
    public final void onPasswordChecked(TLRPC.TL_inputCheckPasswordSRP srp) {
        ((GradientOwner)primary).confirmPassword((TLRPC.User)secondary, srp, (TwoStepVerificationActivity)tertiary);
    }

    /**
     * Opens the stored chat using the stored fragment and that fragment's parent activity.
     */
    @Override
    public final void onConfirmed(boolean recreate) {
        ChatLauncher.open(
                (TLRPC.Chat)primary,
                null,
                true,
                null,
                ((BaseFragment)secondary).getParentActivity(),
                ((BaseFragment)secondary),
                (AccountHolder2)tertiary
        );
    }

    /**
     * Switches between front and back camera during a call, using the stored service to read the
     * current facing. Nothing happens when no shared call service exists at the moment of the
     * callback.
     */
    @Override
    public final void onResult(Result result) {
        VoipScreenController controller = (VoipScreenController)primary;
        VoIPService instance = (VoIPService)secondary;
        ToggleIcon customParams = (ToggleIcon)tertiary;

        VoIPService sharedInstance = VoIPService.getSharedInstance();
        if (sharedInstance != null) {
            AndroidUtilities.s(controller.scheduledRunnable);
            controller.scheduled = false;
            // The spoken text is chosen from the facing before the switch, so it is only announced
            // when touch exploration is on.
            if (controller.accessibilityManager.isTouchExplorationEnabled()) {
                String accessibilityText;
                if (instance.isFrontFaceCamera()) {
                    accessibilityText = LocaleController.getString(2131754695, null);
                } else {
                    accessibilityText = LocaleController.getString(2131754694, null);
                }
                result.announceForAccessibility(accessibilityText);
            }

            // The toggle is set to the opposite of the current facing before switchCamera runs.
            // For example, a front camera now gives the toggle false.
            customParams.setState(2, !instance.isFrontFaceCamera(), false);
            sharedInstance.switchCamera();
        }
    }

    @Override
    public final void onRejoinRequested() {
        VoIPService.i1((VoIPService)primary, (GroupCall)secondary, (NativeInstance)tertiary);
    }

    /**
     * Draws the slide menu in layers: the base, then the overlay, then either the expanded or the
     * collapsed part, and finally the fast scroller on top.
     */
    @Override
    public final void drawContent(Canvas canvas, RectF bounds, float alpha) {
        SlideMenuView slideView = (SlideMenuView)primary;
        FastScroller fastScroll = (FastScroller)secondary;
        int[] visibility = (int[])tertiary;

        slideView.drawBase(canvas, bounds, alpha);
        slideView.drawOverlay(canvas, bounds, alpha);
        if (slideView.expanded) {
            slideView.drawExpanded(canvas, bounds, alpha);
        } else {
            slideView.drawCollapsed(canvas, bounds, alpha);
        }

        // Visibility 0 is View.VISIBLE. The scroller is drawn into an offscreen layer whose alpha
        // follows the content alpha, shifted by the first two entries of the int array. For
        // example, alpha 0.5 gives a layer alpha of 127, and restore undoes both the layer and the
        // translation.
        if (fastScroll != null && fastScroll.active && fastScroll.getVisibility() == 0) {
            canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), (int) (alpha * 255.0f), 31);
            canvas.translate(visibility[0], visibility[1]);
            fastScroll.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Dialog button handler whose action depends on mode. Mode 3 resets a session authorization, 4
     * deletes bot previews, 7 applies an item, 8 acts on a theme entry, 13 starts an AuthFlow, 14
     * starts the disable-backup step, and any other mode saves custom text from an edit field.
     */
    @Override
    public final void onClick(final AlertDialog dialog, final int which) {
        String fallbackText = null;
        boolean fallbackFlag = false;
        switch (mode) {
            case 3: {
                SessionSheet sheet = (SessionSheet)primary;
                SessionsDelegate delegate = (SessionsDelegate)secondary;
                TLRPC.TL_authorization authorization = (TLRPC.TL_authorization)tertiary;
                // The reset request identifies the session by its hash. Its response goes to a
                // ResponseCallbacks built for the delegate, while the sheet is dismissed at once
                // without waiting for that response.
                TL_account.resetAuthorization request = new TL_account.resetAuthorization();
                request.hash = authorization.hash;
                ConnectionsManager.getInstance(SessionsActivity.d0(delegate.activity))
                        .sendRequest(request, new ResponseCallbacks(delegate, authorization, (byte)26));
                sheet.dialog.dismiss();
                return;
            }
            case 4: {
                ActionBarSheet sheet = (ActionBarSheet)primary;
                BotPreviewMedias medias = (BotPreviewMedias)tertiary;
                ArrayList list = (ArrayList)secondary;
                medias.delete(list);
                // The items are deleted before the bulletin is shown. The bulletin text is
                // pluralized by the number of deleted items, so three items select the plural form
                // for 3. The sheet then closes.
                BulletinBuilder.of(sheet.container).createSimple(2131820660, 36, LocaleController.formatPluralString(list.size(), "BotPreviewsDeleted")).show();
                sheet.close(false);
                return;
            }
            case 7:
                ((ItemHost)primary).applyItem((HostItem)secondary, (Runnable)tertiary, true);
                return;
            case 8: {
                org.telegram.ui.d0 screen = (org.telegram.ui.d0)primary;
                org.telegram.ui.e0 cell = (org.telegram.ui.e0)secondary;
                ThemeEntry entry = (ThemeEntry)tertiary;
                if (Theme.o0(cell.d, entry, true)) {
                    Theme.B1(false, false);
                    Theme.a2(Theme.I, screen.e.f == 1 ? true : fallbackFlag, -1, null);
                }
                return;
            }
            case 13: {
                BaseFragment fragment = (SettingsFragment2)primary;
                Boolean confirmed = (Boolean)secondary;
                org.telegram.ui.Wallet.c wallet = (org.telegram.ui.Wallet.c)tertiary;
                if (!confirmed) {
                    wallet.c.C();
                }
                // the fragment below the current one in the stack, if any
                BaseFragment previous = fragment.getParentLayout() != null
                        && fragment.getParentLayout().getFragmentStack().size() > 1
                        ? (BaseFragment)fragment.getParentLayout().getFragmentStack()
                        .get(fragment.getParentLayout().getFragmentStack().size() - 2) : null;
                // With a stack of three fragments, previous is the one at index 1, and with a
                // single fragment it is null. Both fragments are handed to the completion
                // callbacks of the flow below.
                FragmentActions actions = new FragmentActions(fragment, previous, (byte)22);
                AuthFlow.start(wallet.a_2, new DialogCallbacks((byte)7), null, null, null, new CompletionCallbacks(wallet, actions, (byte)4), false, true,
                        new HandlerPair((SuccessHandler)null, (FailureHandler)null));
                return;
            }
            case 14: {
                SettingsFragment2 settings = (SettingsFragment2)primary;
                org.telegram.ui.Wallet.c wallet = (org.telegram.ui.Wallet.c)secondary;
                BackupCallback callback = (BackupCallback)tertiary;
                // The pressed button is switched to loading before the asynchronous call, and the
                // dialog stays open at this point.
                DialogButton button = dialog.getButton(which, true, true);
                button.startLoading();
                SheetCallbacks sheetCallbacks = new SheetCallbacks(settings, button, (byte)0);
                org.telegram.ui.Wallet.c.P("disable backup: getting phrase...");
                wallet.E(false, true, false, new TaskCallbacks(wallet, sheetCallbacks, callback, (byte)18));
                return;
            }
            default: {
                TextEditFragment editor = (TextEditFragment)primary;
                EditText text = (InputField)secondary;
                ToggleState toggle = (ToggleState)tertiary;
                // The limit counts UTF-8 bytes, not characters. For example, 400 three-byte
                // characters make 1200 bytes and are rejected: the shake offset is negated and
                // stored, and nothing is saved.
                if (text.getText().toString().getBytes(StandardCharsets.UTF_8).length > 960) {
                    AndroidUtilities.Q3(editor.shakeOffset = -editor.shakeOffset, text, null);
                } else {
                    String trimmed = text.getText().toString().trim();
                    // Blank or whitespace-only input clears the custom text to null, and the
                    // toggle's checked state is stored inverted as disabled.
                    editor.customText = !TextUtils.isEmpty(trimmed) ? trimmed : fallbackText;
                    editor.disabled = !toggle.isChecked();
                    boolean empty = TextUtils.isEmpty(editor.customText);
                    TextView textView = editor.textView;
                    // Visibility 8 (GONE) hides the label when there is no text, and 0 (VISIBLE)
                    // shows it with the new value.
                    if (empty) {
                        textView.setVisibility(8);
                    } else {
                        textView.setText(editor.customText);
                        editor.textView.setVisibility(0);
                    }
                    editor.refresh();
                    dialog.dismiss();
                    editor.commit();
                }
                return;
            }
        }
    }

    /**
     * Transforms query results from a SQLite event store. Mode 0 turns each row of an events
     * cursor into a StoredEvent appended to the list in secondary and returns null. Other modes
     * group drop counts by log source and build a MetricsReport, filling the holder's fields along
     * the way.
     */
    @Override
    public final Object apply(Object upstream) {
        CacheStore store = (CacheStore) primary;
        switch (mode) {
            case 0: {
                ArrayList list = (ArrayList) secondary;
                EventContext eventContext = (EventContext) tertiary;
                Cursor cursor = (Cursor) upstream;
                // Expected columns: 0 id, 1 transport name, 2 wall time, 3 uptime, 4 encoding
                // name, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9 pseudonymous id,
                // and 10 and 11 experiment ids.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventBuilder builder = new EventBuilder();
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    if (transportName == null) {
                        // A row without a transport name calls the failure helper. If that
                        // returns, the loop stops and later rows are left unread.
                        NullChecks.fail("Null transportName");
                        break;
                    }
                    builder.transportName = transportName;
                    builder.timeMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the store's default encoding, in both
                        // the inline and the chunked branch.
                        PayloadEncoding encoding = encodingName == null ? CacheStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EncodedData(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? CacheStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // the payload is stored in chunks that are joined in sequence order
                        Cursor payloadCursor = store.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                        new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList<byte[]> chunks = new ArrayList<>();
                            int total = 0;
                            // This takes two passes: first collect the chunks and their total
                            // length, then copy them end to end. For example, chunks of 3 and 5
                            // bytes give an 8-byte array with the second chunk at offset 3. No
                            // chunk rows give an empty payload.
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                total += chunk.length;
                            }
                            bytes = new byte[total];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading or copying fails.
                            payloadCursor.close();
                        }
                        builder.payload = new EncodedData(encoding, bytes);
                    }
                    // Optional columns are set only when not null, so the builder keeps its
                    // defaults for null columns.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        builder.clearExperimentIds = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        builder.encryptedExperimentIds = cursor.getBlob(11);
                    }
                    EventData event = builder.build();
                    list.add(new StoredEvent(id, eventContext, event));
                }
                // Results are delivered only through the list, so this mode returns null.
                return null;
            }
            default: {
                HashMap<String, List<DroppedEvent>> hashMap = (HashMap<String, List<DroppedEvent>>) secondary;

                MultiRoleHolder holder = (MultiRoleHolder) tertiary;

                ArrayList<SourceMetrics> arrayList = (ArrayList<SourceMetrics>) holder.secondary;

                Cursor cursor = (Cursor) upstream;

                // Each row holds a source name, a numeric reason and a count. Codes 1 to 6 map to
                // specific reasons, while 0 and other codes become REASON_UNKNOWN, and the other
                // codes are also logged. For example, the row (src, 2, 10) adds a CACHE_FULL drop
                // with count 10 to the src list.
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int int1 = cursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    if (int1 != 0) {
                        if (int1 == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        } else if (int1 == 2) {
                            reason = DropReason.CACHE_FULL;
                        } else if (int1 == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (int1 == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        } else if (int1 == 5) {
                            reason = DropReason.INVALID_PAYLOD;
                        } else if (int1 == 6) {
                            reason = DropReason.SERVER_ERROR;
                        } else {
                            Logging.d("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", int1);
                        }
                    }

                    long n = cursor.getLong(2);
                    // Rows for the same source accumulate in one list, in cursor order.
                    if (!hashMap.containsKey(string)) {
                        hashMap.put(string, new ArrayList<>());
                    }

                    ((List)hashMap.get(string)).add(new DroppedEvent(n, reason));
                }
                // One SourceMetrics is made per source, holding a read-only view of its drop list.
                // The order follows HashMap iteration, not the cursor.
                for (Map.Entry<String, List<DroppedEvent>> entry : hashMap.entrySet()) {
                    final int metricsDefault = SourceMetrics.defaultValue;
                    String s = entry.getKey();

                    List<DroppedEvent> list = Collections.unmodifiableList(entry.getValue());

                    arrayList.add(new SourceMetrics(s, list));
                }

                long currentTimeMillis = store.clock.getTime();
                SQLiteDatabase writableDatabase = store.getDatabase();

                // The time window runs from the last recorded upload time to the store clock's
                // current time. The read is wrapped in a transaction.
                writableDatabase.beginTransaction();
                TimeRange timeRange;
                try {
                    Cursor rawQuery = writableDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        long last_metric_upload_ms = rawQuery.getLong(0);
                        timeRange = new TimeRange(last_metric_upload_ms, currentTimeMillis);
                    } finally {
                        rawQuery.close();
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }

                holder.primary = timeRange;
                // The database size is the page count times the page size. For example, 100 pages
                // of 4096 bytes make 409600 bytes, paired with the configured maximum storage
                // size.
                long simpleQueryForLong = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long l = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long maxStorageSizeInBytes = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                LongRange longRange = new LongRange(simpleQueryForLong * l, maxStorageSizeInBytes);
                holder.tertiary = new GlobalStats(longRange);
                // The holder now carries the time range, stats and package name, and the report
                // below is built from those same fields.
                holder.quaternary = (String) store.packageNameProvider.get();

                TimeRange lastMetricsUploadMs = (TimeRange)holder.primary;
                return new MetricsReport(
                        lastMetricsUploadMs,
                        Collections.unmodifiableList(arrayList),
                        (GlobalStats)holder.tertiary,
                        (String)holder.quaternary
                );
            }
        }
    }

    /**
     * Runs when the answer is delivered: it logs the target, stops the button's loading state and,
     * if the holder carries a non-empty emoji list, shows a bottom sheet with those emojis and a
     * button.
     */
    @Override
    public final void onSuccess(Object o)
    {
        MultiRoleHolder3 multiRoleHolder3 = (MultiRoleHolder3)primary;
        ActionButton actionButton = (ActionButton)secondary;
        int[] state = (int[])tertiary;

        Integer body = (Integer) o;
        Logger2.log("wear-auth: /answer delivered to " + (String) multiRoleHolder3.third);

        actionButton.setLoading(false);
        // The flag is copied from the shared array now and passed to the sheet button's click
        // handler. Later changes to the array do not reach that handler.
        int flag = state[0];
        ArrayList emojis = (ArrayList)multiRoleHolder3.fifth;
        if (emojis != null && !emojis.isEmpty()) {
            Context ctx = LaunchActivity.instance;
            // Falls back to the application context when there is no launch activity. With
            // neither, no sheet is shown.
            if (ctx == null) {
               ctx = org.telegram.messenger.ApplicationLoader.applicationContext;
            }
            if (ctx == null) {
                return;
            }

            BaseFragment ef = LaunchActivity.getLastFragment();
            RenderHost c = ef != null ? ef.getResourceProvider() : null;

            // The static holder keeps at most one code sheet, so any previous sheet is dismissed
            // and cleared before a new one is built.
            BottomSheet previous = CodeSheetHolder.current;
            if (previous != null) {
                previous.dismiss();
                CodeSheetHolder.current = null;
            }

            BottomSheet p = StringFormat.createSheet(1, c, ctx, false);
            CodeSheetLayout ob = new CodeSheetLayout(ctx);
            p.f0 = ob;
            ViewGroup content = StringFormat.createContainer(ctx, 1);
            ob.addView(content, LayoutHelper.createFrame(-1, -1, 119));

            TextView tx = TextViewFactory.create(ctx, 20.0f, Theme.F5, true, c);
            StringFormat.applyText(tx, 17, null, 2131740439);
            content.addView(tx, LayoutHelper.createLinear(-1, -2, 49, 32.0f, 24.0f, 32.0f, 9.66f));

            LinearLayout l = new LinearLayout(ctx);
            l.setOrientation(0);
            // Adds one 80dp image per emoji, with a background tinted from the theme's action
            // button color at 15% alpha. Every image after the first gets a margin of 5.
            for (int i = 0; i < emojis.size(); i++) {
                String emoji = (String)emojis.get(i);
                AnimatedDrawable3 animatedDrawable3 = EmojiStore.getDrawable(emoji);
                ImageView iv = new ImageView(ctx);
                iv.setImageDrawable(animatedDrawable3);
                NotificationCenter.prepare(iv);
                int size = AndroidUtilities.dp(80.0f);
                int bj = Theme.actionButtonBackgroundKey;
                int color = Theme.getColor(bj, c);
                ShapeDrawable shapeDrawable = Theme.O(size, Theme.multAlpha(0.15f, color));
                ColorSpec colorSpec = ThemeUtils3.alphaColor(0.15f, bj);
                iv.setBackground(shapeDrawable);
                ThemeUtils3.bindBackground(iv, shapeDrawable, colorSpec, null, c);
                float margin = i == 0 ? 0 : 5.0f;
                l.addView(iv, LayoutHelper.createLinearMargins(margin, 0, 0, 0, 80, 80));
            }
            content.addView(l, LayoutHelper.createLinear(-2, -2, 49, 32, 12, 32, 12));

            ActionButton b = MiscUtils.createButton(24, c, ctx, true);
            b.setText(LocaleController.getString(2131740438, null));
            content.addView(b, LayoutHelper.createLinear(-1, 48, 7, 12, 12, 12, 8));

            int bg = Theme.w7;
            p.u0(bg);
            p.J(bg);
            // The sheet is stored before it is shown, so the next delivery can find and dismiss
            // it.
            CodeSheetHolder.current = p;
            p.show();
            b.setOnClickListener(new ClickCallbacks(b, flag, p, (byte)25));
        }
    }
}
