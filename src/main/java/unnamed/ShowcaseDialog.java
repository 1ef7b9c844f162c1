/*
 * Full-screen dialog that shows content built around a source view over a blurred copy of the
 * screen. progress moves between 0 and 1 through animateTo: show animates to 1, and dismiss
 * animates to 0 and hands the rest of closing to a DialogStepTask. dismissImmediately closes with
 * no animation. Only one animator runs at a time, held in animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.LaunchActivity;

public final class ShowcaseDialog extends Dialog {
    public final ShowcaseContentView contentView;
    public final TabsHost sourceView;
    public Bitmap blurBitmap;
    public Paint blurPaint;
    public final Matrix matrix;
    public float progress;
    public ValueAnimator animator;
    public BitmapShader blurShader;
    public boolean dismissing;

    public ShowcaseDialog(LaunchActivity activity, TabsHost sourceView) {
        super(activity, 2131886645);
        this.matrix = new Matrix();
        this.sourceView = sourceView;
        sourceView.setVisibility(4);
        AndroidUtilities.makeBlurBitmap(new BlurReadyTask(this, sourceView, (byte) 4), 14.0f);
        this.contentView = new ShowcaseContentView(this, activity, sourceView);
        this.contentView.setOnClickListener(new DialogClickHandler(this, (byte) 0));
    }

    public final void animateTo(float to, DialogStepTask onEnd) {
        ValueAnimator current = this.animator;
        // A running animation is cancelled first, so a new target starts from the current progress
        // instead of running two animators at once; for example dismissing at progress 0.6
        // animates from 0.6 to 0 over the same 420 ms.
        if (current != null) {
            current.cancel();
            this.animator = null;
        }
        this.animator = ValueAnimator.ofFloat(new float[]{this.progress, to});
        this.animator.addUpdateListener(new ProgressUpdater(this, (byte) 7));
        // AnimationFinisher gets the target and onEnd; onEnd is null when called from show.
        this.animator.addListener(new AnimationFinisher(this, to, onEnd, (byte) 1));
        this.animator.setDuration(420L);
        this.animator.setInterpolator(Interpolators2.easeOut);
        this.animator.start();
    }

    /**
     * Closes through Dialog.dismiss directly, skipping the animated dismiss below.
     */
    public final void dismissImmediately() {
        super.dismiss();
    }

    @Override
    public final void dismiss() {
        // The dismissing flag makes repeated calls no-ops, so the closing animation starts only
        // once.
        if (this.dismissing) {
            return;
        }
        this.dismissing = true;
        this.animateTo(0.0f, new DialogStepTask(this, (byte) 0));
        try {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // The window flags are changed inside a try, so a missing window only logs the error.
            attributes.flags |= 0x10;
            this.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            DebugLogger.logError(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setWindowAnimations(2131886308);
        this.setContentView(this.contentView, new ViewGroup.LayoutParams(-1, -1));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        attributes.gravity = 119;
        attributes.dimAmount = 0.0f;
        // & -3 clears the bit with value 2 from the existing flags before the fixed set is ORed
        // in.
        int flags = attributes.flags & -3;
        attributes.softInputMode = 0x30;
        attributes.flags = 0x88030100 | flags;
        boolean secure = ScreenConfig.secure;
        // The secure variant differs from the plain one only by the extra bit 0x2000.
        if (secure) attributes.flags = 0x88032100 | flags;
        boolean fullscreen = AndroidUtilities.fullscreen;
        if (fullscreen) attributes.flags |= 0x480;
        if (Build.VERSION.SDK_INT >= 28) {
            CutoutHelper.setCutoutMode(attributes, 1);
        }
        window.setAttributes(attributes);
    }

    @Override
    public final void show() {
        super.show();
        this.animateTo(1.0f, null);
        // A second step runs 16 ms after the show animation starts.
        AndroidUtilities.runOnUIThread(new DialogStepTask(this, (byte) 1), 16L);
    }
}
