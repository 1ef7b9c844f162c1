/*
 * Stores title, message, items, a custom view and button settings in fields and builds the whole
 * view tree once in onCreate; afterwards only setTitle, setMessage, setProgress and makeRed reach
 * views that already exist. Button text, listener, view and red flag sit in four arrays of three,
 * all indexed through index(which): positive 0, negative 1, neutral 2. Builder writes straight
 * into one dialog made in its constructor, and showDelayed schedules show on the UI thread, a
 * schedule that dismiss cancels.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.ChangeListener;
import unnamed.RenderHost;

/**
 * A dialog with a title, message, optional custom view or list of items, and up to three buttons
 * (positive -1, negative -2, neutral -3). Progress style 3 shows a spinner above the text; 2 a bar.
 * A button or item click reports the dialog and the button or item to its listener and closes the dialog.
 */
public class AlertDialog extends Dialog {

    public CharSequence title;
    public CharSequence message;
    public View customView;
    public CharSequence[] items;
    public ChangeListener itemsListener;
    /**
     * Window width in pixels; 0 or less keeps the window's own width.
     */
    public int width;
    /**
     * When false, button clicks leave the dialog open; item clicks close it either way.
     */
    public boolean autoDismiss = true;
    /**
     * Fixed at construction because onCreate reads it; values other than 2 and 3 add no progress
     * view.
     */
    public final int progressStyle;
    public final RenderHost resourcesProvider;
    /**
     * One shared Runnable, so callers can post dismissal and cancel it again by the same
     * reference.
     */
    public final Runnable dismissRunnable = this::dismiss;
    /**
     * Skips show if the dialog is already showing, so a scheduled show cannot open it twice.
     */
    private final Runnable delayedShow = () -> {
        if (!isShowing()) {
            show();
        }
    };

    /** A button listener written as a lambda: of ChangeListener's names it overrides onClick. */
    public interface ButtonListener extends ChangeListener {
        @Override
        void onClick(AlertDialog dialog, int which);
    }

    /**
     * A null text at an index means that button is not created.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final ChangeListener[] buttonListeners = new ChangeListener[3];
    /**
     * Filled in onCreate, so null until the dialog is first shown.
     */
    private final TextView[] buttonViews = new TextView[3];
    private final boolean[] redButtons = new boolean[3];
    private LinearLayout buttonsLayout;
    private TextView titleView;
    private TextView messageView;
    private ProgressBar progressView;
    /**
     * Kept so progress set before onCreate is applied when the bar is built.
     */
    private int progress;

    public AlertDialog(Context context) {
        this(0, null, context);
    }

    public AlertDialog(int progressStyle, RenderHost resourcesProvider, Context context) {
        super(context);
        this.progressStyle = progressStyle;
        this.resourcesProvider = resourcesProvider;
        // Window features have to be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private int dp(float value) {
        return (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * value);
    }

    private static int index(int which) {
        // Maps Android's button constants: -1 to 0, -2 to 1, and anything else, neutral -3
        // included, to 2.
        return which == DialogInterface.BUTTON_POSITIVE ? 0 : which == DialogInterface.BUTTON_NEGATIVE ? 1 : 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, dp(20), 0, dp(8));

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        titleView.setPadding(dp(24), 0, dp(24), dp(12));
        content.addView(titleView);

        if (progressStyle == 3 || progressStyle == 2) {
            ProgressBar progress = progressStyle == 3
                    ? new ProgressBar(getContext())
                    : new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // The spinner is a centred 48dp square; the bar spans the width at 48dp high.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(progressStyle == 3 ? dp(48) : ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(dp(24), 0, dp(24), dp(12));
            content.addView(progress, lp);
            // Only the horizontal bar is stored in progressView, so setProgress leaves the spinner
            // untouched.
            if (progressStyle == 2) {
                progress.setMax(100);
                progress.setProgress(this.progress);
                progressView = progress;
            }
        }

        messageView = new TextView(getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        messageView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        messageView.setPadding(dp(24), 0, dp(24), dp(12));
        content.addView(messageView);

        // Items are read only here; changing them after the first show does not rebuild the list.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                TextView item = new TextView(getContext());
                item.setText(items[i]);
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                item.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(24), 0, dp(24), 0);
                item.setMinHeight(dp(48));
                item.setBackground(Theme.getSelectorDrawable(false));
                item.setOnClickListener(v -> {
                    if (itemsListener != null) {
                        // Reports the item's position, not a button constant, through onChanged.
                        itemsListener.onChanged(this, position);
                    }
                    dismiss();
                });
                content.addView(item);
            }
        }
        if (customView != null) {
            // Taken from any earlier parent, since adding a view that still has one throws
            // IllegalStateException.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            content.addView(customView);
        }

        buttonsLayout = new LinearLayout(getContext());
        buttonsLayout.setGravity(Gravity.END);
        buttonsLayout.setPadding(dp(8), dp(8), dp(8), 0);
        // With END gravity and this order, the positive button sits at the trailing end and
        // neutral furthest from it.
        for (int which : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            int i = index(which);
            if (buttonTexts[i] == null) {
                continue;
            }
            TextView button = new TextView(getContext());
            button.setText(buttonTexts[i].toString().toUpperCase());
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            button.setTextColor(Theme.getColor(redButtons[i] ? Theme.KEY_DESTRUCTIVE_TEXT : Theme.key_dialogTextBlue2));
            button.setGravity(Gravity.CENTER);
            button.setMinWidth(dp(64));
            button.setMinHeight(dp(36));
            button.setPadding(dp(10), 0, dp(10), 0);
            button.setBackground(Theme.getSelectorDrawable(false));
            button.setOnClickListener(v -> {
                if (buttonListeners[i] != null) {
                    // which, not the array index, is reported, so listeners see Android's
                    // constant, e.g. -1 for positive.
                    buttonListeners[i].onChanged(this, which);
                }
                if (autoDismiss) {
                    dismiss();
                }
            });
            buttonViews[i] = button;
            buttonsLayout.addView(button);
        }
        content.addView(buttonsLayout);

        // The whole content scrolls, so a long message or item list stays reachable.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(content);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackground(Theme.createRoundRectDrawable(dp(10), Theme.getColor(Theme.key_dialogBackground)));
        root.addView(scroll);
        setContentView(root);
        if (getWindow() != null) {
            // Transparent window background, so only the rounded root drawable shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            if (width > 0) {
                getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Applies title and message set before onCreate; a null one is hidden.
        updateTexts();
    }

    private void updateTexts() {
        // Does nothing for a view not built yet; onCreate calls this again once the views exist.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    /** The horizontal progress dialog's progress, 0 to 100. */
    public void setProgress(int percent) {
        progress = percent;
        if (progressView != null) {
            progressView.setProgress(percent);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        title = text;
        updateTexts();
    }

    public void setMessage(CharSequence text) {
        message = text;
        updateTexts();
    }

    public void setView(View view) {
        customView = view;
    }

    public void setButton(int which, CharSequence text, ChangeListener listener) {
        // Takes effect only at the next onCreate, since buttons are built there.
        buttonTexts[index(which)] = text;
        buttonListeners[index(which)] = listener;
    }

    /** The button's view once the dialog is shown, else null. */
    public View getButton(int which) {
        return buttonViews[index(which)];
    }

    public void makeRed(int which) {
        // Stored for onCreate and, if the button already exists, recoloured at once.
        redButtons[index(which)] = true;
        TextView button = buttonViews[index(which)];
        if (button != null) {
            button.setTextColor(Theme.getColor(Theme.KEY_DESTRUCTIVE_TEXT));
        }
    }

    /** Shows the dialog after the delay, unless it is dismissed first. */
    public void showDelayed(long delay) {
        // Cancelling first makes a second call replace the pending show instead of adding another.
        org.telegram.messenger.AndroidUtilities.cancelRunOnUIThread(delayedShow);
        org.telegram.messenger.AndroidUtilities.runOnUIThread(delayedShow, delay);
    }

    @Override
    public void dismiss() {
        // Cancelling here keeps a pending delayed show from reopening a dismissed dialog.
        org.telegram.messenger.AndroidUtilities.cancelRunOnUIThread(delayedShow);
        super.dismiss();
    }

    /** Gathers an AlertDialog's parts; create() returns the dialog, show() also shows it. */
    public static class Builder {

        /**
         * Made in the constructor; every setter writes into it, so create() and show() return this
         * same instance.
         */
        public final AlertDialog dialog;

        public Builder(Context context) {
            this(0, null, context);
        }

        public Builder(Context context, RenderHost resourcesProvider) {
            this(0, resourcesProvider, context);
        }

        public Builder(int progressStyle, RenderHost resourcesProvider, Context context) {
            dialog = new AlertDialog(progressStyle, resourcesProvider, context);
        }

        public Context getContext() {
            return dialog.getContext();
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setView(View view) {
            dialog.customView = view;
            return this;
        }

        public Builder setItems(CharSequence[] items, ChangeListener listener) {
            dialog.items = items;
            dialog.itemsListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, ChangeListener listener) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, ChangeListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** The button forms that take a lambda (ButtonListener). */
        public Builder setPositiveButton(CharSequence text, ButtonListener listener) {
            // The cast selects the ChangeListener overload instead of calling this method again.
            return setPositiveButton(text, (ChangeListener) listener);
        }

        public Builder setNegativeButton(CharSequence text, ButtonListener listener) {
            return setNegativeButton(text, (ChangeListener) listener);
        }

        public Builder setNeutralButton(CharSequence text, ChangeListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.setOnCancelListener(listener);
            return this;
        }

        public Builder makeRed(int which) {
            dialog.makeRed(which);
            return this;
        }

        public AlertDialog create() {
            return dialog;
        }

        public AlertDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
