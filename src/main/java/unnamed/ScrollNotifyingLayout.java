/*
 * After every scroll, once the base layout has handled it, the layout tells its ChatContext to
 * update the scroll state.
 */
package unnamed;

import android.content.Context;

public final class ScrollNotifyingLayout extends ChatListLayout {
    public final ChatContext parent;

    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        parent.updateScrollState();
    }

    public ScrollNotifyingLayout(ChatContext context, Context context1) {
        super(context, context1);
        parent = context;
    }
}
