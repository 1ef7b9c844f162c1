/*
 * Runs one of many callbacks behind a single BiConsumerCallback implementation, choosing the
 * branch by the byte `kind` and casting `target` to the owner type that branch expects. Most
 * branches fill a list: they receive an ArrayList of ItemHolder3 rows and a BaseSearchFragment,
 * then append header, data, placeholder and spacer rows built from the owner's state. Other
 * branches take a network response with its TL_error, or a pair of bitmaps that they install into
 * drawers and views. One branch reorders editor page blocks and recomputes their nesting levels.
 * Several grid fillers count down the free cells in the last row so their loading placeholders
 * fill that row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.ProfileActivity;

/**
 * The byte kind is fixed at construction, so each instance always runs the same branch. The
 * meaning of the two accept arguments depends on kind. Pairing a kind with the wrong target or
 * argument types fails only when accept runs, as a ClassCastException at the first cast.
 */
public final class ItemListBuilder implements BiConsumerCallback {
    /**
     * Kinds 0 through 28 have explicit cases in accept. Any other value falls to the default
     * branch, which builds a transaction list.
     */
    public final byte kind;
    /**
     * Owner object for the chosen branch. Each branch casts it to its own type and reads or writes
     * that owner's fields directly.
     */
    public final Object target;

    /**
     * Stores both values without any checks. A mismatched kind and target only shows up later,
     * when accept casts the target.
     */
    public ItemListBuilder(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object a, Object b) {
        // Each case ends with a return, so no branch falls through into the next one.
        switch (kind) {
            case 0: {
                // Forwards the poll statistics response to the result callback. The error argument
                // is cast but not passed on, so the callback has to cope with whatever response
                // object arrives.
                ResultCallback4 callback = (ResultCallback4) target;
                TL_stats.TL_statsPollStats obj = (TL_stats.TL_statsPollStats) a;
                TLRPC.TL_error err = (TLRPC.TL_error) b;

                callback.onResult(obj);
                return;
            }
            case 1: {
                // Builds a toggle settings screen: a header row with an icon, a toggle checked
                // from src1.enabled, and an info row. The slider, its info row and the link
                // section are added only while the toggle is on.
                ChatFragment7 src1 = (ChatFragment7) target;
                ArrayList<ItemHolder3> query = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment iw = (BaseSearchFragment) b;

                String str = LocaleController.getString(2131754169, null);
                ItemHolder3 row = new ItemHolder3(2);
                row.text = str;
                row.iconResId = 2131820555;
                query.add(row);
                ItemHolder3 toggleRow = ItemHolder3.toggle(0x01, LocaleController.getString(2131754170, null));
                toggleRow.setChecked(src1.enabled);
                query.add(toggleRow);
                query.add(ItemHolder3.info(2, null));
                if (src1.enabled) {
                    ListUtils.addSectionHeader(2131745177, null, query);
                    // The fixed step table and the app-config limit both go to sbc.limitSteps, and
                    // its result becomes the slider's value list. The config value is read as a
                    // long and narrowed to int before the call.
                    int[] nums = sbc.limitSteps(new int[] {0, 10, 50, 100, 200, 250, 400, 500, 1000, 2500, 5000, 7500, 9000,
                            10000}, (int) src1.getMessagesController().appConfig.paidMessageLimit.get());
                    CopyFilter shareCopyLimitChange = new CopyFilter((byte) 0);
                    ValueRange times = new ValueRange();
                    times.values = nums;
                    times.count = 20;
                    times.formatter = shareCopyLimitChange;
                    // The stored limit is clamped to the 0..10000 range before it seeds the
                    // slider, so an out-of-range saved value cannot place the thumb outside the
                    // step table's span.
                    int days = (int) Utilities.clamp(src1.limit, 10000L, 0L);
                    // BooleanCallback3 with kind 16 is the slider's change handler, bound to src1
                    // so slider moves reach the owner.
                    src1.slider.setup(days, times, new BooleanCallback3(src1, (byte) 16));
                    query.add(ItemHolder3.customWithId(0x03, src1.slider));
                    // The info row gets text only when the limit is above zero. A zero limit adds
                    // the row with null text.
                    query.add(ItemHolder3.info(0x04, src1.limit > 0L ? src1.getLimitInfo() : null));

                    TLRPC.Chat chat = src1.getMessagesController().getChat(src1.chatId);
                    // The link section appears only when the chat is known and has a public
                    // username. For a username "abc" the link is linkPrefix + "/abc?direct". The
                    // username is looked up twice with the same arguments.
                    if (chat != null && !TextUtils.isEmpty(ChatObject.getPublicUsername(chat, false))) {
                        String publicUrl = src1.getMessagesController().linkPrefix + "/" + ChatObject.getPublicUsername(chat, false) + "?direct";
                        src1.linkView.setLink(publicUrl);
                        query.add(ItemHolder3.sectionHeader(LocaleController.getString(2131752049, null)));
                        query.add(ItemHolder3.customWithId(0x05, src1.linkView));
                    }
                }
                return;
            }
            case 2: {
                // Builds message search results for one chat, picking local or global results by
                // whether a query is present.
                SearchContext context = (SearchContext) target;
                ArrayList<ItemHolder3> items = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment source = (BaseSearchFragment) b;

                ArrayList localMessages = context.localMessages;
                ArrayList globalMessages = context.globalMessages;
                // With no chat yet, three skeleton rows with ids -1, -2 and -3 are shown. empty is
                // forced false so the empty state stays hidden while nothing is known.
                if (context.currentChat == null) {
                    items.add(ItemHolder3.placeholder(-1, 7));
                    items.add(ItemHolder3.placeholder(-2, 7));
                    items.add(ItemHolder3.placeholder(-3, 7));
                    context.empty = false;
                } else {
                    // An empty query means the list shows local messages under their own header.
                    // Otherwise it shows global results. Each header is added only when its list
                    // has entries.
                    boolean inLocal = TextUtils.isEmpty(context.query);
                    if (inLocal) {
                        if (!localMessages.isEmpty()) {
                            items.add(ItemHolder3.header(LocaleController.getString(2131743875, null)));
                        }
                        int l = localMessages.size();
                        int i = 0;
                        while (i < l) {
                            MessageObject msg = (MessageObject) localMessages.get(i);
                            i++;
                            // Every message becomes a view type 33 row carrying the MessageObject
                            // itself. Rows are added in list order.
                            ItemHolder3 resultRow = new ItemHolder3(33);
                            resultRow.object = msg;
                            items.add(resultRow);
                        }
                    } else {
                        if (!globalMessages.isEmpty()) {
                            items.add(ItemHolder3.header(LocaleController.getString(2131743876, null)));
                        }
                        int l = globalMessages.size();
                        int i = 0;
                        while (i < l) {
                            MessageObject msg = (MessageObject) globalMessages.get(i);
                            i++;
                            ItemHolder3 resultRow = new ItemHolder3(33);
                            resultRow.object = msg;
                            items.add(resultRow);
                        }
                    }
                    // Skeleton rows follow the results while either search is loading, or while
                    // global results exist and more pages remain. Their ids are page*3, page*3+1
                    // and page*3+2, so page 2 gives ids 6, 7 and 8, which stay distinct across
                    // pages.
                    if (context.loading || (context.localLoading && !context.localEndReached) || (!inLocal && !globalMessages.isEmpty() && !context.globalEndReached)) {
                        items.add(ItemHolder3.placeholder(context.page * 3, 7));
                        items.add(ItemHolder3.placeholder((context.page * 3) + 1, 7));
                        items.add(ItemHolder3.placeholder((context.page * 3) + 2, 7));
                    }
                    // empty is computed after any skeleton rows are added, so a search that is
                    // still loading never counts as empty.
                    context.empty = items.isEmpty();
                }
                return;
            }
            case 3: {
                PrivacySettingsActivity src4 = (PrivacySettingsActivity) target;
                // Passkeys response handler. Only a non-null response replaces src4.e and triggers
                // G0(true). A null response leaves the current list and screen untouched.
                TL_account.Passkeys response = (TL_account.Passkeys) a;
                TLRPC.TL_error ignored1 = (TLRPC.TL_error) b;

                if (response != null) {
                    src4.e = response.passkeys;
                    src4.G0(true);
                }
                return;
            }
            case 4: {
                // Takes two bitmaps. Only the second one is installed here: it goes into the a8
                // drawer, which ViewUtils.attach binds to the fragment view before b8.d() is
                // called.
                ProfileActivity src3 = (ProfileActivity) target;
                Bitmap top = (Bitmap) a;
                Bitmap bottom = (Bitmap) b;

                RectF scratch = ProfileActivity.tempRect;
                CenterCropDrawer centerCropDrawer = src3.a8;
                centerCropDrawer.setBitmap(bottom);

                ViewUtils.attach(centerCropDrawer, src3.fragmentView);
                src3.b8.d();
                return;
            }
            case 5: {
                // Fills a gift grid from grid.giftList in cells of span 1, with trailing
                // placeholders, spacers and a possible span-count change. The work happens only
                // when a gift list exists.
                GiftHost grid = (GiftHost) target;
                ArrayList<ItemHolder3> list = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment baseSearchFragment = (BaseSearchFragment) b;

                RenderHost renderHost = grid.resourcesProvider;
                HapticView hapticView = grid.parentView;
                SavedStarGiftList giftList = grid.giftList;
                if (giftList != null) {
                    // An empty list that has finished loading (endReached and not loading) adds no
                    // rows, changes no span count and triggers no refresh. The only exception is a
                    // list filtered with filterFlags exactly 783, which proceeds even when empty.
                    if ((!giftList.filtered || giftList.filterFlags != 783) && giftList.gifts.size() <= 0) {
                        SavedStarGiftList current = grid.giftList;
                        if (current.endReached && !current.loading) {
                            return;
                        }
                    }
                    // Column count is min(3, count) when the server count is known and non-zero,
                    // and 3 otherwise, and at least 1. For example, a count of 2 gives 2 columns
                    // and a count of 0 gives 3.
                    int n = (grid.giftList == null || grid.giftList.count == 0) ? 3 : Math.min(3, grid.giftList.count);
                    int columns = Math.max(1, n);
                    if (grid.giftList != null) {
                        ArrayList gifts = grid.giftList.gifts;
                        int totalGiftsCount = gifts.size();
                        // columns2 counts down the free cells left in the current row of three and
                        // resets to 3 when a row fills. After 4 gifts it is 2, meaning two cells
                        // of the second row are still empty.
                        int columns2 = 3;
                        int id = 0;
                        while (id < totalGiftsCount) {
                            TL_stars.SavedStarGift savedStarGift = (TL_stars.SavedStarGift) gifts.get(id);
                            id++;
                            boolean selectionMode = grid.selectionMode;
                            int viewType = GiftCellBinder.viewType;
                            ItemHolder3 item = ItemHolder3.ofBinder(GiftCellBinder.class);
                            item.spanSize = 1;
                            item.intValue = 0;
                            item.object = savedStarGift;
                            item.clickable = true;
                            item.highlighted = false;
                            item.selectable = selectionMode;
                            // A gift can be dragged only when reordering is enabled and either
                            // this list is not the view's current list, or the gift is pinned to
                            // the top.
                            item.reorderable = grid.reorderEnabled && (grid.giftList != hapticView.currentList || savedStarGift.pinned_to_top);
                            list.add(item);
                            if (--columns2 == 0) {
                                columns2 = 3;
                            }
                        }
                        SavedStarGiftList current = grid.giftList;
                        // While loading or with more pages left, columns2 placeholders fill the
                        // rest of the last row. With 4 gifts that is 2 placeholders. When the row
                        // is exactly full, columns2 is back at 3 and a whole placeholder row of 3
                        // is added.
                        if (current.loading || !current.endReached) {
                            int i5 = 0;
                            while (i5 < (columns2 <= 0 ? 3 : columns2)) {
                                i5++;
                                ItemHolder3 holder = ItemHolder3.placeholder(i5, 34);
                                holder.spanSize = 1;
                                list.add(holder);
                            }
                        }
                    }
                    // For the view's current list, a 20dp spacer goes first. On the user's own
                    // profile (dialogId equals the client user id) a centred accent-coloured text
                    // row follows, then an 82dp bottom spacer. Other lists get the bottom spacer
                    // only when they already have rows.
                    if (hapticView.currentList == grid.giftList) {
                        list.add(ItemHolder3.spacer(AndroidUtilities.dp(20.0f)));
                        if (hapticView.dialogId == UserConfig.getInstance(grid.currentAccount).getClientUserId()) {
                            int colorKey = Theme.keyAccentText;
                            int color = Theme.getColor(colorKey, renderHost);
                            String text = LocaleController.getString(2131744967, null);
                            int padding = AndroidUtilities.dp(24.0f);
                            int viewType = TextCellFactory2.viewType;
                            ItemHolder3 item = ItemHolder3.ofBinder(TextCellFactory2.class);
                            item.text = text;
                            item.intValue = 17;
                            item.longValue = color;
                            item.textSize = 14.0F;
                            item.padding = padding;
                            item.iconResId = 0;
                            item.clickable = false;
                            item.object = renderHost;
                            item.colorKey = colorKey;
                            list.add(item);
                        }
                        list.add(ItemHolder3.spacer(AndroidUtilities.dp(82.0f)));
                    } else if (!list.isEmpty()) {
                        list.add(ItemHolder3.spacer(AndroidUtilities.dp(82.0f)));
                    }
                    if (!list.isEmpty()) {
                        // The top spacer is inserted at index 0 after everything else is built:
                        // 42dp when the grid has a header and 12dp otherwise. An empty list gets
                        // no spacer, so it stays empty.
                        list.add(0, ItemHolder3.spacer(AndroidUtilities.dp(grid.hasHeader ? 42.0f : 12.0f)));
                    }
                    // The span-count change is posted to the UI thread and only when it differs
                    // from the layout manager's current count, which avoids a relayout on every
                    // rebuild.
                    if (grid.layoutManager.getSpanCount() != columns) {
                        AndroidUtilities.runOnUIThread(new SpanCountUpdater(grid, columns, (byte) 1));
                    }
                    // The view refreshes at once and again later through the posted RefreshTask
                    // with kind 3.
                    hapticView.refresh();
                    hapticView.post(new RefreshTask(hapticView, (byte) 3));
                }
                return;
            }
            case 6: {
                // Receives two bitmaps for the overlay. If the overlay was already released or
                // destroyed, nothing will hold the bitmaps, so both are recycled at once to free
                // their memory.
                OverlayController source2 = (OverlayController) target;
                Bitmap bitmap1 = (Bitmap) a;
                Bitmap bitmap2 = (Bitmap) b;

                if (source2.released || source2.destroyed) {
                    bitmap1.recycle();
                    bitmap2.recycle();
                } else {
                    // The first bitmap becomes the blur source before the container is invalidated
                    // and the blur updated. The second goes to the blur drawer, and the
                    // OverlayAnimator with kind 1 is posted on the root view so it runs after this
                    // frame.
                    source2.blurBitmap = bitmap1;
                    source2.containerView.invalidate();
                    source2.updateBlur();
                    source2.blurDrawer.setBitmap(bitmap2);
                    source2.rootView.post(new OverlayAnimator(source2, (byte) 1));
                }
                return;
            }
            case 7: {
                // Handles the theme-backdrop response: caches it, persists it, and releases every
                // waiting callback.
                QrBackdropCache caller = (QrBackdropCache) target;
                TLRPC.ShareThemeBackdrops backdrops = (TLRPC.ShareThemeBackdrops) a;
                TLRPC.TL_error ignored3 = (TLRPC.TL_error) b;

                ArrayList<Runnable> pendingQueue = caller.callbacks;
                // loading is cleared before anything else, so a callback that runs later in this
                // branch and asks for backdrops again can start a new request.
                caller.loading = false;
                if (backdrops instanceof TLRPC.TL_shareThemeBackdrops) {
                    TLRPC.TL_shareThemeBackdrops casted = (TLRPC.TL_shareThemeBackdrops) backdrops;
                    caller.backdrops = casted;
                    try {
                        // The buffer is sized exactly to getObjectSize before serialising. The
                        // bytes are hex-encoded and saved under "qrBackdrops" in the account's
                        // main preferences. Any exception is logged and swallowed, so a failed
                        // save still lets the callbacks below run.
                        int size = casted.getObjectSize();
                        SerializedData data = new SerializedData(size);
                        caller.backdrops.serializeToStream(data);
                        MessagesController.getInstance(caller.account).mainPreferences.edit().putString("qrBackdrops", Utilities.bytesToHex(data.toByteArray())).apply();
                        data.cleanup();
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
                // loaded becomes true for any non-null response, including one that is not
                // TL_shareThemeBackdrops and was therefore not cached.
                caller.loaded = backdrops != null;
                // The waiting callbacks are copied and the shared queue is cleared before any of
                // them runs. A callback that queues itself again is then kept for the next
                // response instead of being run twice or breaking this loop.
                ArrayList<Runnable> q = new ArrayList<>(pendingQueue);
                pendingQueue.clear();

                int l = q.size();
                for (int i = 0; i < l; i++) {
                    q.get(i).run();
                }
                return;
            }
            case 8: {
                // Builds one page of the report sheet: a header spacer, an optional title, option
                // rows or a comment form, and an optional sponsored notice. The page then decides
                // whether the list is laid out reversed.
                ReportPage page = (ReportPage) target;
                ArrayList<ItemHolder3> items = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment adapter = (BaseSearchFragment) b;

                ReportListView listView = page.listView;
                ReportSheet sheet = page.sheet;
                ArrayList messageIds = sheet.messageIds;
                View header = page.headerView;
                // An unmeasured header is measured with an exact screen width (MeasureSpec
                // EXACTLY) and at most 120dp of height (AT_MOST). Its height then sizes the
                // spacer.
                if (header.getMeasuredHeight() <= 0) {
                    header.measure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.x, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(120.0F), Integer.MIN_VALUE));
                }
                // A transparent spacer with id -1 reserves the header's height, so the list
                // content begins below the header drawn above it.
                ItemHolder3 headerItem = ItemHolder3.spacer(header.getMeasuredHeight());
                headerItem.id = -1;
                headerItem.transparent = true;
                items.add(headerItem);
                // content height in dp, used to decide whether the list is laid out reversed
                int height = (int) (header.getMeasuredHeight() / AndroidUtilities.density + 0.0F);
                // Running dp estimates for the height: title 40, each option 50, comment block
                // 112, sponsored notice 46. A 100dp header with a title and three options totals
                // 100 + 40 + 150 = 290dp.
                TLRPC.TL_channels_sponsoredMessageReportResultChooseOption sponsoredOption = page.sponsoredOption;
                if (sponsoredOption != null || page.reportOption != null || page.commentOption != null) {
                    // The title cell is built only for option lists. A sponsored title takes
                    // precedence over a report title.
                    if (sponsoredOption != null || page.reportOption != null) {
                        Context context = page.getContext();
                        int titleColorKey = Theme.keyHeaderText;
                        int style = ReportSheet.defaultStyle;
                        RenderHost resourcesProvider = sheet.resourcesProvider;
                        HeaderCell titleCell = new HeaderCell(context, titleColorKey, 21, 0, 0, false, false, resourcesProvider);
                        TLRPC.TL_channels_sponsoredMessageReportResultChooseOption sponsored = page.sponsoredOption;
                        if (sponsored != null) {
                            titleCell.setText(sponsored.title);
                        } else {
                            TLRPC.TL_reportResultChooseOption reportOption = page.reportOption;
                            if (reportOption != null) {
                                titleCell.setText(reportOption.title);
                            }
                        }
                        ThemeBinder.setBackgroundColor(Theme.keyBackground, sheet.resourcesProvider, titleCell);
                        ItemHolder3 titleItem = ItemHolder3.custom(titleCell);
                        titleItem.id = -2;
                        items.add(titleItem);
                        height += 40;
                    }
                    // Sponsored options take precedence over report options. Each option row's id
                    // is its index in the options list, so a click maps straight back to the
                    // chosen option.
                    if (page.sponsoredOption != null) {
                        for (int i = 0; i < page.sponsoredOption.options.size(); i++) {
                            ItemHolder3 optionItem = new ItemHolder3(30);
                            optionItem.text = page.sponsoredOption.options.get(i).text;
                            optionItem.iconResId = 2131232288;
                            optionItem.id = i;
                            items.add(optionItem);
                            height += 50;
                        }
                    } else if (page.reportOption != null) {
                        for (int i = 0; i < page.reportOption.options.size(); i++) {
                            ItemHolder3 optionItem = new ItemHolder3(30);
                            optionItem.text = page.reportOption.options.get(i).text;
                            optionItem.iconResId = 2131232288;
                            optionItem.id = i;
                            items.add(optionItem);
                            height += 50;
                        }
                    } else if (page.commentOption != null) {
                        // The comment input is created once and reused on later rebuilds, so typed
                        // text survives. Its hint changes with whether the comment is optional.
                        if (page.commentInput == null) {
                            Context context = page.getContext();
                            int style = ReportSheet.defaultStyle;
                            RenderHost resourcesProvider = sheet.resourcesProvider;
                            (page.commentInput = new CommentInput(page, context, resourcesProvider)).setShowLimitWhenNear(100);
                        }
                        page.commentInput.editText.setHint(LocaleController.getString(page.commentOption.optional ? 2131744446 : 2131744452, null));
                        ItemHolder3 inputItem = ItemHolder3.custom(page.commentInput);
                        inputItem.id = -3;
                        items.add(inputItem);
                        long dialogId = sheet.dialogId;
                        // The footer text is chosen in order. First comes the message count when
                        // message ids are present (plural versus single), then a user dialog, then
                        // a channel (the chat is looked up by the negated dialog id), and finally
                        // any other chat.
                        if (messageIds != null && !messageIds.isEmpty()) {
                            items.add(ItemHolder3.footer(LocaleController.getString(messageIds.size() > 1 ? 2131744448 : 2131744451, null)));
                        } else if (DialogObject.isUserDialog(dialogId)) {
                            items.add(ItemHolder3.footer(LocaleController.getString(2131744447, null)));
                        } else if (ChatObject.isChannel(MessagesController.getInstance(sheet.currentAccount).getChat(-dialogId))) {
                            items.add(ItemHolder3.footer(LocaleController.getString(2131744450, null)));
                        } else {
                            items.add(ItemHolder3.footer(LocaleController.getString(2131744449, null)));
                        }
                        // The button container is built once: a full-width button with 12dp
                        // margins, plus a top divider whose 1/density dp height is exactly one
                        // pixel.
                        if (page.buttonContainer == null) {
                            Context context = page.getContext();
                            RenderHost resourcesProvider = sheet.resourcesProvider;
                            (page.button = new ActionButton(resourcesProvider, context, true)).setText(LocaleController.getString(2131744445, null), false, true);
                            Context context1 = page.getContext();
                            FrameLayout layout = page.buttonContainer = new FrameLayout(context1);
                            ThemeBinder.setBackgroundColor(Theme.keyBackground, sheet.resourcesProvider, layout);
                            page.buttonContainer.addView(page.button, LayoutHelper.createFrame(-1, 48.0F, 119, 12.0F, 12.0F, 12.0F, 12.0F));
                            Context context2 = page.getContext();
                            View divider = new View(context2);
                            ThemeBinder.setBackgroundColor(Theme.keyDivider, sheet.resourcesProvider, divider);
                            page.buttonContainer.addView(divider, LayoutHelper.createFrame(-1.0F, 1.0F / AndroidUtilities.density, 48));
                        }
                        // The button is enabled when the comment is optional or the input holds
                        // text. Its click handler, ClickHandler with kind 7, is set again on every
                        // rebuild.
                        page.button.setEnabled(page.commentOption.optional || !TextUtils.isEmpty(page.commentInput.getText()));
                        page.button.setOnClickListener(new ClickHandler(page, (byte) 7));
                        ItemHolder3 buttonItem = ItemHolder3.custom(page.buttonContainer);
                        buttonItem.id = -4;
                        items.add(buttonItem);
                        height += 112;
                    }
                    ((ItemHolder3) ListAccess.getFromEnd(1, items)).last = true;
                    // The sponsored notice with a link-tagged text is shown only on the first page
                    // (depth 0) of a sponsored report. Its background layers a tinted gray colour
                    // under a tinted shadow drawable.
                    if (sheet.sponsored && page.depth == 0) {
                        Context context = page.getContext();
                        FrameLayout layout = new FrameLayout(context);
                        Drawable shadow = page.getContext().getResources().getDrawable(2131231352).mutate();
                        ThemeBinder.setDrawableColor(layout, shadow, Theme.keyShadow, sheet.resourcesProvider, PorterDuff.Mode.MULTIPLY);
                        ColorDrawable background = new ColorDrawable(-1);
                        ThemeBinder.setDrawableColor(layout, background, Theme.keyBackgroundGray, sheet.resourcesProvider, PorterDuff.Mode.SRC_IN);
                        LayeredDrawable combined = new LayeredDrawable(background, shadow, 0, 0);
                        combined.fullSize = true;
                        layout.setBackground(combined);
                        Context context1 = page.getContext();
                        TextView textView = new LinkTextView(context1, null);
                        textView.setTextSize(1, 14.0F);
                        String text = LocaleController.getString(2131744443, null);
                        textView.setText(AndroidUtilities.replaceLinkTags(sheet.resourcesProvider, null, text));
                        ThemeBinder.setTextColor(textView, Theme.keyGrayText, sheet.resourcesProvider);
                        textView.setGravity(17);
                        layout.addView(textView, LayoutHelper.createFrame(-1, -2.0F, 17, 16.0F, 16.0F, 16.0F, 16.0F));
                        ItemHolder3 infoItem = ItemHolder3.custom(layout);
                        infoItem.id = -3;
                        items.add(infoItem);
                        height += 46;
                    }
                }
                if (listView != null) {
                    int style = ReportSheet.defaultStyle;
                    // When the estimated content is taller than the container minus the status
                    // bar, the list keeps normal order. Otherwise the items are reversed and the
                    // layout manager is set to reverse. With an 800px container, a 50px status bar
                    // and 290dp at density 2 (580px), 750 is not less than 580, so the list is
                    // reversed.
                    if (sheet.containerView.getMeasuredHeight() - AndroidUtilities.statusBarHeight < AndroidUtilities.dp(height)) {
                        listView.layoutManager.setReverse(false);
                    } else {
                        Collections.reverse(items);
                        listView.layoutManager.setReverse(true);
                    }
                }
                return;
            }
            case 9: {
                // Lists unique resale gifts, one cell per gift, followed by loading placeholders.
                ResaleGiftsRegistry registry = (ResaleGiftsRegistry) target;
                ArrayList<ItemHolder3> arrayList = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment baseSearchFragment2 = (BaseSearchFragment) b;

                ResaleGiftsLoader loader = registry.giftsLoader;
                ArrayList list10 = loader.gifts;
                int size3 = list10.size();
                for (int i10 = 0; i10 < size3; i10++) {
                    TL_stars.TL_starGiftUnique starGiftUnique = (TL_stars.TL_starGiftUnique) list10.get(i10);
                    arrayList.add(GiftCellBinder.createItem(0, starGiftUnique, false, false, false, true, false));
                }
                if (loader.loading || !loader.endReached) {
                    // While loading or with more pages left, three placeholders with ids -1 to -3
                    // are added. When no gifts are loaded yet, twelve more with ids -4 to -15
                    // follow, giving a screen-filling skeleton of 15 cells.
                    for (int i11 = -1; i11 >= -3; i11--) {
                        ItemHolder3 holder10 = ItemHolder3.placeholder(i11, 34);
                        holder10.spanSize = 1;
                        arrayList.add(holder10);
                    }
                    if (loader.gifts.isEmpty()) {
                        for (int i13 = -4; i13 >= -15; i13--) {
                            ItemHolder3 holder12 = ItemHolder3.placeholder(i13, 34);
                            holder12.spanSize = 1;
                            arrayList.add(holder12);
                        }
                    }
                }
                // The empty view is shown only when no rows were produced and nothing is loading.
                registry.setEmptyVisible(arrayList.isEmpty() && !loader.loading);
                return;
            }
            case 10: {
                // Builds two sections: the owner's saved gifts that are not already selected, and
                // an optional resale section.
                ChatGiftOwner owner = (ChatGiftOwner) target;
                ArrayList<ItemHolder3> arrayList2 = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment fragment2 = (BaseSearchFragment) b;
                ChatObserver observer = owner.giftSource;
                if (observer != null) {
                    SavedStarGiftList giftList = observer.savedGifts;
                    ResaleGiftsLoader resaleList = observer.resaleGifts;
                    // When either source list is missing, no rows are added, not even the header.
                    if (giftList == null || resaleList == null) {
                        return;
                    }

                    ConnectionsManager man = ConnectionsManager.getInstance(owner.currentAccount);
                    // Craftability is judged against the server-synchronised time from
                    // ConnectionsManager, not the device clock.
                    int now = man.getCurrentTime();
                    arrayList2.add(ItemHolder3.headerWithId(-1, LocaleController.getString(2131748905, null)));

                    ArrayList list7 = giftList.gifts;
                    boolean listEmpty = true;
                    int loadedCount = 0;
                    for (Object item : list7) {
                        TL_stars.SavedStarGift starGift2 = (TL_stars.SavedStarGift) item;
                        // Gifts already in selectedIds, and those StarGiftUtils.isExcluded
                        // rejects, are skipped. The rest are listed but enabled only when
                        // can_craft_at is not in the future.
                        if (owner.selectedIds.contains(starGift2.gift.id) || StarGiftUtils.isExcluded(starGift2.gift)) {
                            continue;
                        }
                        boolean craftable = starGift2.can_craft_at <= now;
                        ItemHolder3 row2 = GiftCellBinder.createItem(0, starGift2.gift, false, true, false, false, true);
                        row2.enabled = craftable;
                        arrayList2.add(row2);
                        loadedCount++;
                        listEmpty = false;
                    }

                    // A finished list with nothing shown gets a text row instead of cells. An
                    // unfinished list gets placeholders no matter how many gifts are shown.
                    if (!giftList.loading && giftList.endReached) {
                        if (listEmpty) {
                            arrayList2.add(ItemHolder3.textRow(LocaleController.getString(2131748904, null)));
                        }
                    } else {
                        // 6 - loadedCount % 3 placeholders fill the partial row and then add one
                        // more full row. With 4 gifts, skip is 1, so 5 placeholders are added with
                        // ids 0 to 4. Their ids stay between -1 and 6.
                        int skip = loadedCount % 3;
                        int ids = 6 - skip;
                        for (int i4 = 0; i4 < ids; i4++) {
                            ItemHolder3 fake4 = ItemHolder3.placeholder((i4 - skip) + 1, 35);
                            fake4.spanSize = 1;
                            arrayList2.add(fake4);
                        }
                    }

                    // Once shown, the resale section stays visible because showResale is set, even
                    // if the total count later drops to 0.
                    if (resaleList.totalCount > 0 || owner.showResale) {
                        owner.showResale = true;
                        String titleRes = LocaleController.getString(2131748907, null);
                        ItemHolder3 headerHolder = new ItemHolder3(42);
                        headerHolder.id = -2;
                        headerHolder.text = titleRes;
                        arrayList2.add(headerHolder);
                        HorizontalScrollView prevListView = owner.filtersView;
                        if (prevListView != null) {
                            arrayList2.add(ItemHolder3.customWithId(-3, prevListView));
                        }
                        ArrayList gifts = resaleList.gifts;
                        int size6 = gifts.size();
                        for (int i = 0; i < size6; i++) {
                            TL_stars.TL_starGiftUnique starGiftUnique = (TL_stars.TL_starGiftUnique) gifts.get(i);
                            arrayList2.add(GiftCellBinder.createItem(0, starGiftUnique, false, true, false, true, true));
                        }
                        if (resaleList.loading || !resaleList.endReached) {
                            // Resale placeholders use ids 10 to 15, so they never clash with the
                            // saved-gift placeholder ids above.
                            for (int i12 = 10; i12 <= 15; i12++) {
                                ItemHolder3 pos = ItemHolder3.placeholder(i12, 35);
                                pos.spanSize = 1;
                                arrayList2.add(pos);
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                // The sheet's content view is the only row.
                InfoSheet sheet = (InfoSheet) target;
                ArrayList<ItemHolder3> items = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment fragment = (BaseSearchFragment) b;

                items.add(ItemHolder3.custom(sheet.contentView));
                return;
            }
            case 12: {
                PreviewSheet sheet = (PreviewSheet) target;
                ArrayList<ItemHolder3> items = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment fragment = (BaseSearchFragment) b;

                // Fixed ids let the adapter keep each view's identity across rebuilds. The action
                // row with id 2 appears only when an action exists, and it is placed after the
                // details row with id 3.
                items.add(ItemHolder3.customWithId(1, sheet.previewView));
                items.add(ItemHolder3.customWithId(3, sheet.detailsView));
                if (sheet.action != null) {
                    items.add(ItemHolder3.customWithId(2, sheet.actionView));
                }
                return;
            }
            case 13:
                // Block rows are filled by the static BlockFragment.fillItems, which receives the
                // target array as it stands.
                BlockFragment.fillItems((BlockFragment[]) target, (ArrayList) a, (BaseSearchFragment) b);
                return;
            case 14:
                // Reorders page blocks to match the new item order. See moveItems.
                moveItems(a, b);
                return;
            case 15: {
                // Sets up bitmap drawing for the pad. The first bitmap becomes a clamped
                // BitmapShader on a new anti-aliased Paint (flag 1), with a fresh identity Matrix.
                AmoledNumberPad pad = (AmoledNumberPad) target;
                Bitmap blocksList = (Bitmap) a;
                Bitmap payload = (Bitmap) b;

                pad.bitmap = blocksList;
                Paint paint = pad.paint = new Paint(1);
                Bitmap bitmap3 = pad.bitmap;
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                paint.setShader(pad.shader = new BitmapShader(bitmap3, tileMode, tileMode));
                pad.matrix = new Matrix();

                CenterCropDrawer drawer = pad.blurDrawer;
                // The second bitmap goes to the blur drawer, which is attached to the parent view.
                // The optional invalidate view is redrawn only when it is set.
                drawer.setBitmap(payload);
                ViewUtils.attach(drawer, pad.parentView);
                View view2 = pad.invalidateView;
                if (view2 != null) {
                    view2.invalidate();
                }
                return;
            }
            case 16: {
                PopupDialog callback4 = (PopupDialog) target;
                // The dialog's content view is the only row.
                ArrayList<ItemHolder3> arrayList4 = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment fragment3 = (BaseSearchFragment) b;

                arrayList4.add(ItemHolder3.custom(callback4.contentView));
                return;
            }
            case 17:
                // The branches from here to kind 20 delegate to private helpers that cast target
                // themselves.
                addParticipantRows(a, b);
                return;
            case 18:
                onParticipantsLoaded(a, b);
                return;
            case 19:
                addSavedGiftRows(a, b);
                return;
            case 20:
                addStoryRows(a, b);
                return;
            case 21: {
                // On success the returned updates go through the messages controller. A null
                // result is ignored and nothing is reported here.
                AccountFragment holder2 = (AccountHolder) target;
                TLRPC.Updates result2 = (TLRPC.Updates) a;
                TLRPC.TL_error error21 = (TLRPC.TL_error) b;

                if (result2 != null) {
                    holder2.getMessagesController().processUpdates(result2, false);
                }
                return;
            }
            case 22: {
                AlphaSetter sheet6 = (AlphaSetter) target;
                // The sheet fills the list itself.
                ArrayList<ItemHolder3> arrayList7 = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment fragment6 = (BaseSearchFragment) b;

                sheet6.fillItems(arrayList7);
                return;
            }
            case 23: {
                EmojiDiceGameView owner6 = (EmojiDiceGameView) target;
                ArrayList<ItemHolder3> arrayList8 = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment iw2 = (BaseSearchFragment) b;

                // The top and bottom layouts are each added only when they exist, in that order.
                LinearLayout group = owner6.topLayout;
                if (group != null) {
                    arrayList8.add(ItemHolder3.custom(group));
                }
                LinearLayout submitRow = owner6.bottomLayout;
                if (submitRow != null) {
                    arrayList8.add(ItemHolder3.custom(submitRow));
                }
                return;
            }
            case 24:
                addGiftPreviewRows(a, b);
                return;
            case 25:
                ((TextFormatter) target).buildItems((ArrayList) a, (BaseSearchFragment) b);
                return;
            case 26:
                addGiftOptionRows(a, b);
                return;
            case 27:
                addTopupOptionRows(a, b);
                return;
            case 28:
                addTopupFallbackRows(a, b);
                return;
            default: {
                // Builds a transaction list. Per-dialog transactions come from BotStarsController
                // state. Otherwise account-wide transactions come from the AccountInstance chosen
                // by tonMode. type indexes the transactions and endReached arrays in both cases.
                TransactionsList owner = (TransactionsList) target;
                ArrayList<ItemHolder3> items = (ArrayList<ItemHolder3>) a;
                BaseSearchFragment fragment = (BaseSearchFragment) b;

                boolean tonMode = owner.tonMode;
                int type = owner.type;
                long dialogId = owner.dialogId;
                int account = owner.currentAccount;
                // Per-dialog rows are clickable. The placeholder ids equal items.size() when each
                // is added, so they follow on from the row positions.
                if (dialogId != 0L) {
                    BotStarsController controller = BotStarsController.getInstance(account);
                    ArrayList transactions = controller.getState(dialogId).transactions[type];
                    int size = transactions.size();
                    int i = 0;
                    while (i < size) {
                        TL_stars.StarsTransaction transaction = (TL_stars.StarsTransaction) transactions.get(i);
                        i++;
                        int viewType = TransactionCellBinder.viewType;
                        ItemHolder3 row = ItemHolder3.ofBinder(TransactionCellBinder.class);
                        row.object = transaction;
                        row.clickable = true;
                        items.add(row);
                    }
                    if (!controller.getState(dialogId).endReached[type]) {
                        items.add(ItemHolder3.placeholder(items.size(), 7));
                        items.add(ItemHolder3.placeholder(items.size(), 7));
                        items.add(ItemHolder3.placeholder(items.size(), 7));
                    }
                } else {
                    // In tonMode with wallet earnings enabled, matching transactions are turned
                    // into wallet transaction rows and a recent pending withdrawal is shown on
                    // top.
                    AccountInstance instance = AccountInstance.getInstance(account, tonMode);
                    ArrayList[] lists = instance.transactions;
                    if (tonMode && WalletEarnings.isEnabled(account)) {
                        if (owner.peerCache == null) {
                            owner.peerCache = new PeerCache();
                        }
                        owner.walletAddress = org.telegram.ui.Wallet.c.C(account).x();
                        ArrayList transactions = lists[type];
                        PeerCache cache = owner.peerCache;
                        PendingWithdrawal pending = WalletEarnings.pending[account];
                        String address = org.telegram.ui.Wallet.c.C(account).x();
                        HashSet addresses = cache.addresses;
                        HashMap names = cache.names;
                        // The peer cache is reset to just the current wallet address before names
                        // are requested with request(4, …), so it never keeps addresses from an
                        // earlier rebuild.
                        addresses.clear();
                        names.clear();
                        if (address != null && !address.isEmpty()) {
                            addresses.add(address);
                        }
                        names.clear();
                        cache.request(4, new ArrayList<>(addresses));
                        // a withdrawal started within the last ten minutes is shown as pending
                        if (pending != null && pending.transactionId == null && System.currentTimeMillis() - pending.time <= 600000L && type != 1) {
                            // The synthetic pending row's id is "earnings:" plus the pending id.
                            // It is shown only while no real transaction id has been assigned, and
                            // never for type 1.
                            TL_wallet.walletTransaction walletTransaction = new TL_wallet.walletTransaction();
                            walletTransaction.id = "earnings:" + pending.id;
                            walletTransaction.pending = true;
                            walletTransaction.amount = pending.amount;
                            walletTransaction.date = pending.date;
                            walletTransaction.peer = new AddressPeer(address);
                            items.add(WalletTransactionBinder.createItem(walletTransaction, cache));
                        }
                        HashSet earningIds = WalletEarnings.getEarningIds(account);
                        int size = transactions.size();
                        int i = 0;
                        while (i < size) {
                            TL_stars.StarsTransaction transaction = (TL_stars.StarsTransaction) transactions.get(i);
                            i++;
                            String id = transaction.id;
                            // A transaction is shown as an earnings row when its id is a known
                            // earning id or equals the pending withdrawal's transaction id, and it
                            // has an amount. When it matches the pending one, its id reuses the
                            // pending id, so the row keeps the identity the synthetic pending row
                            // had.
                            if (id != null && (earningIds.contains(id) || pending != null && transaction.id.equals(pending.transactionId))
                                    && transaction.amount != null) {
                                TL_wallet.walletTransaction walletTransaction = new TL_wallet.walletTransaction();
                                walletTransaction.id = "earnings:"
                                        + (pending != null && transaction.id.equals(pending.transactionId) ? pending.id : transaction.id);
                                // A failed transaction is never marked pending. The amount is
                                // shown as an absolute value, so a debit of -5 appears as 5.
                                walletTransaction.pending = transaction.pending && !transaction.failed;
                                walletTransaction.failed = transaction.failed;
                                walletTransaction.amount = Math.abs(transaction.amount.amount);
                                walletTransaction.date = transaction.date;
                                walletTransaction.peer = new AddressPeer(address);
                                items.add(WalletTransactionBinder.createItem(walletTransaction, cache));
                            } else {
                                // Transactions that do not match stay as ordinary rows, which are
                                // not clickable on this account-wide path.
                                int viewType = TransactionCellBinder.viewType;
                                ItemHolder3 row = ItemHolder3.ofBinder(TransactionCellBinder.class);
                                row.object = transaction;
                                row.clickable = false;
                                items.add(row);
                            }
                        }
                    } else {
                        ArrayList transactions = lists[type];
                        int size = transactions.size();
                        int i = 0;
                        while (i < size) {
                            TL_stars.StarsTransaction transaction = (TL_stars.StarsTransaction) transactions.get(i);
                            i++;
                            int viewType = TransactionCellBinder.viewType;
                            ItemHolder3 row = ItemHolder3.ofBinder(TransactionCellBinder.class);
                            row.object = transaction;
                            row.clickable = false;
                            items.add(row);
                        }
                    }
                    // Three placeholders follow while the account list has more pages, with ids
                    // taken from the current row count.
                    if (!instance.endReached[type]) {
                        items.add(ItemHolder3.placeholder(items.size(), 7));
                        items.add(ItemHolder3.placeholder(items.size(), 7));
                        items.add(ItemHolder3.placeholder(items.size(), 7));
                    }
                }
                return;
            }
        }
    }

    // Reorders the page blocks to follow the new item order and fixes up nesting levels afterwards.
    private final void moveItems(Object obj, Object itemHoldersObj) {
        // The first argument is not read. The BlockFragment's blockRows is rewritten in place to
        // follow the order of the PageBlockHolder objects carried by the item list.
        BlockFragment fragment = (BlockFragment) target;
        ArrayList<ItemHolder3> itemHolders = (ArrayList<ItemHolder3>) itemHoldersObj;
        ArrayList targetBlockRows = fragment.blockRows;

        ArrayList<PageBlockHolder> registry = new ArrayList<>(itemHolders.size());
        int holderCount = itemHolders.size();
        for (int i = 0; i < holderCount; i++) {
            Object object = itemHolders.get(i).object;
            if (object instanceof PageBlockHolder) {
                registry.add((PageBlockHolder) object);
            }
        }
        // With fewer than two blocks there is nothing to reorder.
        if (registry.size() < 2) {
            return;
        }
        ArrayList<ArrayList> tileRows = new ArrayList<>();
        int min = Integer.MAX_VALUE;
        int max = -1;
        int rowCount = 0;
        int registrySize = registry.size();
        // Each block's span in blockRows is found: just its own row, or for a collapsed details
        // block its rows through findDetailsEnd inclusive, clamped to the list size. A collapsed
        // details block at 4 ending at 7 spans rows 4 to 7. Any block missing from blockRows
        // aborts the move.
        for (int i = 0; i < registrySize; i++) {
            PageBlockHolder status = registry.get(i);
            int holderIndex = targetBlockRows.indexOf(status);
            if (holderIndex < 0) {
                return;
            }
            int rowIndex = holderIndex + 1;
            if (BlockFragment.isDetailsBlock(status) && !((TL_iv.pageBlockDetails) status.block).open) {
                rowIndex = fragment.findDetailsEnd(holderIndex);
                if (rowIndex >= targetBlockRows.size()) {
                    rowIndex = targetBlockRows.size();
                } else {
                    rowIndex++;
                }
            }
            tileRows.add(new ArrayList(targetBlockRows.subList(holderIndex, rowIndex)));
            min = Math.min(min, holderIndex);
            max = Math.max(max, rowIndex);
            rowCount += rowIndex - holderIndex;
        }
        // The spans must tile one contiguous range exactly. Spans [2,4) and [4,7) total 5 rows,
        // which equals 7 - 2, so the move proceeds. A gap or an overlap makes the totals differ
        // and nothing is changed.
        if (rowCount != max - min) {
            return;
        }
        ArrayList transientRows = new ArrayList<>(rowCount);
        int tileCount = tileRows.size();
        for (int transientRow = 0; transientRow < tileCount; transientRow++) {
            transientRows.addAll(tileRows.get(transientRow));
        }
        // The range is rewritten only when the new order differs somewhere. The first mismatch
        // triggers the whole rewrite, which then returns, so an unchanged order does no work.
        for (int i5 = 0; i5 < transientRows.size(); i5++) {
            if (targetBlockRows.get(min + i5) != transientRows.get(i5)) {
                // Changes to the details adapter are bracketed by beginChange and endChange around
                // the whole update.
                BlockDetailsAdapter adapter = fragment.detailsAdapter;
                if (adapter != null) {
                    adapter.beginChange();
                }
                for (int block = 0; block < transientRows.size(); block++) {
                    targetBlockRows.set(min + block, (PageBlockHolder) transientRows.get(block));
                }
                // The block being edited adopts its neighbours' attributes: those of the previous
                // block, unless the next block has more. At the top of the list, emptyAttributes
                // stands in for the previous block. changed records whether the list was actually
                // replaced.
                PageBlockHolder marker = fragment.editingBlock;
                ArrayList repository = BlockFragment.emptyAttributes;
                boolean changed = false;
                if (marker != null) {
                    ArrayList markerAttributes = marker.attributes;
                    int blocks = targetBlockRows.indexOf(marker);
                    if (blocks >= 0) {
                        ArrayList previousAttributes = blocks > 0 ? ((PageBlockHolder) targetBlockRows.get(blocks - 1)).attributes : repository;
                        int nextIndex = blocks + 1;
                        if (nextIndex < targetBlockRows.size()) {
                            repository = ((PageBlockHolder) targetBlockRows.get(nextIndex)).attributes;
                        }
                        if (previousAttributes.size() < repository.size()) {
                            previousAttributes = repository;
                        }
                        if (!markerAttributes.equals(previousAttributes)) {
                            markerAttributes.clear();
                            markerAttributes.addAll(previousAttributes);
                            changed = true;
                        }
                    }
                }
                // checkChanges is called after the rows and attributes are rewritten, and its
                // result decides below whether a full adapter update is needed.
                boolean fillPlaceholderItemsResult = fragment.checkChanges();
                // Levels are renormalised top to bottom, skipping locked and details blocks.
                // Nested blocks copy the previous block's level, clamped at 0, and derive their
                // style from it. Other blocks may sit at most one level deeper than the previous
                // block: previous level 2 caps a level-5 block at 3, while a level-1 block keeps
                // 1.
                for (int i7 = 0; i7 < targetBlockRows.size(); i7++) {
                    PageBlockHolder current = (PageBlockHolder) targetBlockRows.get(i7);
                    if (!current.locked && !BlockFragment.isDetailsBlock(current)) {
                        PageBlockHolder previous = i7 > 0 ? (PageBlockHolder) targetBlockRows.get(i7 - 1) : null;
                        int value = previous != null ? Math.max(0, previous.level) : 0;
                        if (BlockFragment.isNestedBlock(current.block)) {
                            current.level = value;
                            if (value > 0) {
                                current.levelStyle = previous.levelStyle > 0 ? 1 : 0;
                                current.joinedTop = false;
                                current.joinedBottom = false;
                            }
                        } else {
                            int cur = current.level;
                            if (cur > ++value) {
                                current.level = value;
                            } else {
                                value = cur;
                            }
                        }
                        // A block ending at level 0 or below has its level, style and join flags
                        // cleared.
                        if (value <= 0) {
                            current.level = 0;
                            current.levelStyle = 0;
                            current.joinedTop = false;
                            current.joinedBottom = false;
                        }
                    }
                }
                // Items are rebuilt and saved first. A full adapter update runs only when
                // attributes changed or checkChanges returned true, and the list is refreshed in
                // both cases.
                fragment.rebuildItems();
                fragment.saveState();
                if (!changed && !fillPlaceholderItemsResult) {
                    fragment.refreshList();
                } else {
                    fragment.listAdapter.update(true);
                    fragment.refreshList();
                }
                BlockDetailsAdapter adapter3 = fragment.detailsAdapter;
                if (adapter3 != null) {
                    adapter3.endChange();
                }
                return;
            }
        }
    }

    private final void addParticipantRows(Object owner, Object callback) {
        // Builds a peer picker from search results or from the admin and member lists. Rows are
        // deduplicated by dialog id, and a row is checked when it matches selectedPeer.
        GradientOwner owner2 = (GradientOwner) target;
        ArrayList<ItemHolder3> listItems = (ArrayList<ItemHolder3>) owner;
        BaseSearchFragment fragment2 = (BaseSearchFragment) callback;
        ChannelHolder2 searchHolder = owner2.searchResults;
        ChannelHolder2 membersHolder = owner2.members;
        TLRPC.User creator = owner2.creator;
        ChannelHolder2 adminsHolder = owner2.admins;
        // When either the admins or the members holder is missing, no rows are added, not even the
        // spacer.
        if (adminsHolder == null) {
            return;
        }
        ArrayList admins = adminsHolder.participants;
        if (membersHolder == null) {
            return;
        }
        ArrayList members = membersHolder.participants;
        HashSet<Long> set = new HashSet<Long>();
        // The set starts with the user's own id, so the current user is never offered as a choice.
        set.add(UserConfig.getInstance(owner2.currentAccount).getClientUserId());
        // The 64dp spacer with id 3 is always the first row, so a list of size 1 after a search
        // means no results were found.
        listItems.add(ItemHolder3.spacerWithId(0x03, AndroidUtilities.dp(64.0f)));

        // A non-empty search query shows only search results, with shimmers while searching and
        // the empty view when nothing matched.
        if (searchHolder != null && !TextUtils.isEmpty(searchHolder.filter.query)) {
            ArrayList found = searchHolder.participants;
            int foundCount = found.size();
            for (int i = 0; i < foundCount; i++) {
                TLObject peer = (TLObject) found.get(i);
                if (!set.contains(DialogObject.getPeerDialogId(peer))) {
                    set.add(DialogObject.getPeerDialogId(peer));
                    ItemHolder3 peerItem = ItemHolder3.peer(peer);
                    peerItem.setChecked(DialogObject.getPeerDialogId(peer) == DialogObject.getPeerDialogId(owner2.selectedPeer));
                    listItems.add(peerItem);
                }
            }
            if (searchHolder.loading) {
                listItems.add(ItemHolder3.shimmer(29));
                listItems.add(ItemHolder3.shimmer(29));
                listItems.add(ItemHolder3.shimmer(29));
            }
            if (listItems.size() == 1) {
                listItems.add(ItemHolder3.custom(owner2.emptyView));
            }
            return;
        }

        // The creator is listed first under the admins header, but only when the creator also
        // appears in the admins list. needAdmins then stops the header from being added twice.
        boolean needAdmins = true;
        if (creator != null) {
            boolean creatorIsAdmin = false;
            int adminCount = admins.size();
            for (int i = 0; i < adminCount; i++) {
                TLObject admin = (TLObject) admins.get(i);
                if (DialogObject.getPeerDialogId(admin) == DialogObject.getPeerDialogId(creator)) {
                    creatorIsAdmin = true;
                    break;
                }
            }
            if (creatorIsAdmin && !set.contains(DialogObject.getPeerDialogId(creator))) {
                listItems.add(ItemHolder3.header(LocaleController.getString(ChatObject.isChannel(owner2.chat) ? 2131752193 : 2131748431, null)));
                set.add(DialogObject.getPeerDialogId(creator));
                ItemHolder3 creatorItem = ItemHolder3.peer(creator);
                creatorItem.setChecked(DialogObject.getPeerDialogId(creator) == DialogObject.getPeerDialogId(owner2.selectedPeer));
                listItems.add(creatorItem);
                needAdmins = false;
            }
        }

        int adminCount = admins.size();
        for (int i = 0; i < adminCount; i++) {
            TLObject admin = (TLObject) admins.get(i);
            if (set.contains(DialogObject.getPeerDialogId(admin))) {
                continue;
            }
            if (needAdmins) {
                listItems.add(ItemHolder3.header(LocaleController.getString(ChatObject.isChannel(owner2.chat) ? 2131752193 : 2131748431, null)));
                needAdmins = false;
            }
            set.add(DialogObject.getPeerDialogId(admin));
            ItemHolder3 adminItem = ItemHolder3.peer(admin);
            adminItem.setChecked(DialogObject.getPeerDialogId(admin) == DialogObject.getPeerDialogId(owner2.selectedPeer));
            listItems.add(adminItem);
        }
        // Three shimmer rows mark admins that are still loading.
        if (adminsHolder.loading) {
            listItems.add(ItemHolder3.shimmer(29));
            listItems.add(ItemHolder3.shimmer(29));
            listItems.add(ItemHolder3.shimmer(29));
        }
        boolean needRegular = true;
        // A creator who is not among the admins heads the members section instead. needRegular
        // prevents a second header.
        if (creator != null && !set.contains(DialogObject.getPeerDialogId(creator))) {
            listItems.add(ItemHolder3.header(LocaleController.getString(ChatObject.isChannel(owner2.chat) ? 2131751928 : 2131748359, null)));
            set.add(DialogObject.getPeerDialogId(creator));
            ItemHolder3 creatorItem = ItemHolder3.peer(creator);
            creatorItem.setChecked(DialogObject.getPeerDialogId(creator) == DialogObject.getPeerDialogId(owner2.selectedPeer));
            listItems.add(creatorItem);
            needRegular = false;
        }
        int memberCount = members.size();
        for (int memberIndex = 0; memberIndex < memberCount; memberIndex++) {
            TLObject member = (TLObject) members.get(memberIndex);
            if (!set.contains(DialogObject.getPeerDialogId(member))) {
                if (needRegular) {
                    listItems.add(ItemHolder3.header(LocaleController.getString(ChatObject.isChannel(owner2.chat) ? 2131751928 : 2131748359, null)));
                    needRegular = false;
                }
                set.add(DialogObject.getPeerDialogId(member));
                ItemHolder3 memberItem = ItemHolder3.peer(member);
                memberItem.setChecked(DialogObject.getPeerDialogId(member) == DialogObject.getPeerDialogId(owner2.selectedPeer));
                listItems.add(memberItem);
            }
        }
        // Member shimmers appear only when some members are already loaded and more are loading.
        if (!members.isEmpty() && membersHolder.loading) {
            listItems.add(ItemHolder3.shimmer(29));
            listItems.add(ItemHolder3.shimmer(29));
            listItems.add(ItemHolder3.shimmer(29));
        }
    }

    private final void onParticipantsLoaded(Object response, Object error) {
        // Applies one page of channel participants to the holder's list, then runs the waiting
        // callbacks.
        ChannelHolder2 source18 = (ChannelHolder2) target;
        TLRPC.channels_ChannelParticipants response18 = (TLRPC.channels_ChannelParticipants) response;
        TLRPC.TL_error error18 = (TLRPC.TL_error) error;
        int id18 = source18.currentAccount;
        ArrayList pending18 = source18.callbacks;
        ArrayList list18 = source18.participants;

        if (error18 != null) {
            // A pending reset is applied even on error, so stale entries from a previous filter
            // are not shown. An error also ends paging and stops loading before the callbacks run.
            if (source18.needsReset) {
                list18.clear();
                source18.needsReset = false;
            }
            source18.endReached = true;
            source18.loading = false;

            int l5 = pending18.size();
            for (int i5 = 0; i5 < l5; i5++) {
                ((Runnable) pending18.get(i5)).run();
            }
        } else {
            // Users and chats are registered with the messages controller before peers are
            // resolved, so getPeer can find them. Participants whose peer still cannot be resolved
            // are skipped.
            MessagesController.getInstance(id18).putUsers(response18.users, false);
            MessagesController.getInstance(id18).putChats(response18.chats, false);

            if (source18.needsReset) {
                list18.clear();
                source18.needsReset = false;
            }
            int l = response18.participants.size();
            for (int i = 0; i < l; i++) {
                TLRPC.ChannelParticipant participant = response18.participants.get(i);
                long uid = DialogObject.getPeerDialogId(participant.peer);
                TLObject user18 = MessagesController.getInstance(id18).getPeer(uid);
                if (user18 != null) {
                    list18.add(user18);
                }
            }
            // A page with fewer than 30 participants marks the end of the list.
            if (response18.participants.size() < 30) {
                source18.endReached = true;
            }
            source18.loading = false;
            int l5 = pending18.size();
            for (int i5 = 0; i5 < l5; i5++) {
                ((Runnable) pending18.get(i5)).run();
            }
        }
    }

    private final void addSavedGiftRows(Object listObj, Object callbackObj) {
        // Lists saved gifts that can still be added to the collection, with check state from
        // selectedIds, between a 16dp top spacer and a 68dp bottom spacer.
        ChatVoiceReviewSheet sheet9 = (ChatVoiceReviewSheet) target;
        ArrayList<ItemHolder3> arrayList9 = (ArrayList<ItemHolder3>) listObj;
        BaseSearchFragment fragment8 = (BaseSearchFragment) callbackObj;

        SavedStarGiftList owner7 = sheet9.giftList;
        if (owner7 == null)
            return;
        ArrayList list13 = owner7.gifts;
        arrayList9.add(ItemHolder3.spacer(AndroidUtilities.dp(16.0f)));
        // On the first load, with no gifts yet, nine placeholders are shown (three rows of three)
        // instead of cells.
        if (owner7.loading && list13.isEmpty()) {
            ItemHolder3 placeholder1 = ItemHolder3.placeholder(1, 34);
            placeholder1.spanSize = 1;
            arrayList9.add(placeholder1);
            ItemHolder3 placeholder2 = ItemHolder3.placeholder(2, 34);
            placeholder2.spanSize = 1;
            arrayList9.add(placeholder2);
            ItemHolder3 placeholder3 = ItemHolder3.placeholder(3, 34);
            placeholder3.spanSize = 1;
            arrayList9.add(placeholder3);
            ItemHolder3 placeholder4 = ItemHolder3.placeholder(4, 34);
            placeholder4.spanSize = 1;
            arrayList9.add(placeholder4);
            ItemHolder3 placeholder5 = ItemHolder3.placeholder(5, 34);
            placeholder5.spanSize = 1;
            arrayList9.add(placeholder5);
            ItemHolder3 placeholder6 = ItemHolder3.placeholder(6, 34);
            placeholder6.spanSize = 1;
            arrayList9.add(placeholder6);
            ItemHolder3 placeholder7 = ItemHolder3.placeholder(7, 34);
            placeholder7.spanSize = 1;
            arrayList9.add(placeholder7);
            ItemHolder3 placeholder8 = ItemHolder3.placeholder(8, 34);
            placeholder8.spanSize = 1;
            arrayList9.add(placeholder8);
            ItemHolder3 placeholder9 = ItemHolder3.placeholder(9, 34);
            placeholder9.spanSize = 1;
            arrayList9.add(placeholder9);
        } else {
            int l6 = list13.size();
            int span = 3;
            for (int idx12 = 0; idx12 < l6; idx12++) {
                TL_stars.SavedStarGift g10 = (TL_stars.SavedStarGift) list13.get(idx12);
                // Gifts already in the sheet's collection are left out.
                if (!g10.collection_id.contains(sheet9.collectionId)) {
                    int cellIdx = GiftCellBinder.viewType;
                    ItemHolder3 cell11 = ItemHolder3.ofBinder(GiftCellBinder.class);
                    cell11.spanSize = 1;
                    cell11.intValue = 0;
                    cell11.object = g10;
                    cell11.clickable = true;
                    cell11.highlighted = true;
                    cell11.selectable = false;
                    HashSet selectedIds = sheet9.selectedIds;
                    int msgId = g10.msg_id;
                    // Selection is keyed by msg_id, or by saved_id when msg_id is 0.
                    cell11.setChecked(selectedIds.contains(msgId == 0 ? g10.saved_id : (long) msgId));
                    cell11.spanSize = 1;
                    arrayList9.add(cell11);
                    // span counts down the free cells in the last row of three. After 5 listed
                    // gifts it is 1, so one placeholder completes the row while more are loading.
                    if (--span == 0) {
                        span = 3;
                    }
                }
            }
            if (owner7.loading || !owner7.endReached) {
                int loadingCount = 0;
                while (loadingCount < (span <= 0 ? 3 : span)) {
                    loadingCount++;
                    ItemHolder3 pos = ItemHolder3.placeholder(loadingCount, 34);
                    pos.spanSize = 1;
                    arrayList9.add(pos);
                }
            }
        }
        arrayList9.add(ItemHolder3.spacer(AndroidUtilities.dp(68.0f)));
    }

    private final void addStoryRows(Object listCallback, Object fragment) {
        // Lays out story cells in owner.columns columns, with check state from selectedStories,
        // between a 16dp top spacer and a 68dp bottom spacer.
        StoryGridOwner owner5 = (StoryGridOwner) target;
        ArrayList<ItemHolder3> arrayList6 = (ArrayList<ItemHolder3>) listCallback;
        BaseSearchFragment fragment5 = (BaseSearchFragment) fragment;

        int id7 = owner5.columns;
        PlayerControls c4 = owner5.storiesList;
        if (c4 == null)
            return;
        arrayList6.add(ItemHolder3.spacer(AndroidUtilities.dp(16.0f)));
        ArrayList players6 = c4.messages;

        int l10 = players6.size();
        int col3 = id7;
        for (int idx14 = 0; idx14 < l10; idx14++) {
            MessageObject msg = (MessageObject) players6.get(idx14);
            int cellIdx = StickerCellBinder.viewType;
            ItemHolder3 cell25 = ItemHolder3.ofBinder(StickerCellBinder.class);
            cell25.spanSize = 1;
            cell25.intValue = 0;
            cell25.object = msg;
            TL_stories.StoryItem storyItem;
            // longValue holds the story id, or -1 when the message has no story item.
            cell25.longValue = msg != null && (storyItem = msg.storyItem) != null ? storyItem.id : -1L;
            cell25.highlighted = true;
            cell25.columns = id7;
            cell25.setChecked(owner5.selectedStories.containsKey(msg.getId()));
            cell25.spanSize = 1;
            arrayList6.add(cell25);
            // col3 counts down the free cells in the last row. With 4 columns and 6 stories it
            // ends at 2, so two placeholders complete the row while loading or while more pages
            // remain.
            if (--col3 == 0) {
                col3 = id7;
            }
        }
        if (c4.isLoading() || !c4.endReached) {
            int loadingCount = 0;
            while (loadingCount < (col3 <= 0 ? id7 : col3)) {
                loadingCount++;
                ItemHolder3 pos3 = ItemHolder3.placeholder(loadingCount, 34);
                pos3.spanSize = 1;
                arrayList6.add(pos3);
            }
        }
        arrayList6.add(ItemHolder3.spacer(AndroidUtilities.dp(68.0f)));
    }

    private final void addGiftPreviewRows(Object listCallback, Object fragment) {
      // Builds the attribute preview list for the selected tab: models, backdrops or symbols. Each
      // row pairs the listed attribute with the other two drawn from their cyclers.
      DismissableDialog source24 = (DismissableDialog) target;
      ArrayList<ItemHolder3> arrayList14 = (ArrayList<ItemHolder3>) listCallback;
      BaseSearchFragment iw3 = (BaseSearchFragment) fragment;
      ArrayList list19 = source24.extraModels;
      boolean crafting = source24.crafting;
      AttributeCycler modelCycler2 = source24.modelCycler;
      ArrayList patterns2 = source24.patterns;
      ArrayList list24 = source24.backdrops;
      AttributeCycler attributeCycler = source24.patternCycler;
      AttributeCycler cycler3 = source24.backdropCycler;
      ArrayList list21 = source24.models;
      // Nothing is added when models, backdrops or patterns are missing.
      if (list21 == null || list24 == null || patterns2 == null)
        return;
      arrayList14.add(ItemHolder3.spacer(AndroidUtilities.dp(315.0F)));
      // Each cycler is rewound to index 0 and advanced once before rows are built, so every
      // rebuild pairs the attributes in the same sequence.
      cycler3.index = 0;
      cycler3.next();
      attributeCycler.index = 0;
      attributeCycler.next();
      modelCycler2.index = 0;
      modelCycler2.next();
      int mode2 = source24.tabsView.position;
      // Tab 0 lists the models, then the extra models under their own count heading when there are
      // any. Tab 1 lists backdrops and tab 2 lists patterns. Any other position leaves only the
      // spacer.
      if (mode2 == 0) {
        String countKey = "GiftPreviewCountModels";
        String style3 = LocaleController.formatPluralString(',', crafting ? "GiftPreviewCountModelsCrafting" : "GiftPreviewCountModels", list21.size());
        arrayList14.add(ItemHolder3.textRow(AndroidUtilities.replaceTags(style3)));
        for (int i = 0; i < list21.size(); i++) {
          TL_stars.starGiftAttributeModel m17 = (TL_stars.starGiftAttributeModel) list21.get(i);
          ModelCombo combo4 = new ModelCombo((TL_stars.starGiftAttributeBackdrop) cycler3.next(), (TL_stars.starGiftAttributePattern) attributeCycler.next(), m17);
          arrayList14.add(AttributeRowFactory.create(mode2, combo4));
        }
        if (!list19.isEmpty()) {
          // While crafting, the extra-model heading uses its own key. Otherwise it repeats the
          // first heading's key with the extra count.
          String style4 = LocaleController.formatPluralString(',', crafting ? "GiftPreviewCountModelsCrafting2" : countKey, list19.size());
          arrayList14.add(ItemHolder3.textRow(AndroidUtilities.replaceTags(style4)));
          for (int i = 0; i < list19.size(); i++) {
            TL_stars.starGiftAttributeModel m18 = (TL_stars.starGiftAttributeModel) list19.get(i);
            ModelCombo combo5 = new ModelCombo((TL_stars.starGiftAttributeBackdrop) cycler3.next(), (TL_stars.starGiftAttributePattern) attributeCycler.next(), m18);
            arrayList14.add(AttributeRowFactory.create(mode2, combo5));
          }
        }
      } else if (mode2 == 1) {
        String style5 = LocaleController.formatPluralString(',', "GiftPreviewCountBackdrops", list24.size());
        arrayList14.add(ItemHolder3.textRow(AndroidUtilities.replaceTags(style5)));
        for (int i = 0; i < list24.size(); i++) {
          TL_stars.starGiftAttributeBackdrop backdrop = (TL_stars.starGiftAttributeBackdrop) list24.get(i);
          ModelCombo combo6 = new ModelCombo(backdrop, (TL_stars.starGiftAttributePattern) attributeCycler.next(), (TL_stars.starGiftAttributeModel) modelCycler2.next());
          arrayList14.add(AttributeRowFactory.create(mode2, combo6));
        }
      } else if (mode2 == 2) {
        String style6 = LocaleController.formatPluralString(',', "GiftPreviewCountSymbols", patterns2.size());
        arrayList14.add(ItemHolder3.textRow(AndroidUtilities.replaceTags(style6)));
        for (int i = 0; i < patterns2.size(); i++) {
          TL_stars.starGiftAttributePattern pattern = (TL_stars.starGiftAttributePattern) patterns2.get(i);
          ModelCombo combo7 = new ModelCombo((TL_stars.starGiftAttributeBackdrop) cycler3.next(), pattern, (TL_stars.starGiftAttributeModel) modelCycler2.next());
          arrayList14.add(AttributeRowFactory.create(mode2, combo7));
        }
      }
    }

    private final void addGiftOptionRows(Object rowsObj, Object fragObj) {
        // Lists the gift options between the owner's header and footer views. When collapsed,
        // extended options are hidden behind a show-more row.
        OptionsOwner owner = (OptionsOwner) target;
        ArrayList<ItemHolder3> rows = (ArrayList<ItemHolder3>) rowsObj;
        BaseSearchFragment basefrag = (BaseSearchFragment) fragObj;
        rows.add(ItemHolder3.custom(owner.headerView));
        rows.add(ItemHolder3.sectionHeader(LocaleController.getString(2131742050, null)));
        ArrayList options = AccountInstance.getInstance(owner.currentAccount, false).getGiftOptions();
        if (options != null && !options.isEmpty()) {
            int counter = 0;
            int ind = 1;
            for (int i = 0; i < options.size(); i++) {
                TL_stars.TL_starsGiftOption item = (TL_stars.TL_starsGiftOption) options.get(i);
                // Hidden extended options are counted but take no position. ind is the 1-based
                // display position of shown rows, while the row id stays the option's index in the
                // full list.
                if (!owner.expanded && item.extended) {
                    counter++;
                } else {
                    int next = ind + 1;
                    int viewType = OptionCellBinder.viewType;
                    ItemHolder3 row = ItemHolder3.ofBinder(OptionCellBinder.class);
                    row.id = i;
                    row.intValue = ind;
                    // The stars value is stored in longValue and also drives the plural count
                    // text. The price subtext is null while the store price is loading.
                    row.text = LocaleController.formatPluralString(' ', "StarsCount", (int) (row.longValue = item.stars));
                    row.subtext = item.loadingStorePrice ? null : UserConfig.getInstance().formatPrice(item.amount, item.currency);
                    row.object = item;
                    rows.add(row);
                    ind = next;
                }
            }
            boolean expanded = owner.expanded;
            // The show-more row with id -1 is added only when the list is collapsed and at least
            // one option was hidden.
            if (!expanded && counter > 0) {
                String key = LocaleController.getString(expanded ? 2131746332 : 2131746323, null);
                boolean isShowMore = !owner.expanded;
                int viewType = DividerCellBinder.viewType;
                ItemHolder3 action = ItemHolder3.ofBinder(DividerCellBinder.class);
                action.id = -1;
                action.text = key;
                action.highlighted = isShowMore;
                action.clickable = true;
                rows.add(action);
            }
        } else {
            // With no options yet, three shimmer rows stand in.
            rows.add(ItemHolder3.shimmer(31));
            rows.add(ItemHolder3.shimmer(31));
            rows.add(ItemHolder3.shimmer(31));
        }
        rows.add(ItemHolder3.custom(owner.footerView));
    }

    private final void addTopupOptionRows(Object rowsObj, Object fragObj) {
        // Lists top-up options that cover requiredStars, between the header and footer views. When
        // showOptions is false, only those two views are added.
        ConfirmDialog owner = (ConfirmDialog) target;
        ArrayList<ItemHolder3> rows = (ArrayList<ItemHolder3>) rowsObj;
        BaseSearchFragment basefrag = (BaseSearchFragment) fragObj;
        long requiredStars = owner.requiredStars;
        ChannelHolder headerView = owner.headerView;
        rows.add(ItemHolder3.customItem(headerView));
        boolean showOptions = owner.showOptions;
        if (showOptions) {
            ListUtils.addSectionHeader(2131742050, null, rows);
        }
        ArrayList options = AccountInstance.getInstance(owner.currentAccount, false).getTopupOptions();
        if (showOptions) {
            if (options == null || options.isEmpty()) {
                rows.add(ItemHolder3.shimmer(31));
                rows.add(ItemHolder3.shimmer(31));
                rows.add(ItemHolder3.shimmer(31));
            } else {
                int valid = 0;
                int extendedHidden = 0;
                boolean hasExtended = false;
                int ind = 1;
                for (int i = 0; i < options.size(); i++) {
                    TL_stars.TL_starsTopupOption item = (TL_stars.TL_starsTopupOption) options.get(i);
                    // Options below requiredStars are ignored. The first eligible option is shown
                    // even if extended, because hasExtended turns true only after a row is added.
                    // Later extended options are hidden while collapsed.
                    if (item.stars >= requiredStars) {
                        if (!item.extended || owner.expanded || !hasExtended) {
                            ItemHolder3 row = OptionCellBinder.createItem(i, ind, item);
                            ind++;
                            rows.add(row);
                            valid++;
                            hasExtended = true;
                        } else {
                            extendedHidden++;
                        }
                    }
                }
                // With fewer than 3 shown, everything already in rows is discarded and every
                // eligible option is listed, extended ones included. For requiredStars 100 and
                // options 50, 250 (extended), 500 and 1000 (extended), two are shown first, then
                // the rebuild lists 250, 500 and 1000 and sets expanded.
                if (valid < 3) {
                    rows.clear();
                    rows.add(ItemHolder3.custom(headerView));
                    rows.add(ItemHolder3.sectionHeader(LocaleController.getString(2131742050, null)));
                    ind = 1;
                    int valid2 = 0;
                    for (int i = 0; i < options.size(); i++) {
                        TL_stars.TL_starsTopupOption item = (TL_stars.TL_starsTopupOption) options.get(i);
                        if (item.stars >= requiredStars) {
                            ItemHolder3 row = OptionCellBinder.createItem(i, ind, item);
                            rows.add(row);
                            valid2++;
                            ind++;
                        }
                    }
                    // When no option covers requiredStars, every option is listed, followed by a
                    // show-more row if options were hidden. Otherwise expanded is set so later
                    // rebuilds keep the full list.
                    if (valid2 == 0) {
                        for (int i = 0; i < options.size(); i++) {
                            TL_stars.TL_starsTopupOption item = (TL_stars.TL_starsTopupOption) options.get(i);
                            ItemHolder3 row = OptionCellBinder.createItem(i, ind, item);
                            rows.add(row);
                            ind++;
                        }
                        boolean expanded = owner.expanded;
                        if (!expanded && extendedHidden > 0) {
                            String key = LocaleController.getString(expanded ? 2131746332 : 2131746323, null);
                            boolean isShowMore = !owner.expanded;
                            int viewType = DividerCellBinder.viewType;
                            ItemHolder3 action = ItemHolder3.ofBinder(DividerCellBinder.class);
                            action.id = -1;
                            action.text = key;
                            action.highlighted = isShowMore;
                            action.clickable = true;
                            rows.add(action);
                        }
                    } else {
                        owner.expanded = true;
                    }
                } else if (valid > 0) {
                    // With at least three shown, a show-more row is added only when the list is
                    // collapsed and options were hidden.
                    boolean expanded = owner.expanded;
                    if (!expanded && extendedHidden > 0) {
                        String key2 = LocaleController.getString(expanded ? 2131746332 : 2131746323, null);
                        boolean isShowMore2 = !owner.expanded;
                        int viewType = DividerCellBinder.viewType;
                        ItemHolder3 action2 = ItemHolder3.ofBinder(DividerCellBinder.class);
                        action2.id = -1;
                        action2.text = key2;
                        action2.highlighted = isShowMore2;
                        action2.clickable = true;
                        rows.add(action2);
                    }
                } else {
                    for (int i = 0; i < options.size(); i++) {
                        TL_stars.TL_starsTopupOption item = (TL_stars.TL_starsTopupOption) options.get(i);
                        ItemHolder3 row = OptionCellBinder.createItem(i, ind, item);
                        rows.add(row);
                        ind++;
                    }
                }
            }
        }
        rows.add(ItemHolder3.custom(owner.footerView));
    }

    private final void addTopupFallbackRows(Object rowsObj, Object fragObj) {
        // Lists every top-up option between a section header and the footer view. Extended options
        // are hidden while collapsed.
        BalanceSheet owner = (BalanceSheet) target;
        ArrayList<ItemHolder3> rows = (ArrayList<ItemHolder3>) rowsObj;
        BaseSearchFragment basefrag = (BaseSearchFragment) fragObj;
        ListUtils.addSectionHeader(2131742050, null, rows);
        ArrayList options = AccountInstance.getInstance(owner.currentAccount, false).getTopupOptions();
        // Five shimmer rows stand in until options arrive.
        if (options == null || options.isEmpty()) {
            rows.add(ItemHolder3.shimmer(31));
            rows.add(ItemHolder3.shimmer(31));
            rows.add(ItemHolder3.shimmer(31));
            rows.add(ItemHolder3.shimmer(31));
            rows.add(ItemHolder3.shimmer(31));
        } else {
            int ind = 1;
            int extendedHiddenCount = 0;

            for (int i = 0; i < options.size(); i++) {
                TL_stars.TL_starsTopupOption item = (TL_stars.TL_starsTopupOption) options.get(i);
                // Hidden options only raise the count. ind numbers the shown rows from 1, and each
                // row keeps its index in the full list.
                if (item.extended && !owner.expanded) {
                    extendedHiddenCount++;
                } else {
                    ItemHolder3 row = OptionCellBinder.createItem(i, ind, item);
                    ind++;
                    rows.add(row);
                }
            }
            boolean expanded = owner.expanded;
            // The show-more row with id -1 appears only when collapsed and at least one option was
            // hidden.
            if (!expanded && extendedHiddenCount > 0) {
                String key3 = LocaleController.getString(expanded ? 2131746332 : 2131746323, null);
                boolean isShm = !owner.expanded;
                int share3 = DividerCellBinder.viewType;
                ItemHolder3 act3 = ItemHolder3.ofBinder(DividerCellBinder.class);
                act3.id = -1;
                act3.text = key3;
                act3.highlighted = isShm;
                act3.clickable = true;
                rows.add(act3);
            }
        }
        rows.add(ItemHolder3.custom(owner.footerView));
    }
}
