/*
 * Click handler for a RevealFragment; the kind byte selects one of three reactions: run the
 * fragment's action, go back, or start a reveal transition. The reveal path hides the source view
 * and draws the whole decor view into a bitmap. It then shows that bitmap through a shader-backed
 * paint in a full-window RevealView centred on the source view. A 400 ms eased ValueAnimator,
 * stored in fragment.revealAnimator, drives the transition through the update and end listeners,
 * which work on fragment fields that are reset here first.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class ClickAction3 implements View.OnClickListener {
    public final byte kind;
    public final RevealFragment fragment;

    public ClickAction3(RevealFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RevealFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.onActionClick();
                return;
            case 1:
                // The fragment is finished only when onBackPressed(true) reports true; otherwise
                // the click is ignored.
                if (fragment.onBackPressed(true)) fragment.finishFragment();
                return;
            default:
                // snapshot the window without the source view and reveal over it
                FrameLayout frameLayout = (FrameLayout) fragment.getParentActivity().getWindow().getDecorView();
                // The bitmap covers the full decor view at 4 bytes per pixel, so a 1080x2400
                // window takes about 10.4 MB.
                Bitmap snapshot = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshot);
                // The source view is made transparent only while the decor draws. This keeps it
                // out of the snapshot, and restoring alpha right after means it never disappears
                // from the screen.
                fragment.revealSourceView.setAlpha(0.0f);
                frameLayout.draw(canvas);
                fragment.revealSourceView.setAlpha(1.0f);
                Paint clearPaint = new Paint(1);
                clearPaint.setColor(-16777216);
                // With the CLEAR transfer mode, anything this paint draws erases pixels to
                // transparent.
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Paint paint = new Paint(1);
                paint.setFilterBitmap(true);
                int[] location = new int[2];
                // Window coordinates share the decor view's space, so the centre computed below
                // lines up with the snapshot's pixels.
                fragment.revealSourceView.getLocationInWindow(location);
                float left = location[0];
                float top = location[1];
                float centerX = left + (fragment.revealSourceView.getMeasuredWidth() / 2.0f);
                float centerY = top + (fragment.revealSourceView.getMeasuredHeight() / 2.0f);
                // The radius is the larger snapshot side plus UiUtils.screenInset; for a 1080x2400
                // window with an inset of 0 it is 2400.
                float radius = Math.max(snapshot.getHeight(), snapshot.getWidth()) + UiUtils.screenInset;
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                // CLAMP extends the edge pixels for any sample taken outside the bitmap.
                paint.setShader(new BitmapShader(snapshot, tileMode, tileMode));
                fragment.revealView = new RevealView(fragment, fragment.getParentActivity(), canvas, centerX, centerY, radius, clearPaint, snapshot, paint, left, top, (byte) 1);
                fragment.revealView.setOnTouchListener(new TouchBlocker((byte) 19));
                // Progress is reset before the animator starts, so the update listener's first
                // frames begin from 0.
                fragment.revealProgress = 0.0f;
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                fragment.revealAnimator = animator;
                animator.addUpdateListener(new RevealUpdateListener(fragment, (byte) 1));
                fragment.revealAnimator.addListener(new RevealAnimatorListener(fragment, (byte) 0));
                fragment.revealAnimator.setDuration(400L);
                fragment.revealAnimator.setInterpolator(Easing.EASE_IN_OUT);
                fragment.revealAnimator.start();
                // Match-parent (-1, -1) layout params lay the overlay across the whole decor,
                // above the views already there.
                frameLayout.addView(fragment.revealView, new ViewGroup.LayoutParams(-1, -1));
                AndroidUtilities.runOnUIThread(new DelayedRunnable4(fragment, (byte) 10));
        }
    }
}
