/*
 * Shows an AlertDialog as views added to the hosting Activity's decor view, not as a separate
 * window: a full-screen dim view plus a centered frame holding the dialog view. show() reads the
 * theme's window enter and exit animation resources, builds that view tree, attaches it invisible,
 * and then runs showRunnable at once or after showDelay. dismiss() cancels any pending show. If
 * the container never became visible, it removes the container directly; otherwise it plays the
 * exit animation, or a 300 ms fade, on the dialog view while the dim view fades out with a
 * listener attached. isShowing() is true only while the container is attached and dismissing is
 * false, so the flag blocks repeated dismissal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class AnimatedDialog extends AlertDialog {
    public boolean dismissing = false;
    public FrameLayout container;
    public ViewGroup dialogView;
    public int enterAnimation;
    public int exitAnimation;
    /**
     * Delay in milliseconds for the next show(), set by showDelayed. The cast to short wraps
     * values above 32767; for example, 40000 becomes -25536.
     */
    public short showDelay = 0;
    public final ShowTask showRunnable;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    public View dimView;
    /**
     * The order matters: show() reads index 0 as the enter animation and index 1 as the exit
     * animation.
     */
    public static final int[] WINDOW_ANIMATION_ATTRS = new int[]{
            android.R.attr.windowEnterAnimation,
            android.R.attr.windowExitAnimation
    };
    public AnimatedDialog(int mode, RenderHost host, Context context) {
        super(mode, host, context);
        this.showRunnable = new ShowTask(this, (byte) 10);
    }

    /**
     * Recursively unwraps ContextThemeWrapper base contexts until it reaches an Activity, and
     * returns null for any other context type. getContainer() requires this to resolve to an
     * Activity.
     */
    public static Activity unwrapActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            return AnimatedDialog.unwrapActivity(baseContext);
        } else {
            return null;
        }
    }

    @Override
    public final void dismiss() {
        if (!this.isShowing() || this.dismissing) {
            return;
        }
        // Set before any animation starts, so that isShowing() reports false during the exit
        // animation and further dismiss() calls return early.
        this.dismissing = true;
        AndroidUtilities.cancelRunOnUIThread(this.showRunnable);
        // The container is still INVISIBLE, as show() left it, so it is detached at once without
        // playing any animation.
        if (this.container.getVisibility() != View.VISIBLE) {
            this.getContainer().removeView(this.container);
            return;
        }
        Animation animation = null;
        int exitAnim = this.exitAnimation;
        // -1 is the default show() passes when the theme lacks the attribute, and 0 means no
        // resource, so neither is loaded.
        if (exitAnim != 0 && exitAnim != -1) {
            try {
                animation = AnimationUtils.loadAnimation(this.getContext(), exitAnim);
            } catch (final Resources.NotFoundException e) {
                FileLog.logException(e);
            }
        }
        // Stops any enter animation still running on the dialog view before the exit animation or
        // fade begins.
        this.dialogView.clearAnimation();
        if (animation != null) {
            animation.setAnimationListener(new AnimationCallback2(this, (byte) 0));
            this.dialogView.startAnimation(animation);
        } else {
            this.dialogView.animate().cancel();
            this.dialogView.animate().setDuration(300).alpha(0.0f).start();
        }
        // The old listener is cleared before cancelling, so cancelling a running dim animation
        // fires no stale callbacks.
        this.dimView.animate().setListener(null).cancel();
        this.dimView.animate().setDuration(300).alpha(0.0f).setListener(new DialogAnimationListener(this, (byte) 1)).start();
    }

    @Override
    public final boolean isShowing() {
        return this.getContainer().indexOfChild(this.container) != -1 && !this.dismissing;
    }

    @Override
    public final void showDelayed(long l) {
        if (this.isShowing()) {
            return;
        }
        this.showDelay = (short) l;
        this.show();
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        showListener = onShowListener;
    }

    @Override
    public final void show() {
        final TypedValue value = new TypedValue();
        this.getContext().getTheme().resolveAttribute(android.R.attr.windowAnimationStyle, value, true);
        final TypedArray array = this.getContext().obtainStyledAttributes(value.resourceId, AnimatedDialog.WINDOW_ANIMATION_ATTRS);
        // getResourceId returns -1 when the style lacks the attribute; dismiss() treats -1 as
        // having no exit animation.
        this.enterAnimation = array.getResourceId(0, -1);
        this.exitAnimation = array.getResourceId(1, -1);
        array.recycle();
        attachedToDecor = true;
        this.dialogView = this.createDialogView(false);
        this.dialogView.setClickable(true);
        final WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        this.container = new FrameLayout(this.getContext());
        this.container.setOnClickListener(new ClickDispatcher6(this, (byte) 7));
        this.dimView = new View(this.getContext());
        // The dim colour is black scaled by the window's dimAmount.
        this.dimView.setBackgroundColor(Theme.multAlpha(attributes.dimAmount, Color.BLACK));
        this.container.addView(this.dimView, new FrameLayout.LayoutParams(-1, -1));
        final FrameLayout frameLayout = new FrameLayout(this.getContext());
        frameLayout.addView(this.dialogView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        // The frame takes its width from the window's layout width, wraps its height and is
        // centered.
        this.container.addView(frameLayout, new FrameLayout.LayoutParams(attributes.width, -2, Gravity.CENTER));
        this.getContainer().addView(this.container);
        // Reads the shared animator map so its holder class is initialized.
        WeakHashMap animatorMap = ViewAnimatorRegistry.animators;
        ViewInsetsHelper.requestInsets(this.container);
        ViewCompat.setOnApplyWindowInsetsListener(this.container, new LayoutCallback(frameLayout, (byte) 0));
        // Hidden until showRunnable runs; dismiss() checks this visibility to decide whether to
        // animate.
        this.container.setVisibility(View.INVISIBLE);
        long delay = this.showDelay;
        final ShowTask task = this.showRunnable;
        // A zero delay runs the show task synchronously on the calling thread instead of posting
        // it.
        if (delay == 0L) {
            task.run();
        } else {
            AndroidUtilities.runOnUIThread(task, delay);
        }
    }

    public final ViewGroup getContainer() {
        return (ViewGroup) AnimatedDialog.unwrapActivity(this.getContext()).getWindow().getDecorView();
    }
}
