/*
 * A CounterView variant whose draw, measure, invalidate and post hooks branch on a mode byte fixed
 * by the constructor, with payload holding the object for that mode. Mode 0 updates a
 * CheckBoxCell2 after drawing, and mode 1 paints a ShapeDrawable background behind the text. Mode
 * 2 sizes itself from an AnimatedHolder's texts, mode 3 routes invalidation and posts through a
 * ListHeaderState, and mode 4 draws a Drawable icon. A hook with no branch for the current mode
 * falls back to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class SwitchableView extends CounterView {
    public final byte mode;
    public Object payload;

    /**
     * Sets mode 1 but leaves payload null, so onDraw skips the background until payload is
     * assigned.
     */
    public SwitchableView(Context context, boolean revMode, boolean isDice, boolean isInnerView) {

        super(context, revMode, isDice, isInnerView);
        mode = 1;
    }

    /**
     * The payload's type must match what the mode's branches cast it to, for example CheckBoxCell2
     * for mode 0 or ListHeaderState for mode 3; otherwise a ClassCastException follows.
     */
    public SwitchableView(FrameLayout frameLayout, Context context, byte b) {
        super(context, false, false, false);
        payload = frameLayout;
        mode = b;
    }

    public SwitchableView(ScaledItemHolder scaledItemHolder, Context context, Drawable drawable) {
        super(context, false, false, false);
        mode =4;
        payload = drawable;
    }

    public SwitchableView(AnimatedHolder holder, Context context) {
        super(context, false, true, true);
        mode = 2;
        payload = holder;
    }


    @Override
    public final void dispatchDraw(Canvas canvas) {

        switch (mode) {
            case 4:
                // The 17dp icon sits dp(20) plus the text's preferred width in from the right
                // edge. Its bottom edge is (dp(17) + height) / 2; for example, dp(17) = 34 and a
                // height of 100 give 67. The icon is drawn before super.dispatchDraw, so the
                // children draw over it.
                int leftPadding = (int) (this.getMeasuredWidth() - this.getDrawable().getPreferredWidth() - AndroidUtilities.dp(20.0f));
                Drawable iconDrawable = (Drawable) this.payload;
                iconDrawable.setBounds(leftPadding, Interpolation2.computeSlot(17.0f, this.getMeasuredHeight(), 2), leftPadding + AndroidUtilities.dp(17.0f), (AndroidUtilities.dp(17.0f) + this.getMeasuredHeight()) / 2);
                iconDrawable.draw(canvas);
                super.dispatchDraw(canvas);
                break;

            default:
                super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void invalidate() {
        switch (mode) {
            case 3:
                super.invalidate();
                ListHeaderState handler = (ListHeaderState) this.payload;
                SectionListOwner rootView = handler.owner;
                // The list view is invalidated as well only when this header is the list's current
                // pinned header.
                if (handler == rootView.listView.getPinnedHeader()) {
                    rootView.listView.invalidate();
                }
                break;
            default:
                super.invalidate();
                break;
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {

        switch (mode) {
            case 0:
                super.onDraw(canvas);
                ((CheckBoxCell2) this.payload).update();
                break;
            case 1:
                ShapeDrawable theme = (ShapeDrawable) this.payload;
                if (theme != null) {
                    // The background is the theme color at 15% alpha. The paint is changed only
                    // when its color differs.
                    int color = Theme.getColor(null, Theme.colorKey, false);
                    int finalColor = Theme.multAlpha(0.15f, color);
                    if (theme.getPaint().getColor() != finalColor) {
                        theme.getPaint().setColor(finalColor);
                    }
                    float leftMargin = this.getPaddingLeft();
                    // The background spans the text's preferred width plus both paddings, across
                    // the full measured height. It is drawn before super.onDraw so the text sits
                    // on top.
                    theme.setBounds(0, 0, (int) (this.getDrawable().getPreferredWidth() + leftMargin + getPaddingRight()), this.getMeasuredHeight());
                    theme.draw(canvas);
                }
                super.onDraw(canvas);
                break;
            default:
                super.onDraw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {

        switch (mode) {
            case 2:
                AnimatedHolder adapter = (AnimatedHolder) this.payload;
                TextView subtitle = adapter.subtitleText;
                TextView valueText = adapter.valueText;
                int specW = MeasureSpec.getSize(widthSpec);
                // A width spec size of 0 falls back to the display width minus dp(20). The text
                // gets the width left after the value and subtitle texts, with 1073741824 being
                // MeasureSpec.EXACTLY. For example, 600 available minus 120 and 80 leaves exactly
                // 400 wide, and the height is exactly 24dp.
                int peakWidth = specW <= 0 ? AndroidUtilities.displaySize.x - AndroidUtilities.dp(20.0f) : specW;
                int textWidth = (int) ((float) peakWidth - valueText.getPaint().measureText(valueText.getText().toString()) - subtitle.getPaint().measureText(subtitle.getText().toString()));
                super.onMeasure(MeasureSpec.makeMeasureSpec(textWidth, 1073741824), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(24.0f), 1073741824));
                break;
            default:
                super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public final boolean post(Runnable runnable) {
        switch (mode) {
            case 3:
                // In mode 3, runnables are posted to the owner's container instead of this view,
                // and the container's result is returned.
                AlertDialogBuilder container = ((ListHeaderState) this.payload).owner;
                return container.container.post(runnable);

            default:
                return super.post(runnable);

        }
    }

    @Override
    public final boolean postDelayed(Runnable runnable, long j) {

        switch (mode) {
            case 3:
                AlertDialogBuilder container = ((ListHeaderState) this.payload).owner;
                return container.container.postDelayed(runnable, j);
            default:
                return super.postDelayed(runnable, j);
        }
    }

}
