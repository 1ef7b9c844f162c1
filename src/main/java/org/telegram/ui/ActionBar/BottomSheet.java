/*
 * The sheet's content is assembled lazily. The constructor only builds the rounded sheet
 * (containerView) and the root (container). Callers then set title, items, itemIcons, customView
 * and the padding flags, usually through Builder, and onCreate turns them into views in the order
 * title, item cells, custom view. Dialog runs onCreate once, on the first show, so fields changed
 * afterwards do not reach the views already built. The window gets a transparent background and
 * bottom gravity so only the sheet shows. Item cells pass their index to onClickListener and then
 * dismiss the sheet.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.RenderHost;

/**
 * A dialog that rises from the bottom of the screen: an optional title, then a custom view or a list of
 * items; an item click reports its index to the listener and closes the sheet.
 */
public class BottomSheet extends Dialog {

    public final RenderHost resourcesProvider;
    public final LinearLayout containerView;
    /** The window's root: holds the sheet at its bottom, and notices shown over the sheet. */
    public final FrameLayout container;
    public View customView;
    public CharSequence title;
    public CharSequence[] items;
    public int[] itemIcons;
    public DialogInterface.OnClickListener onClickListener;
    public boolean applyTopPadding = true;
    public boolean applyBottomPadding = true;
    public int currentAccount = org.telegram.messenger.UserConfig.selectedAccount;
    /**
     * Read in onCreate: false adds FLAG_ALT_FOCUSABLE_IM so the sheet does not take the keyboard.
     * setFocusable can change this later.
     */
    private final boolean needFocus;

    public BottomSheet(Context context, boolean needFocus) {
        this(0, null, context, needFocus);
    }

    public BottomSheet(int style, RenderHost resourcesProvider, Context context, boolean needFocus) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.needFocus = needFocus;
        // Must come before setContentView, which onCreate calls; requesting a window feature after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels, for example 36 on a density-3 screen.
        float radius = 12 * context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Theme.getColor(Theme.key_dialogBackground));
        // Radii go as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // two top corners are rounded.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        containerView.setBackground(background);
        container = new FrameLayout(context);
    }

    private int dp(float value) {
        // Rounds up rather than truncating. At density 1.5, 8dp is 12 and 1dp becomes 2, so a
        // positive input never yields 0.
        return (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The padding flags are read here, so setApplyTopPadding and setApplyBottomPadding must be
        // called before the first show; true gives 8dp and false gives 0.
        containerView.setPadding(0, applyTopPadding ? dp(8) : 0, 0, applyBottomPadding ? dp(8) : 0);
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setPadding(dp(16), 0, dp(16), 0);
            titleView.setMinHeight(dp(48));
            // Index 0 places the title above any view already in containerView.
            containerView.addView(titleView, 0);
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Captured in a final local so each cell's lambda reports its own row.
                final int index = i;
                BottomSheetCell cell = new BottomSheetCell(getContext(), 0);
                // Icons are optional per row: with a null array, or one shorter than items, the
                // remaining rows get 0 and show no icon. For example, with three items and two
                // icons, row index 2 has no icon.
                cell.setTextAndIcon(items[i], itemIcons != null && i < itemIcons.length ? itemIcons[i] : 0);
                cell.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        // The listener receives the sheet itself as the DialogInterface, together
                        // with the zero-based row index.
                        onClickListener.onClick(this, index);
                    }
                    // Runs with or without a listener, so any row click closes the sheet.
                    dismiss();
                });
                containerView.addView(cell);
            }
        }
        if (customView != null) {
            // addView throws for a view that still has a parent, so the custom view is first
            // detached from wherever it was.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            containerView.addView(customView);
        }
        // Skips the add when the sheet is already in the container, so the same child is never
        // added twice.
        if (containerView.getParent() == null) {
            container.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setContentView(container);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width leave only the sheet
            // visible, pinned to the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!needFocus) {
                // With this flag a focusable window does not interact with the input method, so
                // text fields in the sheet do not bring up the keyboard.
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    /** Whether the sheet's window takes the keyboard focus. */
    public void setFocusable(boolean focusable) {
        // Flips the same flag that onCreate sets from needFocus. If this is called before the
        // first show, onCreate may add the flag again when needFocus is false.
        Window window = getWindow();
        if (window != null) {
            if (focusable) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    public void setCustomView(View view) {
        // Takes effect only if set before onCreate builds the content.
        customView = view;
    }

    public void setTitle(CharSequence value) {
        title = value;
    }

    public boolean canDismissWithSwipe() {
        return true;
    }

    /** One row of a sheet's list: an optional icon and a text. */
    public static class BottomSheetCell extends FrameLayout {

        public final TextView textView;
        public final ImageView imageView;

        public BottomSheetCell(Context context, int type) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setBackground(Theme.getSelectorDrawable(false));
            setMinimumHeight((int) (48 * density));
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setColorFilter(Theme.getColor(Theme.keyDialogIcon));
            // Hidden until setTextAndIcon receives a non-zero icon, so a text-only row gives it no
            // space.
            imageView.setVisibility(GONE);
            addView(imageView, new LayoutParams((int) (56 * density), (int) (48 * density), Gravity.LEFT | Gravity.CENTER_VERTICAL));
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setSingleLine(true);
            textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            // Type 1 centres the text; every other type aligns it left and centres it vertically.
            textView.setGravity(type == 1 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density), Gravity.CENTER_VERTICAL);
            // 16dp on both sides. setTextAndIcon widens the left margin to 72dp when an icon is
            // shown, which clears the 56dp icon slot plus 16dp.
            lp.leftMargin = lp.rightMargin = (int) (16 * density);
            addView(textView, lp);
        }

        public void setTextAndIcon(CharSequence text, int icon) {
            textView.setText(text);
            if (icon != 0) {
                imageView.setImageResource(icon);
                imageView.setVisibility(VISIBLE);
                LayoutParams lp = (LayoutParams) textView.getLayoutParams();
                lp.leftMargin = (int) (72 * getResources().getDisplayMetrics().density);
                textView.setLayoutParams(lp);
            } else {
                // Only the icon is hidden; a left margin widened by an earlier call with an icon
                // stays at 72dp.
                imageView.setVisibility(GONE);
            }
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }
    }

    /** Gathers a sheet's parts; create() returns the sheet, show() also shows it. */
    public static class Builder {

        /**
         * Every setter writes straight into this one sheet, so create() and show() return the same
         * instance each time.
         */
        public final BottomSheet bottomSheet;

        public Builder(Context context) {
            this(context, false);
        }

        public Builder(Context context, boolean needFocus) {
            bottomSheet = new BottomSheet(context, needFocus);
        }

        public Builder setTitle(CharSequence title) {
            bottomSheet.title = title;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            bottomSheet.items = items;
            bottomSheet.onClickListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, int[] icons, DialogInterface.OnClickListener listener) {
            // Icons are stored before delegating. The two-argument form never clears them, so
            // icons set by an earlier call survive it.
            bottomSheet.itemIcons = icons;
            return setItems(items, listener);
        }

        public Builder setCustomView(View view) {
            bottomSheet.customView = view;
            return this;
        }

        public Builder setApplyTopPadding(boolean value) {
            bottomSheet.applyTopPadding = value;
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            bottomSheet.applyBottomPadding = value;
            return this;
        }

        public Runnable getDismissRunnable() {
            // Bound to this sheet now, so the runnable can be posted and run after the builder is
            // gone.
            return bottomSheet::dismiss;
        }

        public BottomSheet create() {
            return bottomSheet;
        }

        public BottomSheet show() {
            // The first show runs onCreate, which reads all the fields, so every setter must come
            // before it.
            bottomSheet.show();
            return bottomSheet;
        }
    }
}
