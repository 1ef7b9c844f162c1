/*
 * A single GestureDetector turns single taps and long presses into listener calls. It is fed every
 * touch by an item touch listener that never intercepts. enabledPosition maps the touched child to
 * an adapter position and drops rows the SelectionAdapter disables. setAdapter moves a data
 * observer from the old adapter to the new one, so whole changes, inserts and removals keep the
 * empty view in step. The glow colour is read each time RecyclerView creates an edge effect.
 */
package org.telegram.ui.Components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * A RecyclerView whose rows report taps and long presses by adapter position, for rows the
 * SelectionAdapter enables; it can show an empty view while the adapter has no rows.
 */
public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, View view);
    }

    /**
     * Used by highlightRow to get the row position when it runs.
     */
    public interface IntReturnCallback {
        int run();
    }

    /** An adapter that says which rows can be tapped. */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    static {
        // The libraries' own resource ids are not in this app's resource table (their R fields stay 0);
        // the view tags RecyclerView sets need real ids, so they get the app's.
        if (androidx.customview.poolingcontainer.R.id.is_pooling_container_tag == 0) {
            androidx.customview.poolingcontainer.R.id.is_pooling_container_tag = org.telegram.messenger.R.id.is_pooling_container_tag;
            androidx.customview.poolingcontainer.R.id.pooling_container_listener_holder_tag = org.telegram.messenger.R.id.pooling_container_listener_holder_tag;
        }
    }

    public final RenderHost resourcesProvider;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public View emptyView;
    public Drawable selectorDrawable;
    /**
     * Only setSelectorDrawableColor reads it, so set it before the colour.
     */
    public int selectorType;
    public boolean sectionsDrawBackground;
    /**
     * 0 leaves the platform's own glow colour.
     */
    private int glowColor;

    /**
     * Only changes that can alter the row count are handled; item changes and moves leave the
     * count as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        this(context, null);
    }

    public RecyclerListView(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        // A default selector from the theme; setSelectorDrawableColor replaces it.
        selectorDrawable = Theme.getSelectorDrawable(false);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                int position = enabledPosition(child);
                if (position != NO_POSITION && onItemClickListener != null) {
                    // The click sound plays only when a listener takes an enabled row's tap.
                    child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    onItemClickListener.onItemClick(position, child);
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                int position = enabledPosition(child);
                // Haptic feedback fires only when the listener returns true.
                if (position != NO_POSITION && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(position, child)) {
                    child.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false lets RecyclerView keep scrolling and lets children still get
                // their touches; the detector only watches.
                detector.onTouchEvent(e);
                return false;
            }
        });
        setEdgeEffectFactory(new EdgeEffectFactory() {
            @Override
            protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
                EdgeEffect effect = new EdgeEffect(view.getContext());
                // The colour is read when an effect is created, not when setGlowColor is called.
                if (glowColor != 0) {
                    effect.setColor(glowColor);
                }
                return effect;
            }
        });
    }

    private int enabledPosition(View child) {
        if (child == null) {
            return NO_POSITION;
        }
        RecyclerView.ViewHolder holder = getChildViewHolder(child);
        // The position is NO_POSITION while the holder's place is unknown, such as during a
        // pending adapter update.
        int position = holder != null ? holder.getAdapterPosition() : NO_POSITION;
        if (position == NO_POSITION) {
            return NO_POSITION;
        }
        Adapter adapter = getAdapter();
        // Adapters that are not a SelectionAdapter treat every row as enabled.
        if (adapter instanceof SelectionAdapter && !((SelectionAdapter) adapter).isEnabled(holder)) {
            return NO_POSITION;
        }
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // The old adapter is unhooked so its later changes cannot toggle this list's empty view.
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // A null adapter counts as empty.
        checkIfEmpty();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkIfEmpty();
    }

    /** Shows the empty view in place of the list while the adapter has no rows. */
    public void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list becomes INVISIBLE rather than GONE, so it keeps its size in the layout.
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    /**
     * After the next layout, asks the callback for a row's position (it may scroll the list there
     * first) and, once that row is laid out, flashes it with the list's highlight colour. A
     * negative position highlights nothing.
     */
    public void highlightRow(IntReturnCallback callback) {
        post(() -> {
            int position = callback.run();
            if (position < 0) {
                return;
            }
            post(() -> {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
                // No holder means the row is not laid out on screen, and nothing flashes.
                if (holder == null) {
                    return;
                }
                View view = holder.itemView;
                ColorDrawable highlight = new ColorDrawable(
                        (Theme.getColor(Theme.keyWindowBackgroundWhiteBlueHeader) & 0x00ffffff) | 0x33000000);
                view.setForeground(highlight);
                // Holds for 600 ms, then fades over 400 ms. ColorDrawable.setAlpha scales the
                // colour's own alpha, so 255 keeps 0x33 and 0 clears it.
                ValueAnimator animator = ValueAnimator.ofInt(255, 0);
                animator.setStartDelay(600);
                animator.setDuration(400);
                animator.addUpdateListener(a -> highlight.setAlpha((int) a.getAnimatedValue()));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The foreground is cleared only if it is still this highlight, so a later
                        // highlight or another foreground stays.
                        if (view.getForeground() == highlight) {
                            view.setForeground(null);
                        }
                    }
                });
                animator.start();
            });
        });
    }

    public void setGlowColor(int color) {
        glowColor = color;
    }

    /** Gives the list the theme's look: its row selector and over-scroll glow take the theme's colours. */
    public void applyListStyle() {
        // Both colours are resolved through this list's resourcesProvider.
        setSelectorDrawableColor(Theme.getColor(Theme.key_listSelector, resourcesProvider));
        setGlowColor(Theme.getColor(Theme.key_actionBarDefault, resourcesProvider));
    }

    public void setSectionsDrawBackground(boolean value) {
        sectionsDrawBackground = value;
    }

    public void setFastScrollVisible(boolean value) {
    }

    public void setSelectorType(int type) {
        selectorType = type;
    }

    public void setSelectorDrawableColor(int color) {
        // selectorType 2 passes 1 as the second argument; any other type passes 0.
        selectorDrawable = Theme.createSelectorDrawable(color, selectorType == 2 ? 1 : 0, -1);
    }
}
