/*
 * Shows a bot's profile widget full-screen, with a footer view and an overflow menu of bot actions
 * that is shown over a header glass layer. On creation it registers for user-info and
 * profile-update notifications, and it requests the full user when that is not cached; each
 * incoming notification refreshes the widget, footer or menu. When the full user arrives without a
 * widget, it hands over to the regular profile screen. When it opens from or returns to a chat
 * with the same bot, a custom transition grows the widget out of that chat's header rectangle.
 * transitionInfo and transitionProgress are shared by setTransitionProgress and
 * computeTransitionBounds.
 */
package unnamed;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.RoundedCorner;
import android.view.View;

import java.util.List;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.utils.twidget.WidgetScripts;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.BulletinFactory;

public final class BotProfileFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Used only for opening transitions; closing transitions use
     * Interpolators2.CLOSE_INTERPOLATOR.
     */
    public final static Interpolators2 OPEN_INTERPOLATOR = new Interpolators2(0.2, 0.1, 0.35, 0.9);

    public final long userId;
    public TLRPC.UserFull userFull;

    public BotProfileWidgetView widgetView;
    public ContentFrameLayout2 container;
    public BotFooterView footerView;
    public ActionSearchItem moreMenu;
    public AnimatorSet transitionAnimator;
    public CodecArgs transitionInfo;
    public boolean transitionRunning;
    public final DeferredRunnable refreshRunnable = new DeferredRunnable(this, (byte) 0);

    /**
     * A negative value means no sampled value has been set, so isLightStatusBar falls back to the
     * luminance of the theme's action bar color.
     */
    public float statusBarAlpha = -1.0f;
    /**
     * 1 means fully open, with the widget filling the container; 0 means it sits at the captured
     * chat header rectangle.
     */
    public float transitionProgress = 1.0f;
    public boolean profileOpened;
    public final RectF tmpBounds = new RectF();

    // Returns a fragment only for bots that have a profile widget; otherwise null.
    public static BotProfileFragment createForBotUser(final int accountId, final long dialogId) {
        // A fragment is built only when WidgetScripts.isSupported() is false and the full user is
        // already cached; an uncached full user yields null here rather than triggering a load.
        TLRPC.User user = MessagesController.getInstance(accountId).getUser(dialogId);
        if (user != null && user.bot && !WidgetScripts.isSupported()) {
            TLRPC.UserFull userFull = MessagesController.getInstance(accountId).getUserFull(dialogId);
            if (userFull != null && userFull.bot_profile_widget != null) {
                Bundle args = BundleUtils.createArgs(dialogId, "user_id");
                return new BotProfileFragment(args);
            }
        }

        return null;
    }

    /**
     * The dialog id passed by createForBotUser is read back as the user id, so the two must match.
     */
    public BotProfileFragment(Bundle args) {
        super(args);
        userId = args.getLong("user_id");
        hasOwnBackground = true;
    }

    /**
     * Returning false when the user is not cached stops the fragment from being created. A missing
     * full user is requested with this classGuid, and the result arrives later through
     * userInfoDidLoad.
     */
    @Override
    public boolean onFragmentCreate() {
        TLRPC.User user = getMessagesController().getUser(userId);
        if (user == null) {
            return false;
        }

        userFull = getMessagesController().getUserFull(userId);
        if (userFull == null) {
            getMessagesController().loadFullUser(user, classGuid, true, null);
        }

        getNotificationCenter().addObserver(this, NotificationCenter.userInfoDidLoad);
        // The raw id 2 is registered here and removed in onFragmentDestroy; both lists must stay
        // in step, or the observer leaks.
        getNotificationCenter().addObserver(this, 2);
        getNotificationCenter().addObserver(this, NotificationCenter.botProfileUpdated);
        return super.onFragmentCreate();
    }

    /**
     * Observers are removed before the widget is detached, so a late notification cannot call
     * updateWidget on a detached widget.
     */
    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().removeObserver(this, 2);
        getNotificationCenter().removeObserver(this, NotificationCenter.botProfileUpdated);
        if (widgetView != null) {
            widgetView.detachWidget();
        }
        super.onFragmentDestroy();
    }

    /**
     * The widget is made inactive while paused and active again in onResume, which also refreshes
     * button text and menu visibility that may have changed elsewhere.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (widgetView != null) {
            widgetView.setActive(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (widgetView != null) {
            widgetView.setActive(true);
            widgetView.updateButtonText();
        }
        updateMenuItems();
    }

    /**
     * Builds the overflow menu with ids 1 to 10, which must match the cases in
     * onActionBarItemClick. The widget is added before the footer, so the footer draws on top of
     * it.
     */
    @Override
    public View createView(Context context) {
        simpleActionBar.setBackButtonImage(R.drawable.ic_ab_back);
        simpleActionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 9));
        ActionBarMenu menu = simpleActionBar.ensureMenu();
        moreMenu = menu.addSearchItem(0, R.drawable.ic_ab_other);
        moreMenu.setContentDescription(LocaleController.getString(R.string.AccDescrMoreOptions, null));
        moreMenu.addItem(1, R.drawable.actions_info, LocaleController.getString(R.string.ViewDetails, null));
        moreMenu.addItem(2, R.drawable.msg_discussion, LocaleController.getString(R.string.OpenChat, null));
        moreMenu.addItem(3, R.drawable.msg_openprofile, LocaleController.getString(R.string.OpenProfile, null));
        moreMenu.addItem(4, R.drawable.msg_notify_off, LocaleController.getString(R.string.Unmute, null));
        moreMenu.addItem(5, R.drawable.msg_unstar, LocaleController.getString(R.string.Unstar, null));
        moreMenu.addItem(6, R.drawable.msg_link2, LocaleController.getString(R.string.ShareBot, null));
        moreMenu.addItem(7, R.drawable.msg_secret, LocaleController.getString(R.string.ClearHistory, null));
        moreMenu.addItem(8, R.drawable.msg_block2, LocaleController.getString(R.string.BlockBot, null));
        moreMenu.addItem(9, R.drawable.msg_delete, LocaleController.getString(R.string.DeleteBot, null));
        moreMenu.addItem(10, R.drawable.msg_calls, LocaleController.getString(R.string.Call, null));
        // Called here as well as in onResume, because moreMenu was null until now and earlier
        // calls returned early.
        updateMenuItems();

        container = new ContentFrameLayout2(this, context);
        widgetView = new BotProfileWidgetView(context, currentAccount, userId, getResourceProvider(), new RefreshTrigger(this));
        container.addView(widgetView, LayoutHelper.createFrame(-1f, -1));
        fragmentView = container;
        ViewElevationUtil.attachListener(container, new ActionAdapter2(this, (byte) 15));

        HeaderInsetController headerController = getBaseSimpleGlass();
        headerController.attachWithoutCapture(container, simpleActionBar, getResourceProvider());
        headerController.captureDecorator = new TransitionFinishListener(this, (byte) 0);
        // The action bar background is cleared so the header controller attached above supplies
        // the look behind it.
        simpleActionBar.setBackground(null);

        footerView = new BotFooterView(this, context, headerController);
        container.addView(footerView, LayoutHelper.createFrame(-1f, -1));
        ButtonDrawable drawable = footerView.buttonDrawable;
        drawable.setColorSource(ComponentStyles.tooltipStyle(getResourceProvider()));
        drawable.setStrokeWidth(AndroidUtilities.dp(6));
        footerView.refresh();
        // userFull may already be cached from onFragmentCreate, in which case no userInfoDidLoad
        // will follow, so the widget is set up now.
        updateWidget();
        return fragmentView;
    }

    /**
     * userInfoDidLoad events for other users fall through and are ignored.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.userInfoDidLoad) {
            long loadedUserId = (Long) args[0];
            if (loadedUserId == userId) {
                userFull = (TLRPC.UserFull)args[1];
                updateWidget();
                updateMenuItems();
                return;
            }
        } else if (id == 2) {
            if (footerView != null)
                footerView.refresh();
            updateMenuItems();
        } else if (id == NotificationCenter.botProfileUpdated) {
            if (widgetView != null) {
                widgetView.updateButtonText();
            }
        }
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public boolean drawEdgeNavigationBar() {
        return false;
    }

    /**
     * id -1 is the back button. id 1 opens the full profile, ids 2 and 3 open the chat, and id 3
     * also asks openChatFragment to clear the back stack. id 4 passes muted=true to setMuted and
     * id 5 passes false, then the menu is refreshed so the opposite item shows.
     */
    public final void onActionBarItemClick(int id) {
        if (id == -1) {
            finishFragment();
            return;
        }

        TLRPC.User user = getMessagesController().getUser(userId);
        if (id == 1) {
            Bundle args = BundleUtils.createArgs(userId, "user_id");
            presentFragment(new ProfileActivity(args, null));
        } else if (id == 2 || id == 3) {
            openChatFragment(id == 3);
        } else if (id == 4 || id == 5) {
            boolean muted = id == 4;
            getNotificationsController().setMuted(userId, 0L, muted);
            BulletinFactory.create(this, muted, getResourceProvider()).show();
            updateMenuItems();
        } else if (id == 6) {
            String username = user == null ? null : UserUtils.getUsername(user);
            if (!TextUtils.isEmpty(username)) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", "https://" + getMessagesController().shareDomain + "/" + username);
                    startActivityForResult(Intent.createChooser(intent, LocaleController.getString(R.string.ShareBot, null)), 500);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        } else if (id == 7 && user != null) {
            FileUtils.showDialog(this, false, null, user, false, true, false, true, new CallbackDispatcher4(this, user, (byte) 28));
        } else if (id == 8) {
            // When the user counts as blocked, the runnable waits for whenUserLoaded on this user;
            // otherwise it runs at once.
            DeferredRunnable runnable = new DeferredRunnable(this, (byte) 1);
            if (isUserBlocked()) {
                getMessagesController().whenUserLoaded(runnable, userId);
            } else {
                runnable.run();
            }
        } else if (id == 9) {
            ChatDeleteLauncher.launch(currentAccount, userId);
        } else if (id == 10) {
            CallLauncher.startCall(currentAccount, getParentActivity(), BulletinFactory.getHostFragment(this), userId);
        }
    }

    /**
     * Counts as blocked if the id is in the controller's blockedPeers map or the loaded full user
     * has its blocked flag; with neither source true, or userFull null and no map entry, the
     * result is false.
     */
    public final boolean isUserBlocked() {
        if (getMessagesController().blockedPeers.indexOfKey(userId) < 0) {
            if (userFull == null || !userFull.blocked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Items 4 and 5 swap on mute state, and items 7 and 8 swap on blocked state, so exactly one of
     * each pair is visible.
     */
    public final void updateMenuItems() {
        if (moreMenu == null) return;
        boolean muted = getMessagesController().isDialogMuted(userId, 0L, null);
        boolean blocked = isUserBlocked();
        setMenuItemVisibility(4, !muted);
        setMenuItemVisibility(5, muted);
        setMenuItemVisibility(7, !blocked);
        setMenuItemVisibility(8, blocked);
    }

    public final void setMenuItemVisibility(int id, boolean visible) {
        if (visible) {
            moreMenu.showItem(id);
        } else {
            moreMenu.hideItem(id);
        }
    }

    /**
     * If the previous fragment is already this bot's chat and no back-stack clearing is asked for,
     * finishing simply reveals it. Otherwise a new chat is presented, and with removeBackStack a
     * DelayedFragmentPresenter built from that chat fragment is posted 300 ms later.
     */
    public final void openChatFragment(boolean removeBackStack) {
        ChatFragment3 parent = getPreviousChatFragment();
        if (parent != null && !removeBackStack) {
            finishFragment();
            return;
        }

        Bundle bundle = new Bundle();
        ChatFragment3 chatFragment = ResourceUtils2.putLongAndWrap(bundle, "user_id", userId, bundle);
        presentFragment(chatFragment);
        if (removeBackStack) {
            AndroidUtilities.runOnUIThread(new DelayedFragmentPresenter(chatFragment, (byte) 1), 300L);
        }
    }

    @Override
    public boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public boolean needDelayOpenAnimation() {
        return false;
    }

    /**
     * Returns null, falling back to the default transition, unless the previous fragment is this
     * bot's chat, animations are enabled, its title bar is visible, and its action bar is visible,
     * not animating and has a non-empty background. Opening runs 0 to 1 over 260 ms; closing runs
     * 1 to 0 over 220 ms.
     */
    @Override
    public AnimatorSet onCustomTransitionAnimation(boolean present, Runnable onDone) {
        CodecArgs codecArgs = null;
        ChatFragment3 parent = getPreviousChatFragment();
        if (parent != null && container != null && !AndroidUtilities.isAnimationDisabled()) {
            ActionBar parentActionBar = parent.getActionBar();
            ChatTitleBar chatTitleBar = parent.titleBar;
            Rect bgBounds = new Rect();
            if (parentActionBar != null && chatTitleBar != null && chatTitleBar.getVisibility() == View.VISIBLE) {
                ButtonDrawable drawable = parentActionBar.backgroundDrawable;
                if (drawable != null && !parentActionBar.isAnimating && parentActionBar.isVisibleToUser) {
                    drawable.copyBounds(bgBounds);
                    if (bgBounds.width() <= 0 || bgBounds.height() <= 0) {
                        return null;
                    }

                    // Capture where the parent chat header sits so the widget can grow out of it.
                    codecArgs = new CodecArgs((byte) 4);
                    RectF bounds = (RectF) codecArgs.bounds;
                    codecArgs.actionBar = parentActionBar;
                    codecArgs.titleBar = chatTitleBar;
                    int[] fragmentLocation = new int[2];
                    int[] locationOnScreen = new int[2];
                    container.getLocationInWindow(fragmentLocation);
                    parentActionBar.getLocationInWindow(locationOnScreen);
                    bounds.set(bgBounds);
                    // copyBounds gives the drawable rectangle in the action bar's own coordinates.
                    // Shifting by the difference of the two window locations puts it in container
                    // coordinates. For example, an action bar at window y 80 and a container at y
                    // 0 move a top of 0 to 80.
                    bounds.offset((float) (locationOnScreen[0] - fragmentLocation[0]), (float) (locationOnScreen[1] - fragmentLocation[1]));
                    computeRectRelativeTo(chatTitleBar.avatarView, fragmentLocation, (RectF) codecArgs.avatarBounds);
                    computeRectRelativeTo(chatTitleBar.getTitleTextView(), fragmentLocation, (RectF) codecArgs.titleBounds);
                    computeRectRelativeTo(chatTitleBar.getSubtitleTextView(), fragmentLocation, (RectF) codecArgs.subtitleBounds);
                }
            }
        }

        if (codecArgs == null || widgetView == null) {
            return null;
        }

        transitionInfo = codecArgs;
        transitionRunning = false;
        // The start value is applied before the animator runs, so the first frame is already at
        // the right end of the range.
        setTransitionProgress(present ? 0f : 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(present ? 0f : 1f, present ? 1f : 0f);
        animator.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte) 18));
        animatorSet.playTogether(animator);
        animatorSet.setDuration(present ? 260 : 220);
        animatorSet.setInterpolator(present ? OPEN_INTERPOLATOR : Interpolators2.CLOSE_INTERPOLATOR);
        animatorSet.addListener(new AnimatorEndListener4(this, codecArgs, onDone, (byte) 1));
        transitionAnimator = animatorSet;
        TransitionStarter runnable = new TransitionStarter(this, animatorSet, codecArgs, (byte) 24);
        // Opening posts the start 16 ms later through SyncTask along with the current time;
        // closing starts at once.
        if (present) {
            long j = System.currentTimeMillis();
            AndroidUtilities.runOnUIThread(new SyncTask(this, animatorSet, j, runnable), 16L);
        } else {
            runnable.run();
        }
        return animatorSet;
    }

    /**
     * While transitionInfo is set and transitionRunning is false, both the widget and the action
     * bar are fully transparent. Once running, widget alpha is progress / 0.22 capped at 1; for
     * example 0.11 gives 0.5, and it is opaque from 0.22 on. Without transitionInfo it stays at 1.
     */
    public final void setTransitionProgress(float progress) {
        transitionProgress = progress;
        if (container != null) {
            container.invalidate();
            widgetView.invalidateOutline();
            widgetView.setAlpha(transitionInfo != null && !transitionRunning ? 0f : (transitionInfo == null ? 1f : Math.min(1f, transitionProgress / 0.22f)));
            simpleActionBar.setAlpha(transitionInfo != null && !transitionRunning ? 0f : 1f);
        }
        if (footerView != null) {
            footerView.invalidate();
        }
        glassEngine.refresh();
    }

    /**
     * Interpolates each edge from the captured header rectangle to the full container. For
     * example, a rectangle with top 100 and bottom 250 in a 2400-pixel-high container gives top 50
     * and bottom 1325 at progress 0.5. At progress 1 or with no transition, the result is the
     * whole container.
     */
    public final void computeTransitionBounds(RectF out) {
        RectF bounds = null;
        if (transitionInfo != null) {
            bounds = (RectF) transitionInfo.bounds;
        }
        if (transitionInfo == null || transitionProgress >= 1f) {
            out.set(0f, 0f, container.getWidth(), container.getHeight());
        } else {
            out.set(
                AndroidUtilities.lerp(bounds.left, 0f, transitionProgress),
                AndroidUtilities.lerp(bounds.top, 0f, transitionProgress),
                AndroidUtilities.lerp(bounds.right, container.getWidth(), transitionProgress),
                AndroidUtilities.lerp(bounds.bottom, container.getHeight(), transitionProgress));
        }
    }

    /**
     * A refresh runnable is posted 32 ms after an opening transition ends; closing transitions
     * skip it.
     */
    @Override
    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        if (isOpen) {
            AndroidUtilities.runOnUIThread(new DeferredRunnable(this, (byte) 0), 32L);
        }
    }

    /**
     * The status bar is drawn light when the brightness exceeds 0.721, taken from statusBarAlpha
     * once it is non-negative, or otherwise from the theme action bar color.
     */
    @Override
    public boolean isLightStatusBar() {
        return (statusBarAlpha >= 0f ? statusBarAlpha : AndroidUtilities.getLuminance(getThemedColor(Theme.actionBarBackground))) > 0.721f;
    }

    /**
     * A null source leaves out unchanged. For example, a view at window (200, 300) with origin (0,
     * 80) gives left 200 and top 220, and its size is added for right and bottom.
     */
    public static void computeRectRelativeTo(View source, int[] origin, RectF out) {
        if (source == null) {
            return;
        }
        int[] location = new int[2];
        source.getLocationInWindow(location);
        float left = location[0] - origin[0];
        float top = location[1] - origin[1];
        out.set(left, top, left + source.getWidth(), top + source.getHeight());
    }

    /**
     * Only the fragment directly below this one in the stack counts, and only if it is a chat
     * whose dialog id equals userId; this fragment at index 0 or absent from the stack gives null.
     */
    public final ChatFragment3 getPreviousChatFragment() {
        if (getParentLayout() == null) {
            return null;
        }

        List<BaseFragment> stack = getParentLayout().getFragmentStack();
        int index = stack == null ? -1 : stack.indexOf(this);
        BaseFragment prev = index > 0 ? stack.get(index - 1) : null;
        if (prev instanceof ChatFragment3) {
            ChatFragment3 fragment = (ChatFragment3) prev;
            if (fragment.getDialogId() == userId) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * With no widget and a loaded full user, the regular profile is presented once. profileOpened
     * guards against repeated userInfoDidLoad events, and finishing guards against a fragment
     * already closing.
     */
    public final void updateWidget() {
        TL_bots.TL_botProfileWidget widget = null;
        if (userFull != null) {
            widget = userFull.bot_profile_widget;
        }

        if (widgetView != null) {
            if (widget != null) {
                widgetView.setWidget(widget);
                widgetView.updateButtonText();
            } else if (userFull != null && !profileOpened && !finishing) {
                // No widget for this bot: fall back to the regular profile.
                profileOpened = true;
                Bundle args = new Bundle();
                args.putLong("user_id", userId);
                presentFragment(new ProfileActivity(args, null), true);
            }
        }
    }

    // Samples the strip of the window above the widget into a small bitmap.
    public final void captureWindowRegion() {
        // PixelCopy on a window needs API 26, and the container must be attached for its window
        // location to be meaningful.
        if (Build.VERSION.SDK_INT < 26 || container == null || getParentActivity() == null || !container.isAttachedToWindow()) {
            return;
        }

        int[] viewLocation = new int[2];
        container.getLocationInWindow(viewLocation);
        // The strip height is the widget's top device inset but at least 1 pixel, so the source
        // rectangle is never empty vertically.
        int header = Math.max(1, widgetView.deviceBounds.top);
        Rect rect = new Rect(viewLocation[0], viewLocation[1], viewLocation[0] + container.getWidth(), viewLocation[1] + header);
        if (rect.width() <= 0) {
            return;
        }

        // PixelCopy scales the whole strip into this 16 by 4 bitmap. The result is delivered on
        // the main looper to BitmapCopyCallback, and a failed request is only logged.
        Bitmap bitmap = Bitmap.createBitmap(16, 4, Bitmap.Config.ARGB_8888);
        try {
            PixelCopy.request(getParentActivity().getWindow(), rect, bitmap, new BitmapCopyCallback(this, bitmap, (byte) 1), new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Reads the top-left screen corner radius from the root window insets on API 31 and later;
     * older versions, missing insets or a device without that corner give 0.
     */
    public final float getRoundedCornerRadius() {
        if (Build.VERSION.SDK_INT >= 31 && container != null && container.getRootWindowInsets() != null) {
            RoundedCorner corner = container.getRootWindowInsets().getRoundedCorner(0);
            return corner != null ? (float) corner.getRadius() : 0f;
        }
        return 0f;
    }
}
