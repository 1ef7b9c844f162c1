/*
 * Stacks an image, a line of text and a 48dp spinner vertically, all centred, and switches between
 * two states by visibility alone. showProgress hides the image and text and shows the spinner;
 * setText shows the text and hides the spinner. The image starts hidden and appears only while a
 * drawable is set.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * What a list shows while it has no rows: an optional image over a line of text, or a spinner
 * while the rows load.
 */
public class EmptyTextProgressView extends LinearLayout {

    public final ImageView imageView;
    public final TextView textView;
    public final RadialProgressView progressView;

    /**
     * The image and the spinner start gone, so until another call changes it only the text shows.
     */
    public EmptyTextProgressView(Context context, RenderHost resourcesProvider) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressView = new RadialProgressView(context, resourcesProvider);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48)));
    }

    /** Shows the spinner in place of the image and text. */
    public void showProgress() {
        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public void setProgressBarColor(int color) {
        progressView.setProgressColor(color);
    }

    /** The image over the text; 0 shows none. */
    public void setTopImage(int resId) {
        // Clearing the drawable matters because setText decides the image's visibility from
        // getDrawable. Hiding the view alone would let the next setText show the old image again.
        if (resId == 0) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void setText(String text) {
        textView.setText(text);
        progressView.setVisibility(GONE);
        // Brings the image back only if setTopImage left a drawable, so text shown after the
        // spinner returns with or without its image, as it was before.
        imageView.setVisibility(imageView.getDrawable() != null ? VISIBLE : GONE);
        textView.setVisibility(VISIBLE);
    }
}
