/*
 * Routes a click to one of many unrelated actions, chosen by a byte code fixed when the listener
 * is built. onClick switches on that code and casts the stored target to the class that case
 * expects, so code and target must be paired correctly or the cast throws ClassCastException. Most
 * cases read or change state held by the target, such as toggle arrays, loading flags, pending
 * tasks or selected options. Several cases open fragments, dialogs or system screens through the
 * target. The clicked view itself is read only by the cases that take its tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.media.projection.MediaProjectionManager;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.SaveToGallerySettingsActivity;
import org.telegram.ui.SecretMediaViewer;
import org.telegram.ui.SessionsActivity;

/**
 * One class serves many click handlers, so a single instance carries both the action code and the
 * object that action works on.
 */
public final class TypedClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is final, so one listener always runs the same
     * action.
     */
    public final byte type;
    /**
     * Receiver of the action; its runtime class must match the class that the chosen case casts
     * to.
     */
    public final Object target;

    /**
     * The target comes first and the code second, the reverse of the field order above.
     */
    public TypedClickListener(Object object, byte type) {
        this.type = type;
        this.target = object;
    }

    /**
     * Every case ends in a plain return, and no case reports a result back to the caller.
     */
    @Override
    public final void onClick(View view) {
        // A code from 29 to 127, or any negative byte, reaches the default case, which treats the
        // target as a DispatchTask6.
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Calling getClass() makes a null target fail here with NullPointerException,
                // before the toggle array is touched.
                PrivacySettingsActivity privacySettingsActivity = (PrivacySettingsActivity) obj;
                privacySettingsActivity.getClass();
                OverlayRenderer2 overlayRenderer2 = (OverlayRenderer2) view;
                // The view's tag must be an Integer and is used directly as the index into
                // privacyToggles; an index outside the array throws
                // ArrayIndexOutOfBoundsException.
                int intValue = (Integer) overlayRenderer2.getTag();
                boolean[] states = privacySettingsActivity.privacyToggles;
                int index = intValue + 0;
                // The stored flag is flipped first and the same value is then pushed to the cell
                // with animation, so the array and the checkbox stay in step; for example false
                // becomes true and the cell animates to checked.
                boolean checked = !states[index];
                states[index] = checked;
                overlayRenderer2.setChecked(checked, true);
                return;
            case 1:
                ScreenRecordSheet screenRecordSheet = (ScreenRecordSheet) obj;
                // Clicks that arrive while the sheet is dismissing are ignored.
                if (!screenRecordSheet.dismissing) {
                    // The capture permission is requested only when mode is 0 and capture is
                    // enabled. Any other mode, or mode 0 with capture disabled, just closes the
                    // sheet.
                    if (screenRecordSheet.mode != 0 || !screenRecordSheet.screenCaptureEnabled) {
                        screenRecordSheet.close(false, true);
                        return;
                    } else {
                        // 520 is the request code for the screen capture permission result
                        ((Activity) screenRecordSheet.getContext()).startActivityForResult(((MediaProjectionManager) screenRecordSheet.getContext().getSystemService("media_projection")).createScreenCaptureIntent(), 520);
                        return;
                    }
                }
                return;
            case 2:
                FloatingAnchorView floatingAnchorView = (FloatingAnchorView) obj;
                // Unlike the previous case, no enable flag is checked here. A non-dismissing view
                // in mode 0 requests capture, and every other mode closes it.
                if (!floatingAnchorView.dismissing) {
                    // The view's context must be an Activity, because startActivityForResult is
                    // called on it after a cast.
                    if (floatingAnchorView.mode == 0) {
                        ((Activity) floatingAnchorView.getContext()).startActivityForResult(((MediaProjectionManager) floatingAnchorView.getContext().getSystemService("media_projection")).createScreenCaptureIntent(), 520);
                        return;
                    } else {
                        floatingAnchorView.close(false, true);
                        return;
                    }
                }
                return;
            case 3:
                ((OverlayController) obj).dismiss();
                return;
            case 4:
                // Builds a proxy input screen by hand and pushes it onto the parent fragment held
                // by the launcher.
                FragmentLauncher fragmentLauncher = (FragmentLauncher) obj;
                BaseFragment actionBarDialog = fragmentLauncher.parentFragment;
                ProxySettingsHolder proxySettingsHolder = fragmentLauncher.settingsHolder;
                ProxyInputFragment proxyInputFragment = new ProxyInputFragment(null);
                // Holders for three section cells, two info views and three mode rows are
                // allocated before the fragment is shown.
                proxyInputFragment.sectionViews = new ShadowSectionCell[3];
                proxyInputFragment.infoViews = new PlaceholderView[2];
                proxyInputFragment.modeRows = new ProxyTypeRadioRow[3];
                // Progress starts at 1.0 with two animation slots, and the button starts enabled.
                proxyInputFragment.animationProgress = 1.0f;
                proxyInputFragment.animationValues = new float[2];
                proxyInputFragment.isButtonEnabled = true;
                // The clipboard listener gets the new fragment and code 0, so it is bound to this
                // instance only.
                proxyInputFragment.clipListener = new ClipboardChangeListener(proxyInputFragment, (byte) 0);
                // The settings holder is assigned before presentFragment, so the fragment already
                // has it when it is presented.
                proxyInputFragment.proxySettings = proxySettingsHolder;
                actionBarDialog.presentFragment(proxyInputFragment);
                return;
            case 5:
                ((HeaderView2) obj).cell.parent.fragment.presentFragment(new PremiumPreviewFragment(0, "qr_emoji"));
                return;
            case 6:
                RemoveAdsFragment removeAdsFragment = (RemoveAdsFragment) obj;
                // selectedIndex must be a valid position in options, or get throws.
                OptionItem optionItem = (OptionItem) removeAdsFragment.options.get(removeAdsFragment.selectedIndex);
                // When billing is not ready, or the chosen option has no product details, control
                // goes to onBillingUnavailable and no purchase is started.
                if (!UserConfig.getInstance().isReady() || optionItem.productDetails == null) {
                    removeAdsFragment.onBillingUnavailable();
                    return;
                }
                TLRPC.TL_inputStorePaymentRemoveAds removeAds = new TLRPC.TL_inputStorePaymentRemoveAds();
                // The input user is resolved through the fragment's current account from its
                // userId.
                removeAds.user_id = MessagesController.getInstance(removeAdsFragment.currentAccount).getInputUser(removeAdsFragment.userId);
                PriceInfo price = optionItem.productDetails.getPrice();
                removeAds.currency = price.currency;
                // the price is given in micro units
                removeAds.amount = (long) (((double) price.amountMicros) / 1000000.0d);
                // The product is queried with callback code 14 before the billing flow is launched
                // for the same option.
                UserConfig.getInstance().queryProduct(optionItem.product.id, new PaymentCallback(removeAdsFragment, (byte) 14));
                UserConfig billing = UserConfig.getInstance();
                Activity parentActivity = removeAdsFragment.parentFragment.getParentActivity();
                AccountHolder2 instance = AccountHolder2.getInstance(removeAdsFragment.currentAccount);
                // A holder with code 8 wraps the product details, and buildParams turns it into
                // the only entry of the parameter list.
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder((byte) 8, false);
                multiTypeHolder.setProductDetails(optionItem.productDetails);
                // The flow runs on the parent fragment's activity with the request built above and
                // false as the final flag.
                billing.launchBillingFlow(parentActivity, instance, removeAds, Collections.singletonList(multiTypeHolder.buildParams()), false);
                HashMap hashMap = new HashMap();
                hashMap.put("currency", removeAds.currency);
                // The tracked event carries the currency and the already truncated whole amount as
                // text.
                hashMap.put("amount", StringBuilderUtils.appendAndBuild(new StringBuilder(), removeAds.amount, ""));
                AndroidUtilities.trackEvent(hashMap, "onRemoveAds");
                AdsManager adsManager = AdsManager.INSTANCE;
                return;
            case 7:
                ReportOptionHolder reportOptionHolder = (ReportOptionHolder) obj;
                ActionButton actionButton = reportOptionHolder.submitButton;
                // A report is sent only when the button is active and not already loading. Setting
                // loading first makes a repeated click fail this check until loading is cleared.
                if (actionButton.active && !actionButton.loading) {
                    actionButton.setLoading(true);
                    ReportSheet reportSheet = reportOptionHolder.reportSheet;
                    // The report title is the current text of the title cell's text view.
                    CharSequence reportTitle = ((TextView) reportOptionHolder.titleCell.textView).getText();
                    byte[] option = reportOptionHolder.reportOption.option;
                    String comment = reportOptionHolder.commentInput.getText().toString();
                    int reportStyle = ReportSheet.defaultStyle;
                    // Sends the title, the raw option bytes and the comment text in that order.
                    reportSheet.sendReport(reportTitle, option, comment);
                    return;
                }
                return;
            case 8:
                TaskHolder taskHolder = (TaskHolder) obj;
                Object task = taskHolder.pendingTask;
                // A null pending task makes the click do nothing; otherwise the task is cast to
                // PendingTask and run.
                if (task != null) {
                    ((PendingTask) task).run();
                    return;
                }
                return;
            case 9:
                ((ClickableView) obj).performClick();
                return;
            case 10:
                ((PremiumFeaturesSheet) obj).dismiss();
                return;
            case 11:
                BlockHolder blockHolder = (BlockHolder) obj;
                BlockDelegate blockDelegate = blockHolder.delegate;
                // Nothing happens unless both delegate and block are set and the block is a
                // details block.
                if (blockDelegate != null) {
                    BlockItem2 blockItem2 = blockHolder.block;
                    if (blockItem2 != null) {
                        BlockFragment blockFragment = blockDelegate.fragment;
                        // Other block kinds fall through to return unchanged.
                        if (BlockFragment.isDetailsBlock(blockItem2)) {
                            TL_iv.pageBlockDetails pageblockdetails = (TL_iv.pageBlockDetails) blockItem2.pageBlock;
                            BlockDetailsAdapter blockDetailsAdapter = blockFragment.detailsAdapter;
                            if (blockDetailsAdapter != null) {
                                // beginUpdate and endUpdate bracket the flip and the row rebuild,
                                // and each is skipped when detailsAdapter is null.
                                blockDetailsAdapter.beginUpdate();
                            }
                            // Flips the details block between open and closed; the rows are then
                            // rebuilt from the new state.
                            pageblockdetails.open = !pageblockdetails.open;
                            // The row list is rebuilt after the flag changes, so it reflects the
                            // new open state.
                            blockFragment.listAdapter.updateRows(true);
                            BlockDetailsAdapter blockDetailsAdapter2 = blockFragment.detailsAdapter;
                            if (blockDetailsAdapter2 != null) {
                                // Closes the bracket opened by beginUpdate once the rows are
                                // rebuilt.
                                blockDetailsAdapter2.endUpdate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 12:
                BlockAction blockAction = (BlockAction) obj;
                BlockItem2 blockItem22 = blockAction.block;
                // Both block and callback must be non-null before anything opens.
                if (blockItem22 != null) {
                    BlockCallback blockCallback = blockAction.callback;
                    if (blockCallback != null) {
                        ((BlockFragmentBridge) blockCallback).owner.blockOpener.open(blockItem22);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                SaveToGallerySettingsActivity saveToGallerySettingsActivity = (SaveToGallerySettingsActivity) obj;
                // Only when isNew is set is the exception stored. It goes into the per-type map
                // under its id and is written back, and an equal id replaces the earlier entry.
                if (saveToGallerySettingsActivity.isNew) {
                    LongSparseArray exceptions = saveToGallerySettingsActivity.getUserConfig().getSaveGalleryExceptions(saveToGallerySettingsActivity.type);
                    // The map is fetched, changed, then passed back through
                    // updateSaveGalleryExceptions, so the change is saved for the same type.
                    exceptions.put(saveToGallerySettingsActivity.exception.id, saveToGallerySettingsActivity.exception);
                    saveToGallerySettingsActivity.getUserConfig().updateSaveGalleryExceptions(saveToGallerySettingsActivity.type, exceptions);
                }
                // The fragment closes whether or not an exception was saved.
                saveToGallerySettingsActivity.finishFragment();
                return;
            case 14:
                ((MessageSelectionDialog) obj).onBackPressed();
                return;
            case 15:
                ((OptionsHolder) obj).delegate.onItemClick((Integer) view.getTag(R.id.adapter_position));
                return;
            case 16:
                ((PopupDialog) obj).dismiss();
                return;
            case 17:
                // The adapter's owner must be a SettingsFragment. The dialog is built only when
                // that fragment has both a parent fragment and an activity; otherwise the click
                // does nothing.
                final SettingsFragment settingsFragment = (SettingsFragment) ((MultiTypeAdapter) obj).owner;
                Activity activity = settingsFragment.parentActivity;
                final BaseFragment actionBarDialog2 = settingsFragment.fragment;
                final int progressStyle = ProgressDialog.defaultStyle;
                if (actionBarDialog2 != null && activity != null) {
                    // The dialog is created with code 1 and both top and bottom padding turned
                    // off.
                    final ProgressDialog progressDialog = new ProgressDialog((byte) 1, activity, false);
                    progressDialog.topPaddingEnabled = false;
                    progressDialog.bottomPaddingEnabled = false;
                    int backgroundColor = Theme.colorDialogBackground;
                    progressDialog.setBackgroundKey(backgroundColor);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    // Orientation 1 is vertical. The column sits inside a frame so the close icon
                    // can be added to the frame over it.
                    linearLayout.setOrientation(1);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.addView(linearLayout);
                    ImageView imageView = new ImageView(activity);
                    imageView.setBackground(Theme.createCircleSelector(Theme.getColor(Theme.colorCloseButtonBackground, progressDialog.resourcesProvider), 1, -1));
                    ThemeUtils3.bindColorFilter(imageView, Theme.colorCloseIcon, progressDialog.resourcesProvider, PorterDuff.Mode.SRC_ATOP);
                    imageView.setImageResource(R.drawable.ic_close_white);
                    // The close icon dismisses the dialog through listener code 0.
                    imageView.setOnClickListener(new DialogDismissClickListener(progressDialog, (byte) 0));
                    int padding = AndroidUtilities.dp(8.0f);
                    imageView.setPadding(padding, padding, padding, padding);
                    // The close icon is 36 by 36 and is placed in the frame, not in the column.
                    frameLayout.addView(imageView, LayoutHelper.create(36, 36.0f, 8388661, 6.0f, 8.0f, 8.0f, 0.0f));
                    int account = progressDialog.currentAccount;
                    StickerView2 stickerView2 = new StickerView2(activity, account);
                    // Sticker number 9 is set with auto-repeat on, and the sticker is added at 110
                    // by 110 at the top of the column.
                    stickerView2.setStickerNum(9);
                    stickerView2.getImageReceiver().setAutoRepeat(1);
                    linearLayout.addView(stickerView2, LayoutHelper.createLinear(110, 110, 1, 0, 26, 0, 0));
                    TextView textView = new TextView(activity);
                    textView.setGravity(1);
                    int textColor = Theme.colorDialogText;
                    ThemeUtils3.bindTextColor(textView, textColor, null);
                    // The title is set at size 20 from the DownloadedFiles string.
                    ViewUtils2.setTextSizeAndText(20.0f, 1, R.string.DownloadedFiles, textView, null);
                    linearLayout.addView(textView, LayoutHelper.create(-1, -2.0f, 0, 21.0f, 20.0f, 21.0f, 0.0f));
                    TextView textView2 = new TextView(activity);
                    textView2.setGravity(1);
                    textView2.setTextSize(1, 14.0f);
                    ThemeUtils3.bindTextColor(textView2, textColor, null);
                    // Keeps the extra spacing and scales the multiplier by 1.1, so a multiplier of
                    // 1.0 becomes 1.1.
                    textView2.setLineSpacing(textView2.getLineSpacingExtra(), textView2.getLineSpacingMultiplier() * 1.1f);
                    textView2.setText(LocaleController.formatString(R.string.DownloadedFilesMessage, "DownloadedFilesMessage", null));
                    linearLayout.addView(textView2, LayoutHelper.create(-1, -2.0f, 0, 28.0f, 7.0f, 28.0f, 0.0f));
                    TextView textView3 = new TextView(activity);
                    textView3.setGravity(17);
                    textView3.setEllipsize(TextUtils.TruncateAt.END);
                    textView3.setSingleLine(true);
                    textView3.setTextSize(1, 14.0f);
                    textView3.setTypeface(AndroidUtilities.getBoldTypeface());
                    textView3.setText(LocaleController.getString(R.string.FilterShowLess, null));
                    int buttonTextColor = Theme.colorButtonText;
                    ThemeUtils3.bindTextColor(textView3, buttonTextColor, null);
                    int buttonPadding = AndroidUtilities.dp(8.0f);
                    int buttonColor = Theme.colorButton;
                    int buttonFill = Theme.getColor(null, buttonColor, false);
                    // The main button's pressed color is the dialog background color with alpha
                    // 120, drawn over a fill of the button color.
                    int buttonPressed = ColorUtils2.withAlpha(Theme.getColor(null, backgroundColor, false), 120);
                    SafeRippleDrawable buttonBackground = Theme.createRoundRectSelector(buttonPadding, buttonPadding, buttonPadding, buttonPadding, buttonFill, buttonPressed, buttonPressed);
                    ColorSpec buttonFillSpec = ThemeUtils3.colorsFor(buttonColor);
                    ColorSpec buttonPressedSpec = ThemeUtils3.colorSpecWithAlpha(backgroundColor, 120);
                    textView3.setBackground(buttonBackground);
                    // The same drawable set as background is also passed to bindBackground with
                    // the fill and pressed specs.
                    ThemeUtils3.bindBackground(textView3, buttonBackground, buttonFillSpec, buttonPressedSpec, null);
                    linearLayout.addView(textView3, LayoutHelper.create(-1, 48.0f, 0, 14.0f, 28.0f, 14.0f, 6.0f));
                    TextView textView4 = new TextView(activity);
                    textView4.setGravity(17);
                    textView4.setEllipsize(TextUtils.TruncateAt.END);
                    textView4.setSingleLine(true);
                    textView4.setTextSize(1, 14.0f);
                    textView4.setTypeface(AndroidUtilities.getBoldTypeface());
                    textView4.setText(LocaleController.getString(R.string.Cancel, null));
                    ThemeUtils3.bindTextColor(textView4, buttonColor, null);
                    int cancelPadding = AndroidUtilities.dp(8.0f);
                    int cancelPressed = ColorUtils2.withAlpha(Theme.getColor(null, buttonColor, false), 120);
                    // Fill 0 leaves the cancel button transparent, and only its pressed state
                    // shows the button color at alpha 120.
                    SafeRippleDrawable cancelBackground = Theme.createRoundRectSelector(cancelPadding, cancelPadding, cancelPadding, cancelPadding, 0, cancelPressed, cancelPressed);
                    ColorSpec cancelPressedSpec = ThemeUtils3.colorSpecWithAlpha(buttonColor, 120);
                    textView4.setBackground(cancelBackground);
                    ThemeUtils3.bindBackground(textView4, cancelBackground, null, cancelPressedSpec, null);
                    textView4.setLetterSpacing(0.025f);
                    linearLayout.addView(textView4, LayoutHelper.create(-1, 48.0f, 0, 14.0f, 0.0f, 14.0f, 6.0f));
                    NestedScrollView nestedScrollView = new NestedScrollView(activity, null);
                    nestedScrollView.addView(frameLayout);
                    // The scroll view wrapping the whole frame becomes the dialog's custom
                    // content.
                    progressDialog.customView = nestedScrollView;
                    // The main button runs sheet action code 10 with the dialog and the parent
                    // fragment; cancel dismisses through code 1.
                    textView3.setOnClickListener(new SheetActionClickListener(progressDialog, actionBarDialog2, (byte) 10));
                    textView4.setOnClickListener(new DialogDismissClickListener(progressDialog, (byte) 1));
                    // Listeners are attached before show, so both buttons work as soon as the
                    // dialog appears.
                    progressDialog.show();
                    return;
                }
                return;
            case 18:
                TextView textView5 = ((SearchBarView) obj).searchEditText;
                // The search text is cleared before focus is requested, so input starts empty.
                textView5.setText("");
                // Focus returns to the same field so the user can type again at once.
                AndroidUtilities.requestInputFocus(textView5);
                return;
            case 19:
                BaseFragment actionBarDialog3 = ((ReactionStyle) obj).fragment;
                // Opens a chat dialog on the fragment with arguments 24 and true.
                new ChatDialog(actionBarDialog3, 24, true).show();
                return;
            case 20:
                ((ReactionHeaderHolder) obj).setExpanded(false);
                return;
            case 21:
                SecretMediaViewer secretMediaViewer = (SecretMediaViewer) obj;
                MessageObject messageObject = secretMediaViewer.currentMessage;
                // Without a current message the click is ignored.
                if (messageObject != null) {
                    TLRPC.Message message = messageObject.messageOwner;
                    // Returns early when the message has no destroy time unless its ttl is
                    // Integer.MAX_VALUE. For example destroyTime 0 with ttl 10 does nothing, while
                    // destroyTime 0 with ttl Integer.MAX_VALUE goes on.
                    if (message.destroyTime == 0 && message.ttl != Integer.MAX_VALUE) {
                        return;
                    }
                    BaseBubbleDrawable baseBubbleDrawable = secretMediaViewer.bubbleDrawable;
                    // An expanded bubble collapses first, and the viewer closes only when the
                    // bubble is already collapsed, so the first click collapses and the next one
                    // closes.
                    if (baseBubbleDrawable.expanded) {
                        baseBubbleDrawable.collapse(true);
                        return;
                    } else {
                        secretMediaViewer.closeViewer();
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                GradientOwner gradientOwner = (GradientOwner) obj;
                // Acts only when the peer is a user and the button is not loading, so other peer
                // types and repeated clicks are ignored.
                if ((gradientOwner.peer instanceof TLRPC.User) && !gradientOwner.actionButton.loading) {
                    // Loading is set before submit, so a second click during submission fails the
                    // check above.
                    gradientOwner.actionButton.setLoading(true);
                    gradientOwner.submit((TLRPC.User) gradientOwner.peer, null, null);
                    return;
                }
                return;
            case 23:
                Runnable runnable = ((RunnableHolder) obj).action;
                // A null action is ignored.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 24:
                CurrencyFragment currencyFragment = (CurrencyFragment) obj;
                CurrencyType currencyType = currencyFragment.amount.currency;
                CurrencyType currencyType2 = CurrencyType.TON;
                // The currency flips: TON becomes STARS, and any other currency becomes TON.
                if (currencyType == currencyType2) {
                    currencyType2 = CurrencyType.STARS;
                }
                // The amount is reset to zero in the new currency before the input is cleared.
                currencyFragment.setAmount(StarsBalance.of(0L, currencyType2), true, false, true);
                // Clearing the field keeps the text in step with the zero amount just set.
                currencyFragment.amountInput.setText("");
                return;
            case 25:
                SessionsHolder sessionsHolder = (SessionsHolder) obj;
                SessionsActivity sessionsActivity = sessionsHolder.fragment;
                if (sessionsActivity.getParentActivity() != null) {
                    // checkSelfPermission returns 0 when granted. Any other value requests the
                    // camera with request code 34, and the scanner opens only when permission is
                    // already held.
                    if (sessionsActivity.getParentActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
                        sessionsActivity.getParentActivity().requestPermissions(new String[]{"android.permission.CAMERA"}, 34);
                        return;
                    } else {
                        // Opens the scanner with argument 2 and a callback built on the sessions
                        // activity.
                        PermissionHelper.showScanner(sessionsActivity.getParentActivity(), 2, new CameraPermissionRequest(sessionsActivity));
                        return;
                    }
                } else {
                    return;
                }
            case 26:
                ConfirmDialogHolder confirmDialogHolder = (ConfirmDialogHolder) obj;
                // Three paths: a turned-off account is turned on at once; if the turnOffNoConfirm
                // preference is set, the account is turned off without asking; otherwise a warning
                // dialog asks first.
                if (UserConfig.getInstance(confirmDialogHolder.currentAccount).isTurnedOff) {
                    PrivacyPreferences.turnOn(confirmDialogHolder.currentAccount);
                    confirmDialogHolder.updateState(true);
                } else if (PlusSettings.plusConfigPrefs.getBoolean("turnOffNoConfirm", false)) {
                    PrivacyPreferences.turnOff(confirmDialogHolder.currentAccount);
                    confirmDialogHolder.updateState(true);
                } else {
                    TLRPC.User user = UserConfig.getInstance(confirmDialogHolder.currentAccount).getCurrentUser();
                    String userName;
                    // With no current user the warning uses an empty name.
                    if (user != null) {
                        userName = UserUtils.getName(user, true);
                    } else {
                        userName = "";
                    }
                    Context context = confirmDialogHolder.getContext();
                    // A check cell with the description text is built and used as the dialog's
                    // custom view.
                    OverlayRenderer2 overlayRenderer22 = new OverlayRenderer2(context, 1);
                    overlayRenderer22.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                    overlayRenderer22.setTextAndValue(LocaleController.getString(R.string.ShowSenderNameDescription, null), "", false, false, false);
                    overlayRenderer22.setPadding(AndroidUtilities.dp(4.0f), 0, AndroidUtilities.dp(4.0f), 0);
                    Context context2 = confirmDialogHolder.getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                    String warningTitle = LocaleController.getString(R.string.Warning, null);
                    AlertDialog alertDialogBase = builder.params;
                    alertDialogBase.title = warningTitle;
                    alertDialogBase.message = LocaleController.formatString(R.string.ShowSenderNameWarning, null, null, userName);
                    builder.setView(overlayRenderer22);
                    // The positive button gets callback code 14 with the holder and the check
                    // cell, so the confirm action can read the cell's state; the negative button
                    // has no listener.
                    builder.setPositiveButton(LocaleController.getString(R.string.ShowSenderNameConfirm, null), new CallbackHost(confirmDialogHolder, overlayRenderer22, (byte) 14));
                    builder.setNegativeButton(LocaleController.getString(R.string.DoNotShowAgain, null), null);
                    builder.show();
                    // The cell's own click listener, code 6, is attached after the dialog is
                    // shown.
                    overlayRenderer22.setOnClickListener(new CheckCellClickListener(overlayRenderer22, (byte) 6));
                    return;
                }
                return;
            case 27:
                TagListFragment tagListFragment = ((TagListHolder) obj).fragment;
                ArrayList arrayList = tagListFragment.tags;
                // An empty tag list leaves the fragment unchanged.
                if (!arrayList.isEmpty()) {
                    // Tags are joined by single spaces to form the query, so [cats, dogs] gives
                    // "cats dogs".
                    tagListFragment.query = TextUtils.join(" ", arrayList).toString();
                    tagListFragment.searching = false;
                    tagListFragment.refresh();
                    // The selection is cleared after refresh has run.
                    tagListFragment.selection = null;
                    // The mode is reset to 0 only when it differs, and the listener, cast to
                    // TagCallback, is told only in that case.
                    if (tagListFragment.mode != 0) {
                        tagListFragment.mode = 0;
                        TagListListener tagListListener = tagListFragment.listener;
                        if (tagListListener != null) {
                            ((TagCallback) tagListListener).onModeChanged(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 28:
                BaseFragment actionBarDialog4 = ((ChatListAdapter) obj).chatFragment.parentFragment;
                // Closes the last fragment only when the parent fragment and its parent layout
                // both exist; the layout must be an ActionBarLayout.
                if (actionBarDialog4 != null && actionBarDialog4.getParentLayout() != null) {
                    ((ActionBarLayout) actionBarDialog4.getParentLayout()).closeLastFragment(true);
                    return;
                }
                return;
            default:
                ((DispatchTask6) obj).run();
                return;
        }
    }
}
