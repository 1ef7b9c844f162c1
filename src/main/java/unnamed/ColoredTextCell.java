/*
 * A day cell that, on every selection change, recolours the owning boost view's count text to
 * match the avatar text's current colour.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class ColoredTextCell extends BaseDayCell {

    public final GroupBoostView holder;

    public ColoredTextCell(GroupBoostView boostView, Context context, int num, long r, RenderHost renderHost) {
        super(num, r, renderHost, context);
        this.holder = boostView;
    }

    @Override
    public final void setSelected(int value, boolean animate) {
        super.setSelected(value, animate);
        GroupBoostView holder = this.holder;
        TextView textView = holder.boostCountText;
        // When there is no count text, only the base selection update happens.
        if (textView != null) {
            textView.setTextColor(holder.avatarView.textView.getTextColor());
        }
    }

}
