/*
 * Shows a live group-call video stream in a full-screen dialog window. The window can sit as a
 * collapsed card or expand to fill the screen, with a top bar, an overflow menu for call
 * management and a row of share, mic and leave buttons. The constructor builds the whole view tree
 * inside container and seeds the aspect ratio and call state. onCreate then sets up an
 * edge-to-edge transparent window, and show registers observers, takes over the video renderer and
 * schedules the delayed tasks. Expand progress, chrome alpha and sheet progress each run on a
 * ValueAnimator, while updateSystemBars, updateContentVisibility and updateRtmpOutput recompute
 * their result from the shared fields on every call; closing goes through dismiss's exit
 * animation, and release removes the observers, listeners and tasks that show set up.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.LaunchActivity;

/**
 * Also a notification observer and a call-state listener; both registrations are made in show and
 * removed in release, so only a shown dialog gets these callbacks.
 */
public final class GroupCallDialog extends Dialog implements NotificationCenter.NotificationCenterDelegate, VoIPService.StateListener {

    // --- State lifetime, account, and owning activity ---
    public final LaunchActivity launchActivity;
    /**
     * Its accountId selects the NotificationCenter, MessagesController and ConnectionsManager
     * instances used throughout.
     */
    public final AccountInstance account;
    /**
     * Final reference to the call on screen; its call, chatId, participants, recording and
     * callReference fields are read here.
     */
    public final ChatInfo groupCall;
    /**
     * Replaced by refreshChat with a fresh copy whenever MessagesController has one cached;
     * sendInvite does nothing while it is null.
     */
    public TLRPC.Chat chat;

    // --- Stream lifecycle flags ---
    public boolean surfaceReleased;

    // --- Video view and aspect ratio state ---
    public final TextureView videoView;
    /**
     * Black frame clipped to a rounded outline, holding the TextureView, the spinner and the
     * status text.
     */
    public final FrameLayout videoContainer;
    /**
     * updateRtmpOutput attaches the stream output only while this is non-null and surfaceReleased
     * is false.
     */
    public Surface videoSurface;
    public final RadialProgressView progressView;
    public final TextView statusText;
    // Reported source aspect ratio; 0 when unknown.
    public float aspectRatio;

    // --- Layout alpha for animating all controls visible/hidden ---
    public float currentAlpha = 1f;

    // --- Top app bar ---
    public final TextFieldView actionBar;
    /**
     * Set only on API 31 and later, where the glass uses a backdrop palette; it stays null on
     * older devices.
     */
    public BackdropColorPalette backdropCallback;
    public final MenuPopupView menuOverlay;
    public final ActionSearchItem inviteItem;

    // --- Bottom action buttons under the video ---
    public final LinearLayout buttonRow;
    public final CustomLinearLayout shareButton;
    public final CustomLinearLayout micButton;
    public final UndoView undoView;

    // --- Top/bottom gradient overlays ---
    public final View topShade;
    public final View bottomShade;
    // Expand progress, 0 minimized and 1 expanded.
    public float progress;
    /**
     * Compared with isWideAspect in isFullscreen, so true with a wide stream, or false with a tall
     * one, counts as fullscreen.
     */
    public boolean landscapeState;

    // --- Animation timeline and deferred-state flags ---
    public boolean expanded;
    /**
     * Set at the start of dismiss so updateContentVisibility makes the activity content visible
     * again while the exit animation still runs.
     */
    public boolean dismissing;
    /**
     * Set by both dismiss and release; once true, dismiss returns at once and scheduleHide,
     * showInviteLink and updateRecordTime do nothing.
     */
    public boolean dismissed;
    /**
     * ORed into the active test in updateCallState, so the call counts as active even without a
     * VoIPService in call state 3.
     */
    public boolean inCall;
    /**
     * Result of the last active check; it gates the mic button and decides when updateCallState
     * starts a new stateAnimator.
     */
    public boolean callActiveFlag;
    /**
     * Seeded as 0 or 1 in the constructor without animation; stateAnimator starts later
     * transitions from this value.
     */
    public float callProgress;
    /**
     * updateCallState cancels this before starting another, so only the latest transition runs.
     */
    public ValueAnimator stateAnimator;
    /**
     * Recording flag the title badge was last built for; refreshChat rebuilds the badge when
     * groupCall.recording differs.
     */
    public boolean liveFlagSet;
    /**
     * Result last applied to the activity content view; the view is touched only when a new result
     * differs from this.
     */
    public boolean contentHidden;
    /**
     * Whether the stream output is currently set on VoIPService; updateRtmpOutput returns early
     * when the wanted state already matches.
     */
    public boolean rtmpOutputAttached;
    /**
     * Cleared together with canceling controlsTask in dismiss, release and setExpanded.
     */
    public boolean hasPendingUpdate;
    public long lastUpdateTime = -1;

    // --- Show/hide chrome (actionBar + buttonRow) transition animator ---
    public boolean controlsVisible = true;
    /**
     * setControlsVisible cancels and nulls this before starting a new fade.
     */
    public ValueAnimator alphaAnimator;
    /**
     * Read from the host activity's decor view in onCreate; updateSystemBars asks for light icons
     * only while this is true.
     */
    public boolean lightStatusBar;
    // Auto-hide of chrome after a period of inactivity.
    private static final long HIDE_DELAY = 3000L;

    // --- Currently shown invite link dialog ---
    public ChatLayout linkDialog;

    /**
     * Attached to container in the constructor and given to the shared glass drawable as its
     * tracker; release detaches it by attaching null.
     */
    public final ViewAttachTracker backHandler = new ViewAttachTracker();

    // --- Expand/minimize progress animation ---
    public ValueAnimator expandAnimator;

    // --- Side sheet visibility animation ---
    public boolean sheetVisible;
    /**
     * Runs from 0 hidden to 1 shown; the direct path of setSheetVisible sets it and requests
     * layout.
     */
    public float sheetProgress;
    /**
     * Canceled at the start of every setSheetVisible call.
     */
    public ValueAnimator sheetAnimator;

    public ValueAnimator panelAnimator;
    public SidePanel sidePanel;

    public float touchStartX, touchStartY;
    public float lastX, lastY;
    /**
     * Card geometry in pixels; dismiss slides a collapsed card by the container height minus
     * cardY.
     */
    public int cardX, cardY, cardWidth, cardHeight;
    /**
     * 5 dp converted to pixels for the current screen density.
     */
    public int cornerRadius = AndroidUtilities.dp(5.0F);
    public int minHeight, maxHeight, collapsedHeight, cornerOffset, minWidth, maxWidth;
    /**
     * Starts as Insets.NONE; updateSystemBars compares the card top against half of its top value.
     */
    public Insets screenSizeInfo = Insets.NONE;

    /**
     * Video sink handed to VoIPService by updateRtmpOutput and cleared there by passing null.
     */
    public final StreamVideoSink streamOutput = new StreamVideoSink(this);

    public final ViewTagStore resourcesProvider = new ViewTagStore();

    /**
     * Canceled wherever hasPendingUpdate is cleared.
     */
    public final DialogRunnable controlsTask = new DialogRunnable(this, (byte) 6);

    /**
     * Added to launchActivity.x1 in show and removed in release.
     */
    public final DialogRunnable activityListener = new DialogRunnable(this, (byte) 1);

    // --- Periodic refresh and watchdog tasks ---
    private static final long CHAT_REFRESH_INTERVAL = 15_000L;

    /**
     * Posted 15 seconds after show; dismiss and release cancel it.
     */
    public final DialogRunnable refreshTask = new DialogRunnable(this, (byte) 2);
    /**
     * Posted 2 seconds after show; dismiss and release cancel it if it has not run yet.
     */
    public final DialogRunnable timeoutTask = new DialogRunnable(this, (byte) 3);

    // --- Delayed hide task ---
    public final DialogRunnable hideTask = new DialogRunnable(this, (byte) 7);

    // --- Recording duration label in the record menu item ---
    public final DialogRunnable durationTask = new DialogRunnable(this, (byte) 4);

    // --- Overflow menu items ---
    public final ActionItem muteItem;
    /**
     * Sub-items of inviteItem, shown or hidden by refreshChat according to the user's rights in
     * chat.
     */
    public final ActionItem videoItem;
    public final ActionItem recordItem;
    public final ActionItem settingsItem;

    /**
     * Drawable that refreshChat places to the right of the title text.
     */
    public final BadgeDrawable titleClickListener = new BadgeDrawable(this);

    /**
     * Root view: every other view is added to it, and its alpha, translation, height and card top
     * drive the exit animation, content hiding and system bar logic.
     */
    public final OffsetSetter container;

    /**
     * release clears this only if it still points to this instance, so a newer dialog stays
     * registered.
     */
    public static GroupCallDialog current;

    /**
     * Builds every view and sets initial state but registers no observers or listeners; that
     * happens in show.
     */
    public GroupCallDialog(LaunchActivity activity, AccountInstance account, ChatInfo groupCall, TLRPC.Chat chat) {
        super(activity, 2131886645);
        // Assumed true and cleared below unless a VoIPService exists in call state 3.
        boolean established = true;
        this.launchActivity = activity;
        this.account = account;
        this.groupCall = groupCall;
        this.chat = chat;

        // Seed the source aspect ratio from the first participant when it is known.
        ArrayList participants = groupCall.participants;
        // Only a positive ratio from the first participant is taken; with no participants or a
        // ratio of 0 the field stays 0 and isWideAspect falls back to 16:9.
        if (!participants.isEmpty() && ((SelectionCallback) participants.get(0)).aspectRatio > 0f) {
            aspectRatio = ((SelectionCallback) participants.get(0)).aspectRatio;
        }

        // Stored in both the field and a local so the rest of the constructor adds views to it
        // directly.
        OffsetSetter container = this.container = new OffsetSetter(this, activity);

        // --- Video container ---
        videoContainer = new FrameLayout(activity);
        videoContainer.setBackgroundColor(Color.BLACK);
        videoContainer.setOutlineProvider(new RoundedOutlineProvider2(this));
        videoContainer.setClipToOutline(true);
        // Taps on the video go to DialogClickListener variant 0; the buttons below use variants 1
        // share, 2 mic and 3 leave.
        videoContainer.setOnClickListener(new DialogClickListener(this, (byte) 0));

        // --- Video rendering ---
        videoView = new TextureView(activity);
        videoView.setSurfaceTextureListener(new VideoSurfaceListener(this));
        videoContainer.addView(videoView, LayoutHelper.frame(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // --- Spinner + status text ---
        progressView = new RadialProgressView(activity, null);
        progressView.setSize(AndroidUtilities.dp(36.0F));
        progressView.setProgressColor(Color.WHITE);
        videoContainer.addView(progressView, LayoutHelper.frame(48, 48, Gravity.CENTER));

        statusText = new TextView(activity);
        // Alpha 204 of 255 gives text at about 80 percent opacity.
        statusText.setTextColor(ColorUtils2.withAlpha(Color.WHITE, 204));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setGravity(Gravity.CENTER);
        statusText.setVisibility(View.GONE);
        videoContainer.addView(statusText, LayoutHelper.frameWithMargins(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, 24, 0, 24, 0));

        // Added first so it draws beneath the shades, bar, buttons and overlays added after it.
        container.addView(videoContainer);

        // --- Top+Bottom gradient overlays ---
        topShade = new View(activity);
        // Fades from 80 to 40 percent black down to clear; applyAlpha scales it by currentAlpha
        // times progress.
        topShade.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                ColorUtils2.withAlpha(Color.BLACK, 204),
                ColorUtils2.withAlpha(Color.BLACK, 102),
                Color.TRANSPARENT}));
        container.addView(topShade);

        // Mirror of the top shade, fading from the bottom edge upward behind the button row.
        bottomShade = new View(activity);
        bottomShade.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                ColorUtils2.withAlpha(Color.BLACK, 204),
                ColorUtils2.withAlpha(Color.BLACK, 102),
                Color.TRANSPARENT}));
        container.addView(bottomShade);

        // --- Top action bar ---
        actionBar = new TextFieldView(activity, resourcesProvider);
        // No status bar space is reserved here; insets reach the container through the listener
        // set at the end of the constructor.
        actionBar.setOccupyStatusBar(false);
        actionBar.setForceSkipTouches(true);
        actionBar.setTitleColor(Color.WHITE);
        actionBar.setSubtitleColor(ColorUtils2.withAlpha(Color.WHITE, 179));
        actionBar.setItemsColor(Color.WHITE, false);
        // White at alpha 42 of 255 as the pressed highlight for bar buttons.
        int selectorColor = ColorUtils2.withAlpha(Color.WHITE, 42);
        actionBar.customSelectorEnabled = true;
        actionBar.customSelectorColor = selectorColor;
        actionBar.updateColors();
        actionBar.setBackButtonImage(2131231368);

        // --- Glass setup ---
        SolidColorPalette solidColors = new SolidColorPalette();
        // The solid palette is used on every API level unless the API 31 branch replaces it with a
        // backdrop palette whose callback goes through container.
        ColorPalette glassColors = solidColors;
        // Dark base color, reused below in the leave button tint.
        solidColors.setColor(-14933463);
        if (Build.VERSION.SDK_INT >= 31) {
            BackdropColorPalette backdropColors = new BackdropColorPalette(new CallbackAdapter2(container, (byte) 6));
            glassColors = backdropColors;
            backdropCallback = backdropColors;
        }
        // One palette fills all three slots, and this single drawable is shared by the action bar
        // and all three bottom buttons.
        GlassBackground glassDrawable = new GlassBackground(glassColors, glassColors, glassColors);
        backHandler.attach(container);
        glassDrawable.attachTracker = backHandler;
        glassDrawable.trackAttachment = true;

        ConfigIntSupplier gripHandler = new ConfigIntSupplier(this, (byte) 6);
        GlassColorProvider glassButtons = new GlassColorProvider(resourcesProvider);
        glassButtons.colorSource = new CallbackAdapter2(gripHandler, (byte) 7);
        glassButtons.setPrimaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        glassButtons.setSecondaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        glassButtons.setTertiaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        actionBar.defaultGlass = glassDrawable;
        actionBar.defaultGlassColors = glassButtons;
        actionBar.applyGlass();

        // --- Overflow menu ---
        menuOverlay = new MenuPopupView(activity);
        menuOverlay.setOnShownChanged(new TabCallback((byte) 25));
        actionBar.setMenuOverlayProvider(new SwitchSupplier2(this, (byte) 5));
        PillTabLayout menu = actionBar.ensureMenu();
        // Ids 1 and 2 sit on the bar and 9 to 12 in the submenu of item 2; MenuItemClickHandler
        // receives these ids.
        menu.addItem(1, 2131232786).setContentDescription(LocaleController.getString(2131754789, null));
        // Channels get their own wording for the video and settings items here and for several
        // messages later.
        boolean isChannel = ChatObjectUtils.isChannel(chat);
        inviteItem = menu.addItem(2, 2131231373);
        inviteItem.setContentDescription(LocaleController.getString(2131754831, null));
        muteItem = inviteItem.addSubItem(9, 2131232505, LocaleController.getString(2131740997, null));
        videoItem = inviteItem.addSubItem(10, 2131232367, LocaleController.getString(isChannel ? 2131741160 : 2131741053, null));
        recordItem = inviteItem.addSubItem(11, 2131232788, LocaleController.getString(2131741011, null));
        settingsItem = inviteItem.addSubItem(12, 2131232320, LocaleController.getString(isChannel ? 2131741156 : 2131741049, null));
        // Both colors of the last sub-item come from the destructive theme color.
        int destructiveColor = Theme.getColor(Theme.KEY_DESTRUCTIVE, resourcesProvider);
        settingsItem.setColors(destructiveColor, destructiveColor);

        actionBar.setActionBarMenuOnItemClick(new MenuItemClickHandler(this));
        container.addView(actionBar);

        // --- Action buttons under video ---
        buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER);

        // Share and mic each build their own supplier and GlassColorProvider, so their tints are
        // separate objects.
        ConfigIntSupplier shareColorSupplier = new ConfigIntSupplier(this, (byte) 6);
        GlassColorProvider shareColors = new GlassColorProvider(resourcesProvider);
        shareColors.colorSource = new CallbackAdapter2(shareColorSupplier, (byte) 7);
        shareColors.setPrimaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        shareColors.setSecondaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        shareColors.setTertiaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        String shareLabel = LocaleController.getString(2131741111, null);
        shareButton = new CustomLinearLayout(activity, 2131232792, glassDrawable, shareColors, shareLabel);
        shareButton.setOnClickListener(new DialogClickListener(this, (byte) 1));

        ConfigIntSupplier micColorSupplier = new ConfigIntSupplier(this, (byte) 6);
        GlassColorProvider micColors = new GlassColorProvider(resourcesProvider);
        micColors.colorSource = new CallbackAdapter2(micColorSupplier, (byte) 7);
        micColors.setPrimaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        micColors.setSecondaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        micColors.setTertiaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        String micLabel = LocaleController.getString(2131741046, null);
        micButton = new CustomLinearLayout(activity, 2131233263, glassDrawable, micColors, micLabel);
        micButton.setOnClickListener(new DialogClickListener(this, (byte) 2));

        // "Leave" uses a translucent red tint.
        int leaveTint = ColorUtils2.withAlpha(
                ColorUtils2.blend(Theme.getColor(null, Theme.KEY_LEAVE_BUTTON, false), -14933463),
                191);
        // The theme leave color is blended with the dark glass base and set to alpha 191 of 255,
        // about 75 percent; a fixed supplier keeps it from following ConfigIntSupplier.
        FixedIntSupplier leaveColorSupplier = new FixedIntSupplier(leaveTint);
        GlassColorProvider leaveColors = new GlassColorProvider(resourcesProvider);
        leaveColors.colorSource = new CallbackAdapter2(leaveColorSupplier, (byte) 7);
        leaveColors.setPrimaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        leaveColors.setSecondaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        leaveColors.setTertiaryColors(Color.TRANSPARENT, Color.TRANSPARENT);
        String leaveLabel = LocaleController.getString(2131741030, null);
        CustomLinearLayout leaveButton = new CustomLinearLayout(activity, 2131232791, glassDrawable, leaveColors, leaveLabel);
        leaveButton.setOnClickListener(new DialogClickListener(this, (byte) 3));

        // Three equal 104 by 92 dp slots, centered: share, mic, leave.
        buttonRow.addView(shareButton, LayoutHelper.createLinear(104, 92));
        buttonRow.addView(micButton, LayoutHelper.createLinear(104, 92));
        buttonRow.addView(leaveButton, LayoutHelper.createLinear(104, 92));
        container.addView(buttonRow);

        // The undo view and then the menu overlay are added last, so the overlay draws above
        // everything.
        undoView = new UndoView(activity);
        container.addView(undoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(menuOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewCompat.setOnApplyWindowInsetsListener(container, new CallDismissHandler(this));

        // Start from the current call state so the mic button is right before any state event arrives.
        VoIPService voIpPresent = VoIPService.getSharedInstance();
        // Reads the call state directly because no state callbacks arrive before show registers
        // the listener.
        if (voIpPresent == null || voIpPresent.getCallState() != 3) {
            established = false;
        }
        callActiveFlag = established;
        callProgress = established ? 1f : 0f;
        // Fills title, subtitle, menu items, record time and mic state before the dialog is first
        // shown.
        refreshChat();
    }

    // Average color of the 4x2 pixel block starting at the given row.
    public static int averageColor(int row, Bitmap bitmap) {
        // Sums channels over 8 pixels, rows row and row+1 by columns 0 to 3, so the bitmap must be
        // at least 4 wide and row+2 tall or getPixel throws. Four pixels with red 200 and four
        // with red 0 give 800/8 = 100. Integer division drops remainders, and Color.rgb returns an
        // opaque color.
        int red = 0;
        int green = 0;
        int blue = 0;
        for (int y = row; y < row + 2; y++) {
            for (int x = 0; x < 4; x++) {
                int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
            }
        }
        return Color.rgb(red / 8, green / 8, blue / 8);
    }

    /**
     * Colors come from the default theme through a null provider, not from resourcesProvider.
     */
    public static void showAlert(AlertDialog dialog) {
        dialog.setBackgroundColor(Theme.getColor(null, Theme.KEY_DIALOG_BACKGROUND, false));
        dialog.show();
        dialog.setTextColor(Theme.getColor(null, Theme.KEY_DIALOG_TEXT, false));
    }

    /**
     * Bar and buttons take alpha directly, while the shades take alpha times progress so they also
     * vanish when minimized; alpha 0.5 with progress 0.4 gives shades 0.2. Any view at 0 becomes
     * INVISIBLE, so it stops drawing and taking touches.
     */
    public final void applyAlpha(float alpha) {
        currentAlpha = alpha;
        int visibility = alpha <= 0f ? View.INVISIBLE : View.VISIBLE;
        actionBar.setAlpha(alpha);
        actionBar.setVisibility(visibility);
        buttonRow.setAlpha(alpha);
        buttonRow.setVisibility(visibility);
        float shadeAlpha = alpha * progress;
        topShade.setAlpha(shadeAlpha);
        bottomShade.setAlpha(shadeAlpha);
        topShade.setVisibility(shadeAlpha <= 0f ? View.INVISIBLE : View.VISIBLE);
        bottomShade.setVisibility(shadeAlpha <= 0f ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builder themed by resourcesProvider with the dialog accent color key; callers set title,
     * message and buttons on builder.dialog.
     */
    public final AlertDialog.Builder createAlertBuilder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(0, resourcesProvider, getContext());
        builder.dialog.accentColorKey = Theme.KEY_DIALOG_ACCENT;
        return builder;
    }

    /**
     * Puts a single-line, sentence-capitalized field with a Done action into a vertical layout,
     * makes that layout the builder's view and returns the field so the caller can read its text.
     */
    public final EditTextBoldCursor createInputField(AlertDialog.Builder builder, CharSequence hint) {
        EditTextBoldCursor editText = new EditTextBoldCursor(getContext());
        editText.setBackgroundDrawable(Theme.createEditTextDrawable(getContext(), true));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(Theme.getColor(null, Theme.KEY_DIALOG_TEXT, false));
        editText.setHintTextColor(Theme.getColor(null, Theme.KEY_DIALOG_HINT, false));
        editText.setCursorColor(Theme.getColor(null, Theme.KEY_DIALOG_TEXT, false));
        editText.setMaxLines(1);
        editText.setLines(1);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setHint(hint);
        editText.setCursorSize(AndroidUtilities.dp(20.0F));
        editText.setCursorWidth(1.5f);
        editText.setPadding(0, AndroidUtilities.dp(4.0F), 0, 0);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText, LayoutHelper.linearWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, 36, Gravity.TOP | Gravity.LEFT, 24, 6, 24, 12));
        builder.setView(layout);
        return editText;
    }

    /**
     * Handles four notifications: groupCallUpdated for this call, chatInfoLoaded for this chat,
     * showAlert of type 6 and the global callEnded.
     */
    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.groupCallUpdated) {
            Long callId = (Long) args[1];
            // args[1] is unboxed for the comparison; updates for other call ids are ignored.
            if (groupCall.call.id == callId) {
                // Checked only after the id match, so only this call being discarded closes the
                // dialog.
                if (groupCall.call instanceof TLRPC.TL_groupCallDiscarded) {
                    dismiss();
                } else {
                    refreshChat();
                }
            }
        } else if (id == NotificationCenter.chatInfoLoaded) {
            TLRPC.ChatFull cf = (TLRPC.ChatFull) args[0];
            if (cf.id == groupCall.chatId) {
                refreshChat();
            }
        } else if (id == NotificationCenter.showAlert) {
            if ((Integer) args[0] == 6) {
                String error = (String) args[1];
                boolean isChannel = ChatObjectUtils.isChannel(chat);
                String message;
                // Two known error codes map to localized texts; any other code is appended on a
                // new line after a generic message, so the raw code still reaches the user.
                if ("GROUPCALL_PARTICIPANTS_TOO_MUCH".equals(error)) {
                    message = LocaleController.getString(isChannel ? 2131741126 : 2131740977, null);
                } else if ("ANONYMOUS_CALLS_DISABLED".equals(error) || "GROUPCALL_ANONYMOUS_FORBIDDEN".equals(error)) {
                    message = LocaleController.getString(isChannel ? 2131741153 : 2131741037, null);
                } else {
                    message = new StringBuilder(LocaleController.getString(2131750408, null))
                            .append("\n").append(error).toString();
                }
                AlertDialog.Builder builder = createAlertBuilder();
                AlertDialog alert = builder.dialog;
                alert.title = LocaleController.getString(2131740963, null);
                alert.message = message;
                builder.setPositiveButton(LocaleController.getString(2131746318, null), null);
                // DialogDismissListener variant 1 runs when this alert closes.
                builder.setOnDismissListener(new DialogDismissListener(this, (byte) 1));
                // If showing the alert throws, the error is ignored and notification handling
                // carries on.
                try {
                    showAlert(alert);
                } catch (Exception ignored) {
                }
            }
        } else if (id == NotificationCenter.callEnded) {
            // callEnded comes from the global center, so it is checked against the shared
            // VoIPService rather than a call id.
            if (VoIPService.getSharedInstance() == null) {
                dismiss();
            }
        }
    }

    /**
     * Idempotent: the first call cancels every delayed task, closes any open link dialog and
     * starts the exit animation. releaseAction is the end action, so the remaining teardown
     * happens after the animation, not here.
     */
    @Override
    public final void dismiss() {
        if (dismissed) return;
        dismissed = true;
        AndroidUtilities.cancelRunOnUIThread(hideTask);
        hasPendingUpdate = false;
        AndroidUtilities.cancelRunOnUIThread(controlsTask);
        AndroidUtilities.cancelRunOnUIThread(refreshTask);
        AndroidUtilities.cancelRunOnUIThread(timeoutTask);
        AndroidUtilities.cancelRunOnUIThread(durationTask);
        ChatLayout linkDialog = this.linkDialog;
        if (linkDialog != null) {
            linkDialog.dismiss();
        }
        DialogRunnable releaseAction = new DialogRunnable(this, (byte) 0);
        OffsetSetter container = this.container;
        GroupCallDialog dialog = container.dialog;
        // Marked before updateContentVisibility so the activity content becomes visible at once,
        // under the exit animation.
        dialog.dismissing = true;
        dialog.updateContentVisibility();
        // Slide the card out when it is collapsed and laid out, otherwise fade the whole container.
        if (!dialog.expanded && container.getHeight() != 0) {
            container.animateTo(container.getHeight() - dialog.cardY, 250L, releaseAction);
            return;
        }
        container.animate().alpha(0.0F).setDuration(150L).withEndAction(releaseAction).start();
    }

    /**
     * Final teardown. It repeats the task cancels from dismiss so a direct call still stops them,
     * then detaches the stream, observers and listeners registered in show, closes the window and
     * broadcasts that the call dialog is closed.
     */
    public final void release() {
        // The menu closes without animation since the window is going away.
        menuOverlay.dismiss(false);
        backHandler.attach(null);
        dismissed = true;
        AndroidUtilities.cancelRunOnUIThread(hideTask);
        hasPendingUpdate = false;
        AndroidUtilities.cancelRunOnUIThread(controlsTask);
        AndroidUtilities.cancelRunOnUIThread(refreshTask);
        AndroidUtilities.cancelRunOnUIThread(timeoutTask);
        AndroidUtilities.cancelRunOnUIThread(durationTask);
        if (current == this) current = null;
        // dismissed is already true here, so updateRtmpOutput detaches the stream output if it was
        // attached.
        updateRtmpOutput();
        int accountId = account.accountId;
        int observerAccountId = account.accountId;
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.groupCallUpdated);
        NotificationCenter.getInstance(observerAccountId).removeObserver(this, NotificationCenter.showAlert);
        NotificationCenter.getInstance(observerAccountId).removeObserver(this, NotificationCenter.chatInfoLoaded);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.callEnded);
        VoIPService voIp = VoIPService.getSharedInstance();
        if (voIp != null) voIp.unregisterStateListener(this);
        // Undoes the add made in show.
        launchActivity.x1.remove(activityListener);
        // Hands orientation back to the system; onBackPressed does the same when collapsing.
        launchActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // If super.dismiss throws, the error is ignored so the flag, broadcast and refresh below
        // still run.
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
        // Mirrors the true value and broadcast set in show.
        ChatFragment2.callDialogOpen = false;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.callDialogStateChanged);
        PipManager.refresh(launchActivity);
    }

    /**
     * Picks an invite link in order. Users who can manage calls get a call-specific invite
     * requested from the server, with the public link passed to the callback, or null when the
     * chat has no username. Others get the public link, then the cached exported chat invite, then
     * a request to export one. Example: username abc with linkPrefix p yields p/abc.
     */
    public final void sendInvite() {
        if (chat == null) return;
        int accountId = account.accountId;
        int requestAccountId = account.accountId;
        MessagesController mc = MessagesController.getInstance(accountId);
        String inviteLink = ChatObjectUtils.getPublicUsername(chat, false);
        if (ChatObjectUtils.canManageCalls(chat)) {
            String replaced = TextUtils.isEmpty(inviteLink)
                    ? null
                    : new StringBuilder().append(mc.linkPrefix).append("/").append(inviteLink).toString();
            TL_phone.exportGroupCallInvite inv = new TL_phone.exportGroupCallInvite();
            inv.call = groupCall.getInputGroupCall(groupCall.callReference);
            ConnectionsManager.getInstance(requestAccountId).sendRequest(inv, new InviteRequestCallback(this, replaced, (byte) 21));
            return;
        }
        if (!TextUtils.isEmpty(inviteLink)) {
            showInviteLink(new StringBuilder().append(mc.linkPrefix).append("/").append(inviteLink).toString(), true);
            return;
        }
        TLRPC.ChatFull chatFull = mc.getChatFull(chat.id);
        if (chatFull != null && chatFull.exported_invite != null && !TextUtils.isEmpty(chatFull.exported_invite.link)) {
            showInviteLink(chatFull.exported_invite.link, true);
            return;
        }
        TLRPC.TL_messages_exportChatInvite req = new TLRPC.TL_messages_exportChatInvite();
        req.peer = MessagesController.getInputPeer(chat);
        // chatFull, which may be null, goes to the callback with the response.
        ConnectionsManager.getInstance(requestAccountId).sendRequest(req, new InviteRequestCallback(this, chatFull, (byte) 22));
    }

    /**
     * Requires the expanded state; tablets then always count, and phones count when orientation
     * matches the stream shape. Example: landscapeState true with the default 16:9 gives true, and
     * landscapeState true with a ratio of 0.5625 gives false.
     */
    public final boolean isFullscreen() {
        return expanded
                && (AndroidUtilities.isTablet()
                || landscapeState == isWideAspect());
    }

    /**
     * A ratio of 0 or below is treated as 16:9, about 1.78, and so counts as wide; a square stream
     * of exactly 1 also counts as wide.
     */
    public final boolean isWideAspect() {
        float ar = aspectRatio > 0f ? aspectRatio : (16f / 9f);
        return ar >= 1f;
    }

    /**
     * Does nothing once dismissed, for an empty link, or while a link dialog is open, so at most
     * one exists. With show true the link is wrapped in a localized sentence, otherwise the bare
     * link is the text; DialogDismissListener variant 0 handles the close.
     */
    public final void showInviteLink(String link, boolean show) {
        if (dismissed || TextUtils.isEmpty(link)
                || linkDialog != null) return;
        String text = show ? LocaleController.formatString(
                ChatObjectUtils.isChannel(chat) ? 2131741155 : 2131741040,
                null, null, link) : link;
        ChatLayout dialog = new ChatLayout(this, getContext(), text, link);
        linkDialog = dialog;
        dialog.shareCallback = new NotificationParams(this, (byte) 12);
        dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 0));
        linkDialog.show();
    }

    /**
     * Cancels first so every call restarts the 3 second countdown. The timer is rearmed only while
     * expanded, visible and not dismissed, so a minimized card never auto-hides.
     */
    public final void scheduleHide() {
        DialogRunnable hideTask = this.hideTask;
        AndroidUtilities.cancelRunOnUIThread(hideTask);
        if (expanded && controlsVisible && !dismissed) {
            AndroidUtilities.runOnUIThread(hideTask, HIDE_DELAY);
        }
    }

    /**
     * A minimized dialog is forced visible. A real change closes the menu when hiding and
     * refreshes system bars, then alpha animates over 200 ms from currentAlpha or jumps to 0 or 1.
     * Showing always rearms the hide timer.
     */
    public final void setControlsVisible(boolean visible, boolean animated) {
        AndroidUtilities.cancelRunOnUIThread(hideTask);
        // Controls always stay visible while minimized.
        if (!expanded) {
            visible = true;
        }
        if (controlsVisible != visible) {
            controlsVisible = visible;
            if (!visible) {
                menuOverlay.dismiss(false);
            }
            updateSystemBars();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        float target = visible ? 1f : 0f;
        float from;
        // No animation when currentAlpha already equals the target, for example a repeated show
        // while fully visible; applyAlpha then reapplies the same value.
        if (animated && (from = currentAlpha) != target) {
            alphaAnimator = ValueAnimator.ofFloat(from, target);
            alphaAnimator.setDuration(200L);
            alphaAnimator.setInterpolator(Interpolators2.DEFAULT);
            alphaAnimator.addUpdateListener(new DialogAnimatorUpdateListener(this, (byte) 1));
            alphaAnimator.addListener(new DialogAnimatorListener(this, (byte) 2));
            alphaAnimator.start();
        } else {
            applyAlpha(target);
        }
        if (visible) {
            scheduleHide();
        }
    }

    /**
     * sheetVisible changes at once, while sheetProgress follows by animation or a direct set. If
     * animation is asked for but progress already equals the target, the code falls through to the
     * direct branch, which then finds nothing to change.
     */
    public final void setSheetVisible(boolean visible, boolean animated) {
        this.sheetVisible = visible;
        if (sheetAnimator != null) {
            sheetAnimator.cancel();
            sheetAnimator = null;
        }
        float target = visible ? 1f : 0f;
        if (animated) {
            float from = this.sheetProgress;
            if (from != target) {
                sheetAnimator = ValueAnimator.ofFloat(from, target);
                sheetAnimator.setDuration(250L);
                sheetAnimator.setInterpolator(Interpolators2.DEFAULT);
                sheetAnimator.addUpdateListener(new DialogAnimatorUpdateListener(this, (byte) 2));
                sheetAnimator.addListener(new DialogAnimatorListener(this, (byte) 0));
                sheetAnimator.start();
                return;
            }
        }
        // Layout is requested only on a real change, so repeating the current state triggers no
        // relayout.
        if (this.sheetProgress != target) {
            this.sheetProgress = target;
            this.container.requestLayout();
        }
    }

    /**
     * Switches between card and expanded states; repeating the current state returns at once.
     * Pending controlsTask work is dropped, the sheet is hidden when collapsing, and
     * container.reset and the menu close run before progress moves. Progress animates over 250 ms,
     * or jumps via setProgress when unanimated or not yet laid out (width 0).
     */
    public final void setExpanded(boolean expand, boolean animated) {
        if (this.expanded == expand) return;
        this.expanded = expand;
        hasPendingUpdate = false;
        AndroidUtilities.cancelRunOnUIThread(controlsTask);

        if (!expand) setSheetVisible(false, animated);

        OffsetSetter container = this.container;

        container.reset();
        menuOverlay.dismiss(false);
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator = null;
        }

        float target = expand ? 1f : 0f;
        if (animated && container.getWidth() > 0) {
            expandAnimator = ValueAnimator.ofFloat(progress, target);
            expandAnimator.setDuration(250);
            expandAnimator.setInterpolator(Interpolators2.DEFAULT);
            expandAnimator.addUpdateListener(new DialogAnimatorUpdateListener(this, (byte) 0));
            expandAnimator.addListener(new DialogAnimatorListener(this, (byte) 1));
            expandAnimator.start();
        } else {
            setProgress(target);
        }
        // expanded is already updated, so this restarts the hide timer only when expanding; the
        // mic button and bars then follow the new fullscreen state.
        setControlsVisible(true, false);
        updateMicButton();
        updateSystemBars();
    }

    /**
     * Stores the expand progress, refreshes the glass on the bar and on the share and mic
     * backgrounds, recomputes content visibility and shade alpha, then lays out and redraws the
     * container.
     */
    public final void setProgress(float value) {
        progress = value;
        actionBar.refreshGlassDrawables();
        // secondaryView is cast to ButtonBackground; the leave button is not part of this refresh.
        ButtonBackground shareBtn = (ButtonBackground) shareButton.secondaryView;
        shareBtn.updateColors();
        shareBtn.invalidateSelf();
        ButtonBackground muteBtn = (ButtonBackground) micButton.secondaryView;
        muteBtn.updateColors();
        muteBtn.invalidateSelf();
        updateContentVisibility();
        applyAlpha(currentAlpha);
        View container = this.container;
        container.requestLayout();
        container.invalidate();
    }

    /**
     * Audio, camera, media, screen and signal events need no reaction here; the empty bodies
     * fulfil StateListener.
     */
    @Override
    public final void onAudioSettingsChanged() {
    }

    /**
     * Back closes in steps: an open menu closes with animation, an expanded view collapses and
     * releases orientation, and only a minimized card dismisses the dialog.
     */
    @Override
    public final void onBackPressed() {
        MenuPopupView menuOverlay = this.menuOverlay;
        if (menuOverlay.shown) {
            menuOverlay.dismiss(true);
            return;
        }
        if (expanded) {
            setExpanded(false, true);
            launchActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }
        dismiss();
    }

    @Override
    public final void onCameraFirstFrameAvailable() {
    }

    @Override
    public final void onCameraSwitch(boolean isFrontFace) {
    }

    // --- Activity lifecycle (Dialog callbacks) ---
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window setup runs here, where the window exists; Dialog calls onCreate on the first
        // show.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(2131886308);
        // container becomes the whole content and fills the window.
        setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Full-size, top-left, undimmed window; FLAG_DIM_BEHIND is stripped from the existing
        // flags before the extra flags are ORed in.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.dimAmount = 0f;
        int flags = lp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.flags = 0x80030180 | flags;
        // ADJUST_NOTHING keeps the keyboard from resizing or shifting the video layout.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        lp.flags = flags | 0x80032180;
        AndroidUtilities.applyWindowAttributes(lp);
        // With no fitted inset types on API 30 and later, the window lays out under the system
        // bars and the container receives all insets.
        if (Build.VERSION.SDK_INT >= 30) {
            lp.setFitInsetsTypes(0);
        }
        window.setAttributes(lp);

        // Older layout flags request the same drawing under status and navigation bars.
        container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Disabling contrast enforcement keeps the system from adding a scrim behind the
        // transparent bars.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarContrastEnforced(false);
        }

        WindowUtils.setup(window);

        // Take the status bar icon appearance from the host activity.
        lightStatusBar = (launchActivity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;

        // The controller class is chosen by API level 35, 30, 26 or older; initBehavior and
        // initAppearance run only here, while updateSystemBars builds a fresh controller on each
        // call.
        ViewDelegate decorDelegate = new ViewDelegate(window.getDecorView());
        SystemBarsController controller;
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new SystemBarsControllerApi35(window, decorDelegate);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new SystemBarsControllerApi30(window, decorDelegate);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new SystemBarsControllerApi26(window, decorDelegate);
        } else {
            controller = new SystemBarsControllerLegacy(window, decorDelegate);
        }
        controller.initBehavior();
        controller.initAppearance();

        // Applies the first bar state now that lightStatusBar is known.
        updateSystemBars();
    }

    @Override
    public final void onMediaStateUpdated(int audioState, int videoState) {
    }

    @Override
    public final void onScreenOnChange(boolean screenOn) {
    }

    @Override
    public final void onSignalBarsCountChanged(int count) {
    }

    /**
     * State 11 closes the dialog; any other state refreshes the active flag and the mic button.
     */
    @Override
    public final void onStateChanged(int state) {
        if (state == 11) {
            dismiss();
            return;
        }
        updateCallState();
    }

    @Override
    public final void onVideoAvailableChange(boolean videoAvailable) {
    }

    /**
     * Active means inCall, or a VoIPService in call state 3. Only a change starts a 300 ms
     * stateAnimator from the current callProgress, so a reversal mid-animation starts from where
     * it stands; the mic button is refreshed either way.
     */
    public final void updateCallState() {
        VoIPService voip = VoIPService.getSharedInstance();
        final boolean voipActive = inCall || (voip != null && voip.getCallState() == 3);
        if (callActiveFlag != voipActive) {
            callActiveFlag = voipActive;
            if (stateAnimator != null) stateAnimator.cancel();
            stateAnimator = ValueAnimator.ofFloat(callProgress, voipActive ? 1f : 0f);
            stateAnimator.setDuration(300);
            stateAnimator.addUpdateListener(new DialogAnimatorUpdateListener(this, (byte) 3));
            stateAnimator.start();
        }
        updateMicButton();
    }

    // Shows the elapsed recording time and re-schedules itself every second while recording.
    public final void updateRecordTime() {
        // Stops once dismissed, which ends the self-rescheduling chain.
        if (dismissed) return;
        if (groupCall.recording) {
            // Current server time minus the record start; with 1125 and 1000 the elapsed value is
            // 125.
            int elapsed = ConnectionsManager.getInstance(account.accountId).getCurrentTime()
                    - groupCall.call.record_start_date;
            recordItem.setSubtext(AndroidUtilities.formatDuration(elapsed, false, false));
            // Reposted every second only while recording; refreshChat cancels before calling here,
            // so a single chain runs.
            AndroidUtilities.runOnUIThread(durationTask, 1000L);
            return;
        }
        // Not recording clears the subtext and posts nothing further.
        recordItem.setSubtext(null);
    }

    // Updates the mic button icon and label; the button is only enabled while the call is active.
    public final void updateMicButton() {
        // The icon follows fullscreen. While inactive the label shows the inactive text whatever
        // the fullscreen state, and the icon is disabled with the whole button at half alpha.
        boolean fullscreen = isFullscreen();
        int icon = fullscreen ? 2131233265 : 2131233263;
        String label = LocaleController.getString(!callActiveFlag
                        ? 2131741063
                        : (fullscreen ? 2131741026 : 2131741046),
                null);
        ((ImageView) micButton.primaryView).setImageResource(icon);
        ((TextView) micButton.dataHolder).setText(label);
        micButton.setContentDescription(label);
        boolean enabled = callActiveFlag;
        ((ImageView) micButton.primaryView).setEnabled(enabled);
        micButton.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Pulls current data into every place that shows it: chat copy, title, badge, viewer count,
     * menu items by the user's rights, share state, record timer and call state. Runs from the
     * constructor, show, and the groupCallUpdated and chatInfoLoaded notifications.
     */
    public final void refreshChat() {
        MessagesController mc = MessagesController.getInstance(account.accountId);
        TLRPC.Chat freshChat = mc.getChat(groupCall.chatId);
        if (freshChat != null) chat = freshChat;

        // The call title wins, then the chat title, and an empty string when chat is null.
        String title = !TextUtils.isEmpty(groupCall.call.title)
                ? groupCall.call.title
                : (chat != null ? chat.title : "");
        if (!TextUtils.equals(actionBar.getTitle(), title)) {
            actionBar.setTitle(title);
        }
        // Rebuild the title badge only when it is missing or the recording flag changed.
        if (actionBar.getTitleTextView() != null
                && (actionBar.getTitleTextView().getRightDrawable() == null
                || liveFlagSet != groupCall.recording)) {
            liveFlagSet = groupCall.recording;
            actionBar.getTitleTextView().setRightDrawable(null);
            actionBar.getTitleTextView().setRightDrawable(titleClickListener);
        }

        // Viewer count formatted as a plural of the participants count.
        actionBar.setSubtitle(LocaleController.formatPluralString(
                groupCall.call.participants_count, "ViewersWatching"));

        // Admin action 14 controls the video, record and settings items; managing calls or action
        // 3 controls mute, and the invite item shows if either holds.
        boolean isCallCreator = ChatObjectUtils.canUserDoAdminAction(14, chat);
        boolean canInviteMembers = ChatObjectUtils.canManageCalls(chat)
                || ChatObjectUtils.canUserDoAction(3, chat);
        int muteVisibility = canInviteMembers ? View.VISIBLE : View.GONE;
        muteItem.setVisibility(muteVisibility);
        int cameraVisibility = isCallCreator ? View.VISIBLE : View.GONE;
        videoItem.setVisibility(cameraVisibility);
        int recordVisibility = isCallCreator ? View.VISIBLE : View.GONE;
        recordItem.setVisibility(recordVisibility);
        int settingsVisibility = isCallCreator ? View.VISIBLE : View.GONE;
        settingsItem.setVisibility(settingsVisibility);
        inviteItem.setVisibility(isCallCreator
                        || canInviteMembers
                ? View.VISIBLE : View.GONE);
        recordItem.setText(LocaleController.getString(groupCall.recording
                ? 2131740981 : 2131741011, null));
        // Share is enabled for call managers, or in megagroups for admins with action 3; otherwise
        // its icon is disabled and the button drawn at half alpha.
        boolean shareAccessible = ChatObjectUtils.canManageCalls(chat)
                        || (ChatObjectUtils.isMegagroup(chat)
                        && ChatObjectUtils.canUserDoAdminAction(3, chat));
        ((ImageView) shareButton.primaryView).setEnabled(shareAccessible);
        shareButton.setAlpha(shareAccessible ? 1f : 0.5f);

        // Canceled before restarting so repeated refreshes do not stack timer chains.
        AndroidUtilities.cancelRunOnUIThread(durationTask);
        updateRecordTime();

        updateCallState();
    }

    /**
     * Shows the window first, which runs onCreate, then registers the observers, state listener
     * and activity listener that release later removes.
     */
    @Override
    public final void show() {
        super.show();
        NotificationCenter.getInstance(account.accountId).addObserver(this, NotificationCenter.groupCallUpdated);
        NotificationCenter.getInstance(account.accountId).addObserver(this, NotificationCenter.showAlert);
        NotificationCenter.getInstance(account.accountId).addObserver(this, NotificationCenter.chatInfoLoaded);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.callEnded);
        VoIPService voIp = VoIPService.getSharedInstance();
        if (voIp != null) voIp.registerStateListener(this);
        launchActivity.x1.add(activityListener);
        // Detach the renderer from an active video host before this dialog takes over the stream.
        VideoHost vh = VideoHost.instance;
        if (vh != null) {
            ObjectState state = vh.callState;
            if (state != null && state.isActive()) {
                VideoHost activeHost = VideoHost.instance;
                if (activeHost.callState != null) {
                    // The renderer is taken from the host and its sink target nulled on this
                    // thread; the old renderer is then posted to the host's call state, and a
                    // separate UI task follows.
                    RendererHolder surface = activeHost.renderer;
                    activeHost.renderer = null;
                    activeHost.sinkBinder.target = null;
                    activeHost.callState.post(new DeferredTask(activeHost, surface, (byte) 29));
                    AndroidUtilities.postOnUIThread(new StaticTask((byte) 15));
                }
            }
        }
        // This flag and broadcast are undone in release.
        ChatFragment2.callDialogOpen = true;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.callDialogStateChanged);
        PipManager.refresh(launchActivity);
        container.pendingOpenAnimation = true;
        // Attaches the stream output if a surface already exists; otherwise the attach waits for a
        // later call.
        updateRtmpOutput();
        refreshChat();

        // refreshTask fires after 15 seconds and timeoutTask after 2; dismiss and release cancel
        // both.
        AndroidUtilities.runOnUIThread(refreshTask, CHAT_REFRESH_INTERVAL);
        AndroidUtilities.runOnUIThread(timeoutTask, 2000L);
    }

    /**
     * Returns before the window exists. Light icons are used only when minimized, the host uses
     * light icons and the card top is below half the top inset: with a 48 px inset the card must
     * start below 24 px. Bars hide only when fullscreen with the chrome hidden.
     */
    public final void updateSystemBars() {
        Window window = getWindow();
        if (window == null) return;
        SystemBarsController controller = Build.VERSION.SDK_INT >= 35
                ? new SystemBarsControllerApi35(window, new ViewDelegate(window.getDecorView()))
                : Build.VERSION.SDK_INT >= 30
                ? new SystemBarsControllerApi30(window, new ViewDelegate(window.getDecorView()))
                : Build.VERSION.SDK_INT >= 26
                ? new SystemBarsControllerApi26(window, new ViewDelegate(window.getDecorView()))
                : new SystemBarsControllerLegacy(window, new ViewDelegate(window.getDecorView()));
        boolean light = !expanded && lightStatusBar
                && container.getCardTop() > screenSizeInfo.top / 2;
        controller.setLightStatusBars(light);
        if (isFullscreen() && !controlsVisible) {
            controller.hideSystemBars();
            return;
        }
        controller.showSystemBars();
    }

    // Hides the activity content while the dialog fully covers it.
    public final void updateContentVisibility() {
        // Content is hidden only when none of it can show: the dialog is live, fully opaque and
        // unshifted, and either fully expanded or the card reaches the top. Any exit fade or slide
        // makes the content visible again on the next call.
        boolean hide = !dismissed
                && !dismissing
                && container.isShown()
                && container.getAlpha() >= 1f
                && container.getTranslationY() == 0f
                && (progress >= 1f || container.getCardTop() <= 0);
        if (hide != contentHidden) {
            View content = launchActivity.findViewById(android.R.id.content);
            // contentHidden changes only when the content view is found, so a missing view leaves
            // the old state and a later call tries again.
            if (content != null) {
                contentHidden = hide;
                content.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    // Attaches the stream output while a surface exists and the dialog is shown, detaches it otherwise.
    public final void updateRtmpOutput() {
        // Content visibility is refreshed here too, so every caller of this method updates it as
        // well.
        updateContentVisibility();
        // Attach needs all four: a surface, not released, not dismissed and a shown container; any
        // one failing means detach.
        boolean attach = videoSurface != null
                && !surfaceReleased && !dismissed
                && container.isShown();
        if (attach == rtmpOutputAttached) return;
        if (!attach) {
            VoIPService voip = VoIPService.getSharedInstance();
            // VoIPService is told to drop the output only if it was attached and a service still
            // exists; without a service the flag is simply cleared.
            if (rtmpOutputAttached && voip != null) {
                rtmpOutputAttached = false;
                voip.setRtmpStreamVideoOutput(null, null);
            } else {
                rtmpOutputAttached = false;
            }
        } else {
            VoIPService voip = VoIPService.getSharedInstance();
            // Without a service the flag stays false, so a later call tries the attach again.
            if (voip != null) {
                rtmpOutputAttached = true;
                voip.setRtmpStreamVideoOutput(streamOutput, null);
            }
        }
    }
}
