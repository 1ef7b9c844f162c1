/*
 * Routes a single asynchronous result to one of many follow-up actions, chosen by a byte tag fixed
 * at construction. Each instance holds two captured objects and the tag. accept() casts them,
 * together with the incoming value, to the types that tag's branch expects, then runs that branch.
 * Branches cover wallet and link flows, star gift deposit and price loading, theme reloads, media
 * capture and bitmap preparation. A tag with no matching branch falls to the default bitmap
 * hand-off, so the tag and the captured object types must match whatever branch they select.
 */
package unnamed;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.SendMessagesHelper;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.VoIPDebugToSend;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.Wallet.WalletSession;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;

/**
 * Acceptor implementation whose whole behaviour is selected by kind, so one class can stand in for
 * many single-purpose callbacks.
 */
public final class ResultDispatcher implements Acceptor {
    /**
     * Second captured object, usually the data or callback the branch acts on; its real type
     * depends on kind and is cast inside accept().
     */
    public final Object payload;

    /**
     * First captured object, usually the fragment, view or controller the branch works against;
     * cast per kind just like payload.
     */
    public final Object source;

    /**
     * Selects the branch in accept(); values 0 to 25 have their own case, and every other value
     * reaches the default branch.
     */
    public final byte kind;

    /**
     * Shortcut for tag 1: the dialog goes into payload and the view into source, the reverse of
     * the argument order here.
     */
    public ResultDispatcher(final MediaPreviewDialog mediaPreviewDialog, final View contentView) {
        this.kind = 1;
        this.payload = mediaPreviewDialog;
        this.source = contentView;
    }

    /**
     * General constructor; the caller must pass source and payload objects whose types match what
     * the branch for this kind casts them to, or accept() throws ClassCastException.
     */
    public ResultDispatcher(final Object source, final Object payload, final byte kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object o) {
        final byte kind = this.kind;
        final Object payload = this.payload;
        final Object source = this.source;
        // Each case reads o as the result type it expects, such as a Bitmap, String, Boolean, Long
        // or TL object; a wrong type fails at the cast.
        switch (kind) {
            default: {
                // Any tag without its own case arrives here; the decoded bitmap and photo are
                // passed to a UiTask posted on the UI thread instead of being handled on the
                // calling thread.
                final HtmlUtils htmlUtils = (HtmlUtils)source;
                final CachedPhoto cachedPhoto = (CachedPhoto)payload;
                final Bitmap bitmap = (Bitmap)o;
                AndroidUtilities.runOnUIThread(new UiTask(htmlUtils, cachedPhoto, bitmap, (byte)16));
                break;
            }
            case 25: {
                final CallbackFragment callbackFragment = (CallbackFragment)source;
                final SheetFragment[] array = (SheetFragment[])payload;
                final MessageRequest messageRequest = (MessageRequest)o;
                // The sheet held in the one-element array is closed before the result is routed,
                // whichever path follows.
                array[0].finishFragment();
                final MessageCallback callback = callbackFragment.callback;
                // With a callback attached, the request goes to it and this fragment closes;
                // without one, the request text is opened as a link from the parent activity.
                if (callback != null) {
                    callbackFragment.finishFragment();
                    callback.onMessage(messageRequest);
                    break;
                }
                BrowserLauncher.openLink(callbackFragment.getParentActivity(), messageRequest.text);
                break;
            }
            case 24: {
                ((TonConnectController)source).connect((TL_wallet.tonConnectSession)payload, (Acceptor)o);
                break;
            }
            case 23: {
                final UrlParser urlParser = (UrlParser)source;
                final Acceptor acceptor = (Acceptor)payload;
                final String s = (String)o;
                // The acceptor always receives the string first, including null, before this
                // fragment decides whether to close.
                acceptor.accept(s);
                // Closing happens only on a null result and only when no finish is already
                // pending, which keeps the fragment from being finished twice.
                if (s == null && !urlParser.pendingFinish) {
                    if (urlParser.getParentLayout() != null) {
                        // Every WalletFragment still on the navigation stack gets its card state
                        // reset before this fragment closes.
                        for (final BaseFragment actionBarDialog : (List<BaseFragment>)urlParser.getParentLayout().getFragmentStack()) {
                            if (actionBarDialog instanceof WalletFragment) {
                                ((WalletFragment)actionBarDialog).resetCardState();
                            }
                        }
                    }
                    urlParser.finishFragment();
                    break;
                }
                break;
            }
            case 22: {
                final SettingsFragment2 settingsFragment2 = (SettingsFragment2)source;
                final BaseFragment actionBarDialog2 = (BaseFragment)payload;
                final String s2 = (String)o;
                // A non-null string is an error to show; null means success.
                if (s2 != null) {
                    BulletinFactory.create(settingsFragment2).showErrorMessage(s2, false);
                    break;
                }
                settingsFragment2.finishFragment();
                if (actionBarDialog2 instanceof WalletFragment) {
                    // On success, when the captured fragment is a WalletFragment, its follow-up
                    // action runs 300 ms later instead of during the finish.
                    AndroidUtilities.runOnUIThread(new ActionRunnable(actionBarDialog2, (byte)29), 300L);
                    break;
                }
                break;
            }
            case 21: {
                final AddressUtils addressUtils = (AddressUtils)source;
                final WalletSession walletSession = (WalletSession)payload;
                final String s3 = (String)o;
                // The loading spinner stops before the branch on error or success, so it stops in
                // both cases.
                addressUtils.actionButton.setLoading(false);
                if (s3 != null) {
                    BulletinFactory.create(addressUtils).showErrorMessage(s3, false);
                    break;
                }
                addressUtils.finishFragment();
                // The session is notified only after this fragment has finished, and only on a
                // null (success) result.
                walletSession.notifyDone();
                break;
            }
            case 20: {
                final WalletFragment walletFragment = (WalletFragment)source;
                final WalletSession walletSession2 = (WalletSession)payload;
                final String s4 = (String)o;
                // The button spinner stops first, whatever the outcome.
                walletFragment.sendButton.setLoading(false);
                // The comparison ignores case, and equalsIgnoreCase returns false for null, so a
                // null result falls through to the success path at the end.
                if ("NO_LOCAL_BACKUP".equalsIgnoreCase(s4)) {
                    final AddressUtils fragment = new AddressUtils();
                    // The new fragment gets the session's address so it can continue that wallet
                    // without a local backup.
                    fragment.address = walletSession2.getAddress();
                    walletFragment.presentFragment(fragment);
                    break;
                }
                if (s4 != null) {
                    BulletinFactory.create(walletFragment).showErrorMessage(s4, false);
                    break;
                }
                // A null result counts as success and opens a UrlParser screen.
                walletFragment.presentFragment(new UrlParser());
                break;
            }
            case 19: {
                VoIPDebugToSend.onFileUploaded((VoIPDebugToSend)source, (TL_phone.saveCallDebug)payload, (TLRPC.InputFile)o);
                break;
            }
            case 18: {
                final SliderBinding sliderBinding = (SliderBinding)source;
                final SizedItem sizedItem = (SizedItem)payload;
                final Float n = (Float)o;
                // The item keeps the new value even with no animation callbacks attached; the
                // animation target is only updated when they exist.
                sizedItem.value = n;
                final AnimationCallbacks animations = sliderBinding.animations;
                if (animations != null) {
                    // The item's index is passed with the value so the animator can move the
                    // matching slider.
                    animations.setTargetWithStep(n, sizedItem.index);
                    break;
                }
                break;
            }
            case 17: {
                final ThemeActivity themeActivity = (ThemeActivity)source;
                final PendingSearchTask pendingSearchTask = (PendingSearchTask)payload;
                final Boolean b = (Boolean)o;
                // True runs the pending search task; false shows an error bulletin built from
                // localized strings.
                if (b != false) {
                    pendingSearchTask.run();
                    break;
                }
                BulletinFactory.create(themeActivity).setTitleAndMessage(2131820620, LocaleController.getString(2131754213, null), LocaleController.getString(2131754214, null)).show();
                break;
            }
            case 16: {
                final ThemeActivity themeActivity2 = (ThemeActivity)source;
                final AtomicReference atomicReference2 = (AtomicReference)payload;
                final Boolean b2 = (Boolean)o;
                // Only a false result reloads the shared config; true changes nothing here.
                if (b2 == false) {
                    // Marking the config not ready before reloadConfig makes the reload read the
                    // stored values again, and pendingRefresh tells the activity a refresh is due.
                    SharedConfig.configReady = false;
                    SharedConfig.reloadConfig();
                    themeActivity2.pendingRefresh = true;
                    ((Dialog)atomicReference2.get()).dismiss();
                    final RecyclerView listView = themeActivity2.listView;
                    // The selected row is rebound only while the list is attached, and only if its
                    // holder is currently laid out.
                    if (listView != null && listView.isAttachedToWindow()) {
                        final ViewHolder viewHolderForAdapterPosition = themeActivity2.listView.findViewHolderForAdapterPosition(themeActivity2.selectedPosition);
                        if (viewHolderForAdapterPosition != null) {
                            themeActivity2.adapter.bindViewHolder(viewHolderForAdapterPosition, themeActivity2.selectedPosition);
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 15: {
                final TaskOwner taskOwner = (TaskOwner)source;
                final Acceptor acceptor2 = (Acceptor)payload;
                final Integer n2 = (Integer)o;
                final InputHost host = taskOwner.host;
                // Keyboard visibility and session id are read at the start, before the host state
                // below changes.
                final boolean keyboardVisible = host.isKeyboardVisible();
                final int sessionId = host.sessionId;
                if (keyboardVisible) {
                    try {
                        if (!PlusSettings.disableHapticFeedback) {
                            // Haptic constant 3 is VIRTUAL_KEY and flag 1 ignores the view's own
                            // haptic setting; any failure is swallowed so feedback can never stop
                            // the capture flow.
                            host.inputView.performHapticFeedback(3, 1);
                        }
                    }
                    catch (Exception ex) {}
                }
                // The host stops waiting for an update and the consent control is turned off,
                // whether or not a file was captured.
                host.pendingUpdate = false;
                final ConsentRequest consentRequest = host.consentRequest;
                if (consentRequest != null) {
                    consentRequest.setEnabled(false);
                }
                // Nothing more happens when no capture file is pending.
                if (host.pendingFile != null) {
                    int outHeight;
                    // Despite the names, outHeight2 gets the image width and outHeight the height;
                    // both stay -1 if reading the bounds fails.
                    int outHeight2 = outHeight = -1;
                    try {
                        final BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Only the image bounds are decoded, so the full bitmap is never loaded
                        // into memory here.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(host.pendingFile.getAbsolutePath(), opts);
                        outHeight2 = opts.outWidth;
                        outHeight = opts.outHeight;
                    }
                    catch (Exception ex2) {}
                    int n3;
                    // Rotation chosen from n2 and the file's shape: n2 of -1 starts at 0 and turns
                    // to 270 for a landscape file, so 1920x1080 gives 270 and 1080x1920 gives 0;
                    // any other n2 starts at 90 and drops to 0 for a portrait file, so 1080x1920
                    // gives 0 and 1920x1080 stays 90. When bounds could not be read, both sizes
                    // are -1 and the result is just 0 or 90.
                    if (n2 == -1) {
                        n3 = 0;
                    }
                    else {
                        n3 = 90;
                    }
                    if (n2 == -1) {
                        if (outHeight2 > outHeight) {
                            n3 = 270;
                        }
                    }
                    else if (outHeight > outHeight2 && n3 != 0) {
                        n3 = 0;
                    }
                    // The caption text and entities are copied onto the new entry so they are
                    // stored with the media.
                    final MediaEntry from = MediaEntry.create(host.pendingFile, n3);
                    from.caption = host.captionText;
                    from.entities = host.captionEntities;
                    // When the composer has changes, the entry is merged into them and the raw
                    // pending file is dropped before the merge.
                    if (host.composer.hasChanges()) {
                        host.pendingFile = null;
                        if (host.composer.apply(from)) {
                            // After a merge succeeds, the stored entry is rebuilt from the
                            // composer's layout and content rather than taken from the raw file
                            // entry.
                            host.lastEntry = MediaEntry.fromLayoutAndContent(host.composer.getLayout(), host.composer.getContent());
                            MediaStorage.store(sessionId, host.lastEntry);
                            host.waitingForResult = false;
                            if (acceptor2 != null) {
                                // The acceptor gets null on both merge outcomes; the host is
                                // marked finished either way.
                                acceptor2.accept(null);
                            }
                        }
                        else if (acceptor2 != null) {
                            acceptor2.accept(null);
                        }
                        host.setFinished(true);
                        break;
                    }
                    // Without composer changes, the raw entry is stored as it is.
                    host.lastEntry = from;
                    MediaStorage.store(sessionId, from);
                    host.waitingForResult = false;
                    if (acceptor2 != null) {
                        // With an acceptor present, it gets a delayed camera action to run;
                        // otherwise the host moves straight to screen 1 with animation.
                        acceptor2.accept(new DelayedCameraAction(taskOwner, (byte)2));
                        break;
                    }
                    host.showScreen(1, true);
                    break;
                }
                break;
            }
            case 14: {
                final GiftSheet giftSheet = (GiftSheet)source;
                final CallController[] array2 = (CallController[])payload;
                final GiftLoader giftLoader = (GiftLoader)o;
                // The gift state is flagged as delivered before the dialog in the array closes and
                // the sheet goes busy.
                giftSheet.state.delivered = true;
                array2[0].dismiss();
                giftSheet.setBusy(true);
                break;
            }
            case 13: {
                final GiftSheet giftSheet2 = (GiftSheet)source;
                final ItemOptions dialogBuilder = (ItemOptions)payload;
                final PreviewResult previewResult = (PreviewResult)o;
                // The options menu is shown before the sheet is marked busy.
                dialogBuilder.show();
                giftSheet2.setBusy(true);
                final GiftSheetState state = giftSheet2.state;
                if (state.taskSource != null) {
                    // A copy of the selected ids is submitted, so later edits to the selection do
                    // not change the set already handed to the task.
                    state.taskSource.submit(new HashSet<>(state.selectedIds));
                    break;
                }
                break;
            }
            case 12: {
                final BiConsumerCallback biConsumerCallback = (BiConsumerCallback)source;
                final CurrencyFragment[] array3 = (CurrencyFragment[])payload;
                // The balance is forwarded along with a runnable that holds the fragment array, so
                // the callback can act on whatever fragment the array holds.
                biConsumerCallback.accept((StarsBalance)o, new TaskRunnable12(array3, (byte)3));
                break;
            }
            case 11: {
                final PreviewDialogData previewDialogData = (PreviewDialogData)source;
                final CurrencyType currencyType = (CurrencyType)payload;
                final TLRPC.TL_payments_paymentFormStarGift tl_payments_paymentFormStarGift = (TLRPC.TL_payments_paymentFormStarGift)o;
                final GiftLoader loader = previewDialogData.loader;
                // The loader is stopped only if this response is for the currently selected
                // currency type; answers for other types leave it running.
                if (loader != null && currencyType == previewDialogData.selectedType) {
                    loader.setActive(false);
                }
                // The type leaves the pending set even when the form is null, so a failed load is
                // not treated as still in flight.
                previewDialogData.pending.remove(currencyType);
                if (tl_payments_paymentFormStarGift != null) {
                    // Only a non-null form stores a price and refreshes the view.
                    previewDialogData.prices.put(currencyType, new StarGiftPriceInfo(currencyType, tl_payments_paymentFormStarGift));
                    previewDialogData.update(true);
                    break;
                }
                break;
            }
            case 10: {
                final GiftPresenter giftPresenter = (GiftPresenter)source;
                ((FaceLayout)payload).bindStarGift((TL_stars.StarGift)o, true);
                giftPresenter.setLoadingState(true);
                break;
            }
            case 9: {
                final GiftDepositHost giftDepositHost = (GiftDepositHost)source;
                final GiftDialogInfo[] array4 = (GiftDialogInfo[])payload;
                final Long value = (Long)o;
                // -97 takes the self-deposit branch with a confirmation dialog; -99 and -98 do
                // nothing; any other value is used directly as the target peer id.
                if (value != -97L) {
                    if (value != -99L && value != -98L) {
                        final long longValue = value;
                        final GiftDialogInfo giftDialogInfo = array4[0];
                        final TL_stars.StarGift starGift = giftDepositHost.getStarGift();
                        // A request is sent only if a deposit peer exists and the gift has a
                        // non-empty slug.
                        if (giftDepositHost.getDepositPeer() != null && starGift != null && !TextUtils.isEmpty(starGift.slug)) {
                            final AlertDialog alertDialogBase = new AlertDialog(3, giftDepositHost.resourceProvider, giftDepositHost.getContext());
                            // The progress dialog is shown after a 300 ms delay, and it is handed
                            // to the response callback along with the peer id.
                            alertDialogBase.showDelayed(300L);
                            final TL_stars.depositStarGift depositStarGift = new TL_stars.depositStarGift();
                            depositStarGift.peer = MessagesController.getInstance(giftDepositHost.accountId).getInputPeer(longValue);
                            depositStarGift.slug = starGift.slug;
                            ConnectionsManager.getInstance(giftDepositHost.accountId).sendRequestTyped(depositStarGift, new EmptyRequestOptions((byte)0), new QueryCallback(giftDepositHost, alertDialogBase, giftDialogInfo, longValue));
                            break;
                        }
                        break;
                    }
                }
                else {
                    final GiftDialogInfo giftDialogInfo2 = array4[0];
                    final TL_stars.StarGift starGift2 = giftDepositHost.getStarGift();
                    if (giftDepositHost.getDepositPeer() != null && starGift2 != null && !TextUtils.isEmpty(starGift2.slug)) {
                        // In this branch the deposit target is the current account's own user.
                        final long clientUserId = UserConfig.getInstance(giftDepositHost.accountId).getClientUserId();
                        final TextView textView = new TextView(giftDepositHost.getContext());
                        // Unit 1 is SP; gravity 17 centres the text.
                        textView.setTextSize(1, 13.0f);
                        ThemeUtils3.applyTextColor(textView, Theme.key_secondaryText, giftDepositHost.resourceProvider);
                        textView.setGravity(17);
                        final SpannableStringBuilder text = new SpannableStringBuilder(" ");
                        // The single space gets a ViewSpan 160 dp wide; flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE, so the span stays tied to that one character.
                        text.setSpan(new ViewSpan(AndroidUtilities.dp(160.0f), textView), 0, text.length(), 33);
                        textView.setText(text);
                        // One-element arrays serve as mutable holders, shared between the request
                        // callback, the positive-button listener and the dismiss listener created
                        // below.
                        final TL_stars.starGiftDepositPayload[] array5 = { null };
                        final long[] array6 = { 0L };
                        final Runnable[] array7 = { null };
                        final boolean[] array8 = { false };
                        final TL_stars.depositStarGift depositStarGift2 = new TL_stars.depositStarGift();
                        depositStarGift2.peer = MessagesController.getInstance(giftDepositHost.accountId).getInputPeer(clientUserId);
                        depositStarGift2.slug = starGift2.slug;
                        // The deposit request is sent before the dialog is built; its callback
                        // gets the status text view and the shared holders so the open dialog can
                        // be updated when the answer arrives.
                        ConnectionsManager.getInstance(giftDepositHost.accountId).sendRequestTyped(depositStarGift2, new EmptyRequestOptions((byte)0), new TonConnectRequestCallback(giftDepositHost, array8, textView, array5, array7, array6, (byte)5));
                        final AlertDialog.Builder builder = new AlertDialog.Builder(0, giftDepositHost.resourceProvider, giftDepositHost.getContext());
                        final AlertDialog dialog = builder.dialog;
                        dialog.title = LocaleController.getString(2131749255, null);
                        dialog.message = LocaleController.getString(2131749253, null);
                        final TLRPC.User currentUser = UserConfig.getInstance(giftDepositHost.accountId).getCurrentUser();
                        final LinearLayout linearLayout = new LinearLayout(giftDepositHost.getContext());
                        // Vertical layout that stacks the account card, the notice text, the icon
                        // row and the status text.
                        linearLayout.setOrientation(1);
                        final FrameLayout frameLayout = new FrameLayout(giftDepositHost.getContext());
                        final int dp = AndroidUtilities.dp(20.0f);
                        final GiftDialogInfo giftDialogInfo3 = giftDialogInfo2;
                        final int key_featuredStickers_addButton = Theme.key_featuredStickers_addButton;
                        // Card background: a 20 dp rounded rectangle in the add-button colour
                        // blended at 0.045, with a ripple of the same colour at matching alpha.
                        final ShapeDrawable background = Theme.createRoundRectDrawable(dp, Theme.blendWithColor(0.045f, Theme.getColor(key_featuredStickers_addButton, giftDepositHost.resourceProvider)));
                        final ColorSpec ripple = ThemeUtils3.alphaColor(0.045f, key_featuredStickers_addButton);
                        final RenderHost resourceProvider = giftDepositHost.resourceProvider;
                        frameLayout.setBackground(background);
                        ThemeUtils3.bindBackground(frameLayout, background, ripple, null, resourceProvider);
                        final BackupImageView avatarImageView = new BackupImageView(giftDepositHost.getContext());
                        avatarImageView.setRoundRadius(AndroidUtilities.dp(21.0f));
                        final AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost)null);
                        avatarDrawable.setInfo(currentUser);
                        avatarImageView.setAvatar(currentUser, avatarDrawable);
                        // 42 dp avatar; gravity 19 is left and centred vertically, 12 dp from the
                        // card's left edge.
                        frameLayout.addView(avatarImageView, LayoutHelper.createFrame(42, 42.0f, 19, 12.0f, 0.0f, 0.0f, 0.0f));
                        final TextView textView2 = new TextView(giftDepositHost.getContext());
                        GeneralUtils.setStyledTextSize(textView2, 1, 16.0f);
                        ThemeUtils3.applyTextColor(textView2, Theme.key_featuredStickers_addButton, giftDepositHost.resourceProvider);
                        textView2.setSingleLine();
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        // Emoji in the display name are replaced using the text view's own font
                        // metrics, so they line up with the text.
                        textView2.setText(Emoji.replaceEmoji(UserUtils.getFullDisplayName(currentUser), textView2.getPaint().getFontMetricsInt(), false, null, 0));
                        // Gravity 51 is top-left; the 66 dp left margin clears the avatar, and the
                        // name sits 11 dp from the top.
                        frameLayout.addView(textView2, LayoutHelper.createFrame(-1, -2.0f, 51, 66.0f, 11.0f, 12.0f, 0.0f));
                        final TextView textView3 = new TextView(giftDepositHost.getContext());
                        textView3.setTextSize(1, 14.0f);
                        ThemeUtils3.applyTextColor(textView3, Theme.key_secondaryText, giftDepositHost.resourceProvider);
                        textView3.setSingleLine();
                        textView3.setEllipsize(TextUtils.TruncateAt.END);
                        // The subtitle shows the formatted phone number if there is one, otherwise
                        // the @username; with neither, or no current user, it stays empty.
                        if (currentUser != null) {
                            if (!TextUtils.isEmpty(currentUser.phone)) {
                                textView3.setText(PhoneFormatter.getInstance().format("+" + currentUser.phone));
                            }
                            else if (UserUtils.getUsername(currentUser) != null) {
                                textView3.setText("@" + UserUtils.getUsername(currentUser));
                            }
                        }
                        // Placed 33 dp from the top, under the name line, inside the 62 dp tall
                        // card.
                        frameLayout.addView(textView3, LayoutHelper.createFrame(-1, -2.0f, 51, 66.0f, 33.0f, 12.0f, 0.0f));
                        linearLayout.addView(frameLayout, LayoutHelper.createLinear(20.0f, 0.0f, 20.0f, 16.0f, -1, 62));
                        final TextView textView4 = new TextView(giftDepositHost.getContext());
                        textView4.setTextSize(1, 15.0f);
                        ThemeUtils3.applyTextColor(textView4, Theme.key_featuredStickers_addButton, giftDepositHost.resourceProvider);
                        StringFormat.setFormattedText(textView4, 17, null, 2131749256);
                        linearLayout.addView(textView4, LayoutHelper.createLinear(24.0f, 0.0f, 24.0f, 0.0f, -1, -2));
                        final LinearLayout linearLayout2 = new LinearLayout(giftDepositHost.getContext());
                        // Horizontal row, gravity 16 centres its icon buttons vertically.
                        linearLayout2.setOrientation(0);
                        linearLayout2.setGravity(16);
                        final String string = LocaleController.getString(2131746889, null);
                        final int key_secondaryText = Theme.key_secondaryText;
                        // The final flag is true for the first button and false for the second;
                        // addIconButton decides what it does.
                        giftDepositHost.addIconButton(linearLayout2, 2131232570, 14, key_secondaryText, string, true);
                        giftDepositHost.addIconButton(linearLayout2, 2131232029, 14, key_secondaryText, LocaleController.getString(2131744972, null), false);
                        linearLayout.addView(linearLayout2, LayoutHelper.createLinearWithGravity(-2, -2, 1, 0, 7, 0, 3));
                        linearLayout.addView(textView, LayoutHelper.createLinear(24.0f, 4.0f, 24.0f, 4.0f, -1, -2));
                        builder.setView(linearLayout);
                        dialog.topOffset = 20;
                        // The positive button gets the same payload and amount holders the request
                        // callback writes to, plus the account id and the dialog info taken
                        // earlier from the array.
                        builder.setPositiveButton(LocaleController.getString(2131749257, null), new GiftDepositClickListener(giftDepositHost, clientUserId, array5, array6, giftDialogInfo3));
                        builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                        // The dismiss listener shares the flag and runnable holders, so closing
                        // the dialog can act on state the request callback left behind.
                        dialog.setOnDismissListener(new DismissListener(array8, array7, (byte)15));
                        dialog.show();
                        break;
                    }
                    break;
                }
                break;
            }
            case 8: {
                final GiftDepositHost giftDepositHost2 = (GiftDepositHost)source;
                final String s5 = (String)payload;
                final TL_stars.starGiftUpgradePreview starGiftUpgradePreview = (TL_stars.starGiftUpgradePreview)o;
                final GiftPreviewView previewView = giftDepositHost2.previewView;
                final IconLabelView[] labels = giftDepositHost2.labels;
                final ActionButton actionButton = giftDepositHost2.actionButton;
                // The layout is switched to preview mode only when a preview came back; a null
                // result changes nothing.
                if (starGiftUpgradePreview != null) {
                    previewView.setPreviewingAttributes(starGiftUpgradePreview.sample_attributes);
                    giftDepositHost2.setTabIndex(1, false, null);
                    // The payload string is inserted into the formatted section subtitle.
                    previewView.setSection(1, LocaleController.getString(2131749284, null), LocaleController.formatString(2131749285, null, null, s5), null);
                    labels[0].setText(LocaleController.getString(2131749001, null));
                    labels[1].setText(LocaleController.getString(2131748998, null));
                    labels[2].setText(LocaleController.getString(2131748995, null));
                    // Visibility 8 is GONE, which hides the header and footer while previewing.
                    giftDepositHost2.footerView.setVisibility(8);
                    giftDepositHost2.headerView.setVisibility(8);
                    actionButton.setFilled(true);
                    actionButton.setButtonText(LocaleController.getString(2131746318, null), false, true);
                    actionButton.setIconDrawable(null, false);
                    // The action button is reconfigured with new text, no icon and its own click
                    // listener before the host is shown.
                    actionButton.setOnClickListener(new PreviewClickListener(giftDepositHost2, (byte)17));
                    giftDepositHost2.show();
                    break;
                }
                break;
            }
            case 7: {
                ((GiftDepositHost)source).onGiftSaved((AlertDialog)payload, (TL_stars.SavedStarGift)o);
                break;
            }
            case 6: {
                ((ActionBarSheet)source).onStoryClicked((TL_stories.StoryItem)payload, (PreviewResult)o);
                break;
            }
            case 5: {
                final MessagesController userHost = (MessagesController)source;
                final BooleanCallback booleanCallback = (BooleanCallback)payload;
                final Boolean b3 = (Boolean)o;
                final BaseFragment activeFragment = LaunchActivity.getLastFragment();
                // On true, depositing is turned on, a bulletin with a link action is shown if a
                // fragment is open, and the callback gets true.
                if (b3) {
                    userHost.setDepositEnabled(true);
                    if (activeFragment != null) {
                        // The link span runs an ActionRunnable bound to the active fragment when
                        // tapped.
                        BulletinFactory.create(activeFragment).setTitle(2131820590, AndroidUtilities.applyBold(AndroidUtilities.createLinkSpan(LocaleController.getString(2131743676, null), -1, 2, new ActionRunnable(activeFragment, (byte)26), null), true)).setCancelable(true).show();
                    }
                    booleanCallback.accept(true);
                }
                else if (activeFragment != null) {
                    // On false only an error bulletin is shown, and only when there is an active
                    // fragment.
                    BulletinFactory.create(activeFragment).setTitleAndMessage(2131820620, LocaleController.getString(2131754213, null), LocaleController.getString(2131754214, null)).show();
                }
                break;
            }
            case 4: {
                final AlphaSetter alphaSetter = (AlphaSetter)source;
                final TLRPC.TL_attachMenuBot tl_attachMenuBot = (TLRPC.TL_attachMenuBot)payload;
                final Boolean b4 = (Boolean)o;
                // The bot is applied whatever the Boolean result is.
                alphaSetter.applyBot(tl_attachMenuBot);
                break;
            }
            case 3: {
                final SendMessagesHelper queuedDispatcher = (SendMessagesHelper)source;
                final MessageBuilder5 previewCallback = (MessageBuilder5)payload;
                // The selected id is set on the message builder before dispatch, because
                // dispatchMessage reads the builder as it is at that moment.
                previewCallback.selectedId = (Long)o;
                queuedDispatcher.dispatchMessage(previewCallback);
                break;
            }
            case 2: {
                final OwnerBinding ownerBinding = (OwnerBinding)source;
                final TLRPC.User user = (TLRPC.User)payload;
                final Void void1 = (Void)o;
                final long peerId = ownerBinding.peerId;
                final Runnable onComplete = ownerBinding.onComplete;
                // The completion hook runs before this binding is dismissed.
                if (onComplete != null) {
                    onComplete.run();
                }
                ownerBinding.dismiss();
                final NotificationCenter instance = NotificationCenter.getInstance(UserConfig.selectedAccount);
                final int notificationId = NotificationCenter.notificationId;
                // An empty notification is posted on the selected account; 191 is used as the
                // notification id as it stands.
                instance.postNotification(191, new Object[0]);
                // The gift reveal runs 250 ms later, after the dismiss.
                AndroidUtilities.runOnUIThread(new GiftRevealRunnable(user, (byte)1), 250L);
                // Two flags are written for the peer, a plain key and one prefixed with the
                // current year (Calendar field 1 is YEAR), so peer 42 sets "show_gift_for_42" and
                // the year number followed by "show_gift_for_42".
                MessagesController.getInstance(ownerBinding.accountId).mainSettings.edit().putBoolean("show_gift_for_" + peerId, true).putBoolean(Calendar.getInstance().get(1) + "show_gift_for_" + peerId, true).apply();
                break;
            }
            case 1: {
                final MediaPreviewDialog mediaPreviewDialog = (MediaPreviewDialog)payload;
                final View view = (View)source;
                final Bitmap thumbnail = (Bitmap)o;
                if (view != null) {
                    // A null view is allowed; otherwise visibility 0 makes it VISIBLE.
                    view.setVisibility(0);
                }
                mediaPreviewDialog.thumbnail = thumbnail;
                // Paint flag 1 is ANTI_ALIAS_FLAG; the dialog owns the paint, shader and matrix
                // built here.
                final Paint paint = new Paint(1);
                mediaPreviewDialog.paint = paint;
                final Bitmap thumbnail2 = mediaPreviewDialog.thumbnail;
                final Shader.TileMode clamp = Shader.TileMode.CLAMP;
                // CLAMP on both axes repeats the edge pixels if the shader is drawn past the
                // thumbnail's edges.
                paint.setShader(mediaPreviewDialog.shader = new BitmapShader(thumbnail2, clamp, clamp));
                final ColorMatrix colorMatrix = new ColorMatrix();
                // Dark themes get a smaller contrast boost and a smaller darkening than light
                // themes.
                AndroidUtilities.applyContrast(colorMatrix, Theme.currentTheme.isDark() ? 0.05f : 0.25f);
                AndroidUtilities.applyBrightness(colorMatrix, Theme.currentTheme.isDark() ? -0.02f : -0.04f);
                mediaPreviewDialog.paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                // A fresh identity matrix is stored for the dialog to set up later.
                mediaPreviewDialog.matrix = new Matrix();
                break;
            }
            case 0: {
                final View view2 = (View)source;
                final ResultHandler5 resultHandler5 = (ResultHandler5)payload;
                final Bitmap b5 = (Bitmap)o;
                Bitmap bitmap = b5;
                // Cropping is tried only if the view has been measured with a positive size;
                // otherwise the whole input bitmap is used.
                if (view2.getWidth() > 0) {
                    bitmap = b5;
                    if (view2.getHeight() > 0) {
                        // crop the screenshot to the part covered by the view
                        final int[] array9 = new int[2];
                        view2.getLocationOnScreen(array9);
                        final float n4 = (float)array9[0];
                        final Point displaySize = AndroidUtilities.displaySize;
                        // Screen position and size are scaled by bitmap size over screen size;
                        // height uses the display height plus the status and navigation bars, with
                        // the bitmap width or height as the upper clamp and 0 as the lower.
                        // Example: a 540x1100 bitmap, a 1080-wide display, 2000+80+120 total
                        // height, a view at (270,440) of 540x1100 gives a crop at (135,220) of
                        // 270x550.
                        final int l = Utilities.clamp((int)(n4 / displaySize.x * b5.getWidth()), b5.getWidth(), 0);
                        final int l2 = Utilities.clamp((int)((float)array9[1] / (displaySize.y + AndroidUtilities.statusBarHeight + AndroidUtilities.navigationBarHeight) * b5.getHeight()), b5.getHeight(), 0);
                        // Width and height are also clamped to the room left after the offset, so
                        // the crop never runs past the bitmap's right or bottom edge.
                        final int l3 = Utilities.clamp((int)((float)view2.getWidth() / displaySize.x * b5.getWidth()), b5.getWidth() - l, 0);
                        final int l4 = Utilities.clamp((int)((float)view2.getHeight() / (displaySize.y + AndroidUtilities.statusBarHeight + AndroidUtilities.navigationBarHeight) * b5.getHeight()), b5.getHeight() - l2, 0);
                        bitmap = b5;
                        // A new bitmap is made only when the crop differs from the full bitmap and
                        // has positive width and height.
                        if (l != 0 || l2 != 0 || l3 != b5.getWidth() || l4 != b5.getHeight()) {
                            bitmap = b5;
                            if (l3 > 0) {
                                bitmap = b5;
                                if (l4 > 0) {
                                    bitmap = Bitmap.createBitmap(b5, l, l2, l3, l4);
                                }
                            }
                        }
                    }
                }
                final ColorMatrix matrix = new ColorMatrix();
                AndroidUtilities.applyContrast(matrix, Theme.currentTheme.isDark() ? 0.04f : 0.25f);
                AndroidUtilities.applyBrightness(matrix, Theme.currentTheme.isDark() ? -0.04f : -0.07f);
                // First output: contrast and brightness applied, tuned separately for dark and
                // light themes.
                final Bitmap applyColorMatrix = AndroidUtilities.applyColorMatrix(bitmap, matrix);
                // Both outputs are marked opaque, so alpha is ignored when they are drawn.
                applyColorMatrix.setHasAlpha(false);
                final ColorMatrix matrix2 = new ColorMatrix();
                float n5;
                // Second output: saturation of 2 for dark themes or 3 for light, then darkened by
                // 0.2 or 0.07.
                if (Theme.currentTheme.isDark()) {
                    n5 = 2.0f;
                }
                else {
                    n5 = 3.0f;
                }
                matrix2.setSaturation(n5);
                AndroidUtilities.applyBrightness(matrix2, Theme.currentTheme.isDark() ? -0.2f : -0.07f);
                final Bitmap applyColorMatrix2 = AndroidUtilities.applyColorMatrix(bitmap, matrix2);
                applyColorMatrix2.setHasAlpha(false);
                // The working bitmap is recycled once both outputs exist; with no crop this is the
                // input bitmap itself, so the caller must not use it afterwards.
                bitmap.recycle();
                // The handler receives the adjusted image first and the saturated one second.
                resultHandler5.accept(applyColorMatrix, applyColorMatrix2);
                break;
            }
        }
    }
}
