/*
 * Layout manager for the list in StickerSetState that changes vertical scrolling. It consumes no
 * scroll while a scroll animator exists. It can stop the first item from being pulled down past
 * 58dp. Smooth scrolling is always refused. isUsingAdapter reports whether the list is showing the
 * grid adapter.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.messenger.LocaleController;

public final class PinnedLayoutManager extends SpanLayoutManager{
    public final StickerSetState host;

    public PinnedLayoutManager(StickerSetState host, int orientation, LayoutCallbacks callbacks){
        super(5, orientation, callbacks);
        this.host = host;
    }

    @Override
    public final boolean isUsingAdapter(){
        StickerSetState state = host;
        boolean initial = false;
        boolean usingAdapter = initial;
        if(state.listView.getAdapter() == state.gridAdapter)
            usingAdapter = true;
        return usingAdapter;
    }

    @Override
    public final boolean isScrollEnabledGlobally(){
        return LocaleController.scrollEnabledGlobally;
    }

    @Override
    public final int scrollVerticallyBy(int delta, androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state){
        StickerSetState owner = host;
        // With scrollLimitDisabled set, the animator check and the top clamp are both skipped.
        if(owner.scrollLimitDisabled)
            return super.scrollVerticallyBy(delta, recycler, state);
        ValueAnimator animator = owner.scrollAnimator;
        // Returning 0 consumes no scroll, so scrolling is ignored while the animator exists.
        if(animator != null)
            return 0;
        if(owner.limitTopScroll){
            int index = 0;
            int position;
            // Walks the children until one has an adapter position below 1; a child with no
            // position (-1) also ends the search, and if no child qualifies, position stays 1 and
            // delta is left unchanged.
            do{
                position = 1;
                if(index < getChildCount()){
                    position = owner.listView.getChildAdapterPosition(getChildAt(index));
                    if(position >= 1){
                        ++index;
                        continue;
                    }
                }
                // Keep the first item from scrolling further than 58dp below the top.
                if(position == 0){
                    View view = owner.layoutManager.findViewByPosition(position);
                    // Taking dp(58) as 58 px: with top 100 and delta -50, the new top 150 would
                    // exceed 58, so delta becomes 100 - 58 = 42 and the item settles at 58.
                    if(view != null && view.getTop() - delta > ScreenUtils.dp(58.0F))
                        delta = view.getTop() - ScreenUtils.dp(58.0F);
                }
                break;
            }while(true);
        }
        return super.scrollVerticallyBy(delta, recycler, state);
    }

    @Override
    public final boolean isSmoothScrollAllowed(){
        return false;
    }
}
