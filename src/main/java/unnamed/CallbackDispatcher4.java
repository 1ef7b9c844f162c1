/*
 * Routes callbacks from many listener interfaces through one class, where each instance holds a
 * target, an extra argument and an opcode fixed at construction. Methods shared by several callers
 * switch on the opcode to decide which types target and extra are cast to and what to do with
 * them. Single-purpose methods ignore the opcode and always cast to one pair of types. Callers
 * must pair the opcode with the interface they register the instance under, because a mismatched
 * pair ends in a ClassCastException at the first cast. Nothing is shared between instances; the
 * three final fields are the only state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestTimeDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TwoStepVerificationActivity;

public final class CallbackDispatcher4 implements ChangeListener, ActivityReadyCallback, TouchRectListener, RequestTimeDelegate, ResultListener, SwipeListener, ItemsConsumer, NativeAdListener, FragmentCloseListener, PlaybackController, PasswordCheckListener {
    /**
     * Primary object of the callback; its type depends on the method called and, in the switching
     * methods, on the opcode.
     */
    public final Object target;
    /**
     * Second argument captured with target and cast per branch in the same way.
     */
    public final Object extra;
    /**
     * Selects the branch in setItems, onResult and onDialogAction; values with no case of their
     * own fall to that method's default branch.
     */
    public final byte opcode;

    /**
     * No check is made here; a wrong pairing of objects and opcode only shows up when a callback
     * casts them.
     */
    public CallbackDispatcher4(Object target, Object extra, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Ignores the opcode. The previous chat fragment, when present, is removed from the stack
     * before the profile fragment finishes. Only then is USER_INFO_UPDATED posted with the
     * fragment's user id, the captured user, null and the flag z.
     */
    @Override
    public final void onFragmentClosed(boolean z) {
        BotProfileFragment fragment = (BotProfileFragment) this.target;
        TLRPC.User user = (TLRPC.User) this.extra;
        org.telegram.ui.ActionBar.BaseFragment dialog = fragment.getPreviousChatFragment();
        if (dialog != null) {
            dialog.removeSelfFromStack();
        }
        fragment.finishFragment();
        fragment.getNotificationCenter().postNotification(NotificationCenter.USER_INFO_UPDATED, fragment.userId, user, null, z);
    }

    @Override
    public final void setItems(Message2 message, List list) {
        byte opcode = this.opcode;
        Object extra = this.extra;
        Object target = this.target;
        switch (opcode) {
            // Opcode 21 handles a billing query result against the user config. Only a zero result
            // code with a non-null list is inspected; otherwise purchaseCount and the flag keep
            // their earlier values.
            case 21:
                {
                    UserConfig userConfig = (UserConfig) target;
                    TaggedHolder holder = (TaggedHolder) extra;
                    if (message.code == 0 && list != null) {
                        userConfig.purchaseCount = list.size();
                        // Each purchase's SKU list is scanned. Any SKU containing "remove_ads"
                        // sets the flag at once, before verification has finished, so the branch
                        // after the loop sees it straight away.
                        for (Purchase purchase : (List<Purchase>) list) {
                            ArrayList list1 = purchase.d();
                            int size = list1.size();
                            int i = 0;
                            while (i < size) {
                                Object element = list1.get(i);
                                i++;
                                String sku = (String) element;
                                if (sku.contains("remove_ads")) {
                                    userConfig.removeAdsPurchased = true;
                                    KeyManager keyManager = new KeyManager((byte) 12);
                                    String purchaseToken = purchase.c();
                                    String userId = "" + UserConfig.getInstance(UserConfig.selectedAccount).getUserId();
                                    LazyExtractor extractor = new LazyExtractor(userConfig, holder = holder, false);
                                    FirebaseAuth instance = FirebaseAuth.getInstance();
                                    // When the auth instance's f field is null, verification is
                                    // chained onto completion of the task from e() through
                                    // DownloadTask. The continue only skips the immediate
                                    // verifyPurchase call; the scan of the remaining SKUs goes on.
                                    if (instance.f == null) {
                                        instance.e().addOnCompleteListener(new DownloadTask(keyManager, sku, purchaseToken, userId, extractor));
                                        continue;
                                    }
                                    // Here f is already set, so verification runs now with the
                                    // same SKU, token, user id and extractor.
                                    KeyManager.verifyPurchase("org.telegram.plus", sku, purchaseToken, userId, extractor);
                                }
                            }
                        }
                    }
                    // Without the flag, key retrieval with the config's apiId and apiHash starts;
                    // with it, legacy ad preferences are adjusted instead. This step runs for
                    // every result code, failures included.
                    if (!userConfig.removeAdsPurchased) {
                        new KeyManager((byte) 12).requestKeys(userConfig.apiId, userConfig.apiHash, new TaskCallback(userConfig, holder, false, (byte) 5));
                    } else {
                        AdsManager.getInstance().fixLegacyPrefs();
                    }
                    return;
                }
            // Every other opcode handles purchase updates for the key manager. An empty list
            // reports one billing failure. Otherwise each purchase whose b() is not 1 reports its
            // own failure, so one call can report several.
            default:
                {
                    KeyManager keyManager = (KeyManager) target;
                    StateHolder6 stateHolder = (StateHolder6) extra;
                    if (list.isEmpty()) {
                        stateHolder.onBillingFailure(LocaleController.getString(2131746696, null));
                    } else {
                        for (Purchase purchase : (List<Purchase>) list) {
                            if (purchase.b() == 1) {
                                if (1 == 0) {
                                    keyManager.handlePurchase(purchase, stateHolder);
                                }
                                continue;
                            }
                            stateHolder.onBillingFailure(LocaleController.getString(2131746696, null));
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Maps an integer result onto two handlers: 1 calls the first with null, 3 calls neither, and
     * any other value calls the second. Opcode 26 uses ResultHandler objects and every other
     * opcode uses Acceptor objects, with the same mapping.
     */
    @Override
    public final void onResult(int result) {
        byte opcode = this.opcode;
        Object extra = this.extra;
        Object target = this.target;
        switch (opcode) {
            case 26:
                {
                    ResultHandler successHandler = (ResultHandler) target;
                    ResultHandler otherHandler = (ResultHandler) extra;
                    if (result == 1) {
                        successHandler.onResult(null);
                    } else if (result != 3) {
                        otherHandler.onResult(null);
                    }
                    break;
                }
            default:
                {
                    Acceptor acceptor1 = (Acceptor) target;
                    Acceptor acceptor2 = (Acceptor) extra;
                    if (result == 1) {
                        acceptor1.accept(null);
                    } else if (result != 3) {
                        acceptor2.accept(null);
                    }
                    break;
                }
        }
    }

    /**
     * Moves the drawable to the rect's top-left corner. The view is held only weakly, so it is
     * invalidated only if it has not been collected, and a discarded view is not kept alive by
     * this listener.
     */
    @Override
    public final void onTouchRectChanged(View view, RectF rect) {
        AnimatedDrawableBase drawable = (ButtonDrawable) this.target;
        Reference reference = (WeakReference) this.extra;
        drawable.setOffset(rect.left, rect.top);
        View view1 = (View) reference.get();
        if (view1 != null) {
            view1.invalidate();
        }
    }

    /**
     * Forwards the SRP check to the two-step controller with false, 0L and the verification screen
     * as arguments.
     */
    @Override
    public final void onPasswordCheck(TLRPC.TL_inputCheckPasswordSRP srp) {
        ((TwoStepController) target).checkPassword(false, 0L, srp, (TwoStepVerificationActivity) extra);
    }

    /**
     * Opens the captured URL with a VIEW intent from the ready activity. It then queues an
     * UpdateProgress(-1, 7, -1) on the dispatch holder's executor and marks the updater as
     * redirected. Both of those steps follow startActivity, so if startActivity throws, redirected
     * stays false.
     */
    @Override
    public final void onReady(Activity activity) {
        AabUpdater updater = (AabUpdater) this.target;
        String url = (String) this.extra;
        updater.getClass();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.addFlags(268435456);
        Logger4.log("AabUpdater", "Redirecting to play");
        activity.startActivity(intent);
        DispatchHolder dispatchHolder = updater.dispatchHolder;
        UpdateProgress progress = new UpdateProgress(-1L, 7, -1L);
        dispatchHolder.getClass();
        dispatchHolder.runOnExecutor(new TaskRunner(dispatchHolder, progress, (byte) 5));
        updater.redirected = true;
    }

    /**
     * Handles a tap in the article list. When a header exists, a tap on the header itself turns
     * position 0 into -1 and does nothing.
     */
    @Override
    public final void onSwipe(float x, float y, int position, View view) {
        org.telegram.ui.ArticleViewer fragment = (org.telegram.ui.ArticleViewer) this.target;
        org.telegram.ui.PageListView recyclerView = (org.telegram.ui.PageListView) this.extra;
        // With a header present, block positions are shifted by one
        if (fragment.headerView == null || --position >= 0) {
            // An active text selection consumes the tap: it is cleared and nothing else happens.
            // An inactive one is also cleared, and the tap is handled further.
            SelectionBase selection = fragment.textSelectionHelper;
            if (selection != null) {
                boolean active = selection.isActive();
                TextSelector selector = fragment.textSelectionHelper;
                if (active) {
                    selector.reset(false);
                    return;
                }
                selector.reset(false);
            }
            BlockStyle adapter = recyclerView.getAdapter();
            // With a page set, a preview cell acts only when no resolve request is in flight, the
            // cell is not locked, and either the cell is not selectable or the tap lands on its
            // right half. For example, on a 400-pixel-wide selectable cell x = 150 is ignored
            // while x = 250 proceeds. A preview cell whose page is null falls through to the block
            // branch instead.
            if (view instanceof PreviewCell && adapter.currentPage != null) {
                PreviewCell cell = (PreviewCell) view;
                if (fragment.previewsRequestId == 0 && (!cell.selectable || !(x < view.getMeasuredWidth() / 2)) && !cell.locked) {
                    // A cached "previews" user opens the bot directly. Otherwise progress is
                    // shown, the username is resolved, and the request id is stored, which blocks
                    // further preview taps while it is non-zero.
                    TLObject object = MessagesController.getInstance(fragment.currentAccount).getUserByKey("previews");
                    if (object instanceof TLRPC.TL_user) {
                        TLRPC.User user = (TLRPC.User) object;
                        fragment.openPreviewsBot(adapter.currentPage.id, user);
                        return;
                    }
                    int accountId = UserConfig.selectedAccount;
                    long id = adapter.currentPage.id;
                    fragment.showProgress(true);
                    TLRPC.TL_contacts_resolveUsername username = new TLRPC.TL_contacts_resolveUsername();
                    username.username = "previews";
                    fragment.previewsRequestId = ConnectionsManager.getInstance(accountId).sendRequest(username, new PreviewResolveCallback(fragment, accountId, id));
                    return;
                }
            } else if (position >= 0 && position < adapter.blocks.size()) {
                TL_iv.PageBlock block = (TL_iv.PageBlock) adapter.blocks.get(position);
                TL_iv.PageBlock resolved = org.telegram.ui.ArticleViewer.unwrapBlock(block);
                if (resolved instanceof BlockWrapper) {
                    resolved = ((BlockWrapper) resolved).inner;
                }
                if (resolved instanceof TL_iv.pageBlockChannel) {
                    TL_iv.pageBlockChannel channel = (TL_iv.pageBlockChannel) resolved;
                    // A channel block opens the chat from the parent fragment and closes the
                    // viewer.
                    MessagesController.getInstance(fragment.currentAccount).openChat(ChatObject.toInputPeer(channel.channel, false), fragment.parentFragment, 2, null);
                    fragment.close(false, true);
                    return;
                }
                if (resolved instanceof ArticleBlockWrapper) {
                    ArticleBlockWrapper articleBlock = (ArticleBlockWrapper) resolved;
                    // An article block opens the URL of the article at articleIndex in the web
                    // page's article list.
                    fragment.openUrl(articleBlock.webPage.articles.get(articleBlock.articleIndex).url, null, null);
                    return;
                }
                // A details block toggles only when the cell is a DetailsCell and the original,
                // still-wrapped block is among the visible blocks; pressed-link state is cleared
                // first.
                if (resolved instanceof TL_iv.pageBlockDetails) {
                    View detailsView = org.telegram.ui.ArticleViewer.getBlockCell(view);
                    if (detailsView instanceof DetailsCell) {
                        fragment.pressedLink = null;
                        fragment.pressedLinkOwner = null;
                        if (adapter.visibleBlocks.indexOf(block) >= 0) {
                            TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) resolved;
                            details.open ^= true;
                            // The visible-row count is taken before and after rebuilding, and the
                            // difference is how many rows change just below the tapped row. For
                            // example, opening a block with three hidden children moves the count
                            // from 10 to 13, so insertRows(position + 1, 3) is called; closing it
                            // again calls removeRows with the same numbers.
                            int countBefore = adapter.getVisibleCount();
                            adapter.rebuildItems();
                            int abs = Math.abs(adapter.getVisibleCount() - countBefore);
                            DetailsCell detailsCell = (DetailsCell) detailsView;
                            // Arrow progress is 0 when the block is open and 1 when it is closed.
                            detailsCell.arrow.setProgress(details.open ? 0.0F : 1.0F);
                            detailsCell.invalidate();
                            // A zero difference, as for a details block with no child rows,
                            // changes no rows.
                            if (abs != 0) {
                                boolean open = details.open;
                                int insertAt = position + 1;
                                if (open) {
                                    adapter.insertRows(insertAt, abs);
                                    return;
                                }
                                adapter.removeRows(insertAt, abs);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the ad layout in code as one horizontal row with 4dp padding. The row holds a 54dp
     * icon (a system info drawable when the ad has no image), a 12dp spacer, a vertical column
     * with headline and body, and an "X" label. The icon, headline and body views are registered
     * on the ad view before setNativeAd is called. The ad view then replaces everything in the
     * owner's parent view.
     */
    @Override
    public final void populateNativeAd(NativeAdHolder nativeAd) {
        NativeAdContainer owner = (NativeAdContainer) this.target;
        NativeAdView adView = (NativeAdView) this.extra;
        ViewGroup parent = owner.parentView;
        Context context = adView.getContext();
        LinearLayout layout = StringFormat.createLayout(context, 0);
        int padding = AndroidUtilities.dp(4.0F);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ImageView iconView = new ImageView(context);
        AdImage image = nativeAd.image;
        if (image != null) {
            iconView.setImageDrawable(image.drawable);
        } else {
            iconView.setImageResource(android.R.drawable.ic_menu_info_details);
        }
        int iconSize = AndroidUtilities.dp(54.0F);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setClipToOutline(true);
        int outlineColor;
        iconView.setBackground(Theme.createRoundRectSelector(200, 200, 200, 200, -1, outlineColor = ColorUtils2.withAlpha(-1, 100), outlineColor));
        adView.setIconView(iconView);
        layout.addView(iconView);
        View spacer = new Space(context);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(12.0F), 0));
        layout.addView(spacer);
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(1);
        TextView headlineView = new TextView(context);
        headlineView.setText(nativeAd.getHeadline());
        headlineView.setTextSize(16.0F);
        headlineView.setTypeface(Typeface.DEFAULT_BOLD);
        headlineView.setTextColor(Theme.primaryTextColors[0].getColor());
        adView.setHeadlineView(headlineView);
        textLayout.addView(headlineView);
        TextView bodyView = new TextView(context);
        String text = nativeAd.getBody();
        // Body text falls back to the advertiser and then, when both are null, to the literal
        // "Ad".
        if (text == null && nativeAd.getAdvertiser() != null) {
            text = nativeAd.getAdvertiser();
        }
        if (text != null) {
            bodyView.setText(text);
        } else {
            bodyView.setText("Ad");
        }
        bodyView.setTextSize(14.0F);
        bodyView.setMaxLines(2);
        bodyView.setTextColor(Theme.secondaryTextColors[0].getColor());
        adView.setBodyView(bodyView);
        textLayout.addView(bodyView);
        layout.addView(textLayout);
        TextView closeView = new TextView(context);
        closeView.setText("X");
        closeView.setGravity(5);
        closeView.setTextSize(2, 10.0F);
        closeView.setTypeface(null, 1);
        closeView.setTextColor(Theme.primaryTextColors[0].getColor());
        layout.addView(closeView, LayoutHelper.createFrame(-2, -2, 53, 0, 0, 0, 0));
        // Earlier children are cleared so that repeated calls do not stack layouts inside the ad
        // view.
        adView.removeAllViews();
        adView.addView(layout);
        adView.setNativeAd(nativeAd);
        // The parent is cleared so that only this ad view remains in it.
        parent.removeAllViews();
        parent.addView(adView, LayoutHelper.createFrame(-1, -2.0F, 51, 5.0F, 4.0F, 8.0F, 4.0F));
    }

    /**
     * No-op; canDrag below also refuses every drag.
     */
    @Override
    public final void onMove(View view, float x, float y) {
    }

    /**
     * Hands the received time, with the flag array and the views, to a DelayedSpanUpdate posted on
     * the UI thread, so the views are only touched there.
     */
    @Override
    public final void run(long time) {
        boolean[] flags = (boolean[]) this.target;
        SpanTouchTextView[] views = (SpanTouchTextView[]) this.extra;
        AndroidUtilities.runOnUIThread(new DelayedSpanUpdate(flags, time, views, (byte) 10));
    }

    @Override
    public final boolean canDrag(View view) {
        return false;
    }

    /**
     * Shared handler for dialog buttons. The which argument is ignored and the opcode picks the
     * action. seconds and allowEmpty are defaults used by opcodes 11 and 12.
     */
    @Override
    public final void onDialogAction(AlertDialog dialog, int which) {
        byte opcode = this.opcode;
        int seconds = 3600;
        boolean allowEmpty = false;
        Object extra = this.extra;
        Object target = this.target;
        switch (opcode) {
            // Opcode 0 deletes an AI compose tone. A progress indicator from the dialog is started
            // before the request is sent, and it is passed to the callback together with the sheet
            // and the tone.
            case 0:
                {
                    BottomSheet sheet = (AiComposeSheet) target;
                    TL_aicompose.TL_aiComposeTone tone = (TL_aicompose.TL_aiComposeTone) extra;
                    GiftLoader task = dialog.startProgress(-1, true, true);
                    task.start();
                    TL_aicompose.deleteTone request = new TL_aicompose.deleteTone();
                    request.tone = TL_aicompose.InputAiComposeTone.from(tone);
                    ConnectionsManager.getInstance(sheet.accountId)
                            .sendRequestTyped(request, new EmptyRequestOptions((byte) 0), new BooleanPairCallback(sheet, task, tone, (byte) 0));
                    break;
                }
            case 3:
                {
                    // Opcode 3 dismisses the dialog held in the reference, then runs the
                    // follow-up.
                    AtomicReference reference = (AtomicReference) target;
                    DismissRunnable afterDismiss = (DismissRunnable) extra;
                    ((AlertDialog) reference.get()).dismiss();
                    afterDismiss.run();
                    break;
                }
            case 4:
                ((UsernameActionClick) target).onClick(((boolean[]) extra)[0]);
                break;
            case 5:
                {
                    // Opcode 5 switches the language. The pack key is "remote_" or "unofficial_"
                    // plus the language code. A pack already known under that key is reused as it
                    // is; otherwise one is filled from the language fields, with its source
                    // matching the prefix. After saving, the activity recreates its fragments.
                    TLRPC.TL_langPackLanguage language = (TLRPC.TL_langPackLanguage) target;
                    LaunchActivity activity = (LaunchActivity) extra;
                    String key = MathUtils2.concatTwo(language.official ? "remote_" : "unofficial_", language.lang_code);
                    LanguagePack pack = LocaleController.getInstance().getLanguagePack(key);
                    if (pack == null) {
                        pack = new LanguagePack();
                        pack.packName = language.native_name;
                        pack.displayName = language.name;
                        pack.langCode = language.lang_code;
                        pack.baseCode = language.base_lang_code;
                        pack.fallbackCode = language.plural_code;
                        pack.isDefault = language.rtl;
                        if (language.official) {
                            pack.source = "remote";
                        } else {
                            pack.source = "unofficial";
                        }
                    }
                    LocaleController.getInstance().saveLanguage(pack, true, false, false, true, UserConfig.selectedAccount, null);
                    activity.recreateFragments(true);
                    break;
                }
            // Opcode 6 requests the permissions in extra with request code 2.
            case 6:
                ((Activity) target).requestPermissions((String[]) extra, 2);
                break;
            case 7:
                {
                    // Opcode 7: the target is itself a callback whose target and extra hold the
                    // panel and the id list. For each id, deleting the dialog and clearing history
                    // follow the two checkbox flags, while removeFromChats runs for every id. The
                    // panel leaves its busy state only after the loop.
                    AccessibilityActionCallback action = (AccessibilityActionCallback) target;
                    boolean[] checks = (boolean[]) extra;
                    boolean deleteUser = checks[0];
                    boolean deleteHistory = checks[1];
                    AnimatedPanel panel = (AnimatedPanel) action.target;
                    ArrayList ids = (ArrayList) action.extra;
                    int size = ids.size();
                    for (int i = 0; i < size; i++) {
                        Long idObject = (Long) ids.get(i);
                        long longValue = idObject;
                        if (deleteUser) {
                            TLRPC.User user = panel.getMessagesController().getUser(idObject);
                            panel.getMessagesController().deleteDialog(longValue, user, null, null, false);
                        }
                        if (deleteHistory) {
                            panel.getMessagesController().clearHistory(0, longValue, true);
                        }
                        panel.getMessagesController().removeFromChats(longValue);
                    }
                    panel.setBusy(false);
                    break;
                }
            case 8:
                {
                    // Opcode 8 dismisses first, then passes the untrimmed text to the callback.
                    ResultCallback4 callback = (ResultCallback4) target;
                    EditText editText = (EditText) extra;
                    dialog.dismiss();
                    callback.onResult(editText.getText().toString());
                    break;
                }
            case 9:
                {
                    String key = (String) target;
                    Runnable runnable = (Runnable) extra;
                    // Opcode 9 removes the "color_" entry for the key. Because commit writes
                    // synchronously, the runnable runs after the change is stored.
                    SharedPreferences.Editor editor = MessagesController.getInstance(UserConfig.selectedAccount).mainPreferences.edit();
                    editor.remove("color_" + key);
                    editor.commit();
                    runnable.run();
                    break;
                }
            case 10:
                {
                    // Opcode 10 sets the flag before the consumer receives FALSE.
                    AtomicBoolean done = (AtomicBoolean) target;
                    ResultConsumer consumer = (ResultConsumer) extra;
                    done.set(true);
                    consumer.accept(Boolean.FALSE);
                    break;
                }
            case 11:
                {
                    int[] choices = (int[]) target;
                    IndexListener2 listener2 = (IndexListener2) extra;
                    // Choice 0 gives 900, 1 keeps the default 3600, 2 gives 28800, and any other
                    // choice gives Integer.MAX_VALUE; for example, choice 3 passes 2147483647.
                    int choice = choices[0];
                    // Map the selected option to a duration in seconds
                    if (choice == 0) {
                        seconds = 900;
                    } else if (choice != 1) {
                        seconds = choice == 2 ? 28800 : Integer.MAX_VALUE;
                    }
                    listener2.onIndexChanged(seconds);
                    break;
                }
            case 12:
                {
                    // Opcode 12: allowEmpty is fixed at false, so empty input shakes the field.
                    // Non-empty input must match FileUtils.namePattern after trimming, or the
                    // field shakes and the dialog stays open. A valid name is accepted before the
                    // dialog is dismissed.
                    EditText text = (InputField) target;
                    Acceptor acceptor = (Acceptor) extra;
                    String input = text.getText().toString().trim();
                    if (!TextUtils.isEmpty(input) ? !FileUtils.namePattern.matcher(input.trim()).matches() : !allowEmpty) {
                        AndroidUtilities.shake(text);
                    } else {
                        acceptor.accept(input);
                        dialog.dismiss();
                    }
                    break;
                }
            case 13:
                {
                    TLRPC.EncryptedChat chat = (TLRPC.EncryptedChat) target;
                    IntSetting setting = (IntSetting) extra;
                    // Opcode 13 keeps the old ttl for comparison. Values outside 0 to 20 leave ttl
                    // unchanged; for example, value 18 sets 3600 and value 7 sets 7. Only a
                    // changed ttl updates the chat and posts a storage task for it.
                    int ttl = chat.ttl;
                    int value = setting.getValue();
                    // Values below 16 are used as they are; higher values map to fixed TTLs
                    if (value >= 0 && value < 16) {
                        chat.ttl = value;
                    } else if (value == 16) {
                        chat.ttl = 30;
                    } else if (value == 17) {
                        chat.ttl = 60;
                    } else if (value == 18) {
                        chat.ttl = 3600;
                    } else if (value == 19) {
                        chat.ttl = 86400;
                    } else if (value == 20) {
                        chat.ttl = 604800;
                    }
                    if (ttl != chat.ttl) {
                        SecretChatHelper.getInstance(UserConfig.selectedAccount).updateEncryptedChat(chat, null);
                        MessagesStorage controller = MessagesStorage.getInstance(UserConfig.selectedAccount);
                        controller.storage.postRunnable(new EncryptChatTask(controller, chat, (byte) 0));
                    }
                    break;
                }
            case 14:
                ((PlaybackController) target).onFragmentClosed(((boolean[]) extra)[0]);
                break;
            case 15:
                {
                    SharedPreferences preferences = (SharedPreferences) target;
                    TransitionStarter starter = (TransitionStarter) extra;
                    // Opcode 15 stores the flag asynchronously with apply, then runs the starter.
                    preferences.edit().putBoolean("proxycheckstatusip", true).apply();
                    starter.run();
                    break;
                }
            case 19:
                {
                    ValuePicker picker = (ValuePicker) target;
                    EditText editText = (ClearableEditText) extra;
                    // Opcode 19: a parse failure, or an exception while applying the value, shakes
                    // the field, logs the error and breaks before dismiss, so the dialog stays
                    // open. On success the value goes to the picker first and then to its setting.
                    String input = editText.getText().toString().trim();
                    try {
                        int parsed = Integer.parseInt(input);
                        picker.applyValue(parsed);
                        picker.setting.setValue(parsed);
                    } catch (Throwable error) {
                        AndroidUtilities.shake(editText);
                        FileLog.e(error);
                        break;
                    }
                    dialog.dismiss();
                    break;
                }
            case 20:
                {
                    PickerRow row = (PickerRow) target;
                    View view = (View) extra;
                    // Opcode 20 dismisses the dialog before marking the view as selected.
                    dialog.dismiss();
                    row.setSelected(view, true);
                    break;
                }
            case 24:
                ((ContactPickerFragment) target).submitSelection((HashSet) extra);
                break;
            // Every other opcode sets the flag, then runs the completion action.
            default:
                {
                    AtomicBoolean done = (AtomicBoolean) target;
                    CompletionRunnable action = (CompletionRunnable) extra;
                    done.set(true);
                    action.run();
                    break;
                }
        }
    }
}
