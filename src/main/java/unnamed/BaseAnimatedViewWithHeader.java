package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class BaseAnimatedViewWithHeader extends BaseAnimatedView {
    public final ExpandableHeaderHolder holder;

    public BaseAnimatedViewWithHeader(ExpandableHeaderHolder holder, Context context, RenderHost renderHost) {
        super(context, renderHost);
        this.holder = holder;
    }

    @Override
    public final int getAdditionalHeight() {
        // Adds headerView's measured height plus AndroidUtilities.dp(8.0f) only when items is non-empty and
        // headerView is non-null. Otherwise it adds 0.
        ExpandableHeaderHolder expandableHeaderHolder = this.holder;
        return !expandableHeaderHolder.items.isEmpty() && expandableHeaderHolder.headerView != null ?
                expandableHeaderHolder.headerView.getMeasuredHeight() + AndroidUtilities.dp(8.0f) : 0;
    }
}
