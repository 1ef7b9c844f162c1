/*
 * Provides a bottom "Update" bar that slides into view only when a pending update's file already
 * exists on disk, and slides out otherwise. update decides visibility, and uses the view tag as
 * the shown or hidden marker so repeated calls with the same state do nothing. Drawing paints a
 * width-sized horizontal gradient behind a mini radial progress icon and the bold label. Every
 * translation change, animated or direct, goes through the setTranslationY override so the
 * registered Listener2 can follow the bar's position.
 */
package org.telegram.plus.update;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.ui.drawer.IUpdateButton;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgress2;

import unnamed.ClickListener;
import unnamed.Interpolators2;
import unnamed.Listener2;
import unnamed.UpdateButtonAnimationListener;
import unnamed.UpdateLongClickListener;

public class UpdateButton extends IUpdateButton {

    public static final int DEFAULT_STATE = 0;

    /**
     * Reused across draws; only its shader and colour are set in draw.
     */
    public final Paint paint = new Paint();
    public LinearGradient gradient;
    public final Matrix gradientMatrix = new Matrix();
    /**
     * Width the current gradient was built for; 0 at start, so the first measure always builds
     * one.
     */
    public int gradientWidth;
    public final TextView label;
    public final RadialProgress2 progress;
    /**
     * Stays null until onTranslationUpdate is called, which is why setTranslationY checks it.
     */
    public Listener2 translationListener;
    public AnimatorSet animatorSet;

    public UpdateButton(Context context) {
        super(context);

        setWillNotDraw(false);
        setVisibility(View.INVISIBLE);
        // Starts hidden, pushed 48dp down, which matches the off-screen offset used when update
        // hides it.
        setTranslationY(AndroidUtilities.dp(48f));
        setBackground(Theme.createSelectorDrawable(0x40ffffff, 2, -1));
        setOnClickListener(new ClickListener(this, (byte) 0));

        progress = new RadialProgress2(this, null);
        progress.setColors(-1, -1, -1, -1);
        progress.setCircleRadius(AndroidUtilities.dp(11f));
        progress.setAsMini();
        progress.setIcon(RadialProgress2.ICON_UPDATE, true, false);

        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        label.setTypeface(AndroidUtilities.getBoldTypeface());
        label.setText(LocaleController.getString(R.string.Update, null).toUpperCase());

        setOnLongClickListener(new UpdateLongClickListener(this, (byte) 1));

        label.setTextColor(Color.WHITE);
        // The 30dp left padding leaves room inside the label for the progress icon that onMeasure
        // places at the label's left edge.
        label.setPadding(AndroidUtilities.dp(30f), 0, 0, 0);

        addView(label, LayoutHelper.createFrame(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 0
        ));
    }

    @Override
    public final void draw(Canvas canvas) {
        // Before the first measure there is no gradient, so only the children are drawn. The
        // gradient and icon are painted first so the label from super.draw sits on top.
        if (gradient != null) {
            paint.setColor(Color.WHITE);
            paint.setShader(gradient);
            gradient.setLocalMatrix(gradientMatrix);
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

            progress.setBackgroundGradientDrawable(gradient);
            progress.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rebuilding only when the width changes avoids allocating a new shader on every measure
        // pass.
        if (gradientWidth != width) {
            gradient = new LinearGradient(0, 0, width, 0, new int[]{0xff69bf72, 0xff53b3ad}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
            gradientWidth = width;
        }
        // Runs after super.onMeasure so the label has a measured width. Example: width 400 and
        // label 120 gives x = 140, an icon rect from 140 to 140+dp(22), spanning dp(13) to dp(35),
        // a 22dp square.
        int x = (getMeasuredWidth() - label.getMeasuredWidth()) / 2;
        int y = AndroidUtilities.dp(13f);
        progress.setProgressRect(x, y, x + AndroidUtilities.dp(22f), AndroidUtilities.dp(35f));
    }

    @Override
    public void onTranslationUpdate(Listener2 translationListener) {
        this.translationListener = translationListener;
    }

    @Override
    public void setTranslationY(float translationY) {
        // ObjectAnimator on TRANSLATION_Y also calls this setter, so the listener gets every
        // animation frame, not just direct calls.
        super.setTranslationY(translationY);
        if (translationListener != null) {
            translationListener.onTranslationChanged(translationY);
        }
    }

    @Override
    public void update(boolean animated) {
        boolean update;
        // Both conditions must hold: an update is pending, and its document file already exists
        // locally. Otherwise the bar is hidden.
        if (SharedConfig.isAppUpdateAvailable()) {
            FileLoader.getAttachFileName(SharedConfig.pendingAppUpdate.document, null);
            FileLoader.getInstance(UserConfig.selectedAccount);
            update = FileLoader.getPathToAttach(SharedConfig.pendingAppUpdate.document, null, true, true).exists();
        } else {
            update = false;
        }
        if (update) {
            // A null tag means currently hidden, so this block runs only on the hidden-to-shown
            // transition. Tag 1 marks it shown.
            if (getTag() == null) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                // Made visible before the slide-in starts so the animation can be seen.
                setVisibility(View.VISIBLE);
                setTag(1);
                if (animated) {
                    animatorSet = new AnimatorSet();
                    animatorSet.setDuration(180);
                    animatorSet.setInterpolator(Interpolators2.DEFAULT);
                    animatorSet.playTogether(ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0));
                    animatorSet.addListener(new UpdateButtonAnimationListener(this, (byte) 0));
                    animatorSet.start();
                } else {
                    setTranslationY(0);
                }
            }
        } else {
            // Only acts on the shown-to-hidden transition. Without animation, the bar is moved off
            // and made invisible at once.
            if (getTag() != null) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                setTag(null);
                if (animated) {
                    animatorSet = new AnimatorSet();
                    animatorSet.setDuration(180);
                    animatorSet.setInterpolator(Interpolators2.DEFAULT);
                    animatorSet.playTogether(ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, AndroidUtilities.dp(48f)));
                    animatorSet.addListener(new UpdateButtonAnimationListener(this, (byte) 1));
                    animatorSet.start();
                } else {
                    setTranslationY(AndroidUtilities.dp(48f));
                    setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
