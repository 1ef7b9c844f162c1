package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import unnamed.KeyListener3;
import unnamed.RenderHost;

/**
 * A popup menu window; its content is an ActionBarPopupWindowLayout, a rounded card with a column of
 * items.
 */
public class ActionBarPopupWindow extends PopupWindow {

    public ActionBarPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Closes the popup; the window has no closing animation of its own, so it closes at once either way. */
    public void dismiss(boolean animated) {
        dismiss();
    }

    /** The popup's card: items added to it stack in one scrolling column. */
    public static class ActionBarPopupWindowLayout extends FrameLayout {

        public final RenderHost resourcesProvider;
        public final LinearLayout linearLayout;
        private KeyListener3 keyListener;
        private final int backgroundColor;

        public ActionBarPopupWindowLayout(Context context, RenderHost resourcesProvider) {
            this(0, 0, resourcesProvider, context);
        }

        public ActionBarPopupWindowLayout(int backgroundResId, int flags, RenderHost resourcesProvider, Context context) {
            super(context);
            this.resourcesProvider = resourcesProvider;
            float density = context.getResources().getDisplayMetrics().density;
            backgroundColor = Theme.getColor(Theme.keyActionBarDefaultSubmenuBackground);
            setBackground(Theme.createRoundRectDrawable((int) (8 * density), backgroundColor));
            setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            ScrollView scrollView = new ScrollView(context);
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(linearLayout);
            super.addView(scrollView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addView(View child) {
            linearLayout.addView(child);
        }

        @Override
        public void addView(View child, ViewGroup.LayoutParams params) {
            linearLayout.addView(child, params);
        }

        /** The card's colour. */
        public int getBackgroundColor() {
            return backgroundColor;
        }

        /** The card drawn behind the items. */
        public Drawable getBackgroundDrawable() {
            return getBackground();
        }

        public int getItemsCount() {
            return linearLayout.getChildCount();
        }

        public View getItemAt(int index) {
            return linearLayout.getChildAt(index);
        }

        public void setFitItems(boolean value) {
        }

        public int getVisibleHeight() {
            return getMeasuredHeight();
        }

        /** Told of the key events the layout receives, e.g. back to close the popup. */
        public void setDispatchKeyEventListener(KeyListener3 listener) {
            keyListener = listener;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (keyListener != null) {
                keyListener.onKeyEvent(event);
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
