/*
 * Draws a rounded, accent-tinted strip behind the view's own content and runs a ripple inside that
 * strip when it is touched. onDraw and onTouchEvent compute the same rectangle:
 * getHighlightWidth() wide and dp(18) tall, centred vertically, anchored to the right edge when
 * LocaleState.isRtl is set and to the left edge otherwise. A press starts the ripple through
 * rippleHelper, and a release or cancel ends it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;

public final class HighlightedItemView extends BaseItemView{

    public final Paint paint;
    public final ItemPresenter presenter;
    public final RippleController rippleHelper;

    public HighlightedItemView(ItemPresenter presenter, Context context){
        super(context, false, false, false);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the rounded corners are smoothed.
        this.paint = new Paint(1);
        this.rippleHelper = new RippleController();
        this.presenter = presenter;
    }

    @Override
	public final void onDraw(Canvas canvas) {
		// AndroidUtilities.rectTmp is shared scratch space that onTouchEvent also overwrites, so it is
		// refilled here on every draw.
		RectF rect = AndroidUtilities.rectTmp;
		if (LocaleState.isRtl) {
			// With a height of 100 px and dp(18) at 36 px, the strip spans y 32 to 68; in RTL it
			// ends at getWidth().
			rect.set(getWidth() - getHighlightWidth(), (getHeight() - AndroidUtilities.dp(18)) / 2f, getWidth(), (getHeight() + AndroidUtilities.dp(18)) / 2f);
		} else {
			rect.set(0, (getHeight() - AndroidUtilities.dp(18)) / 2f, getHighlightWidth(), (getHeight() + AndroidUtilities.dp(18)) / 2f);
		}
		String[] sharedValues = SharedStrings.values;
		paint.setColor(ThemeColors.multAlpha(0.1175f, ThemeColors.getColor(ThemeColors.keyAccent, presenter.sheet.resourcesProvider)));
		canvas.drawRoundRect(rect, AndroidUtilities.dp(4), AndroidUtilities.dp(4), paint);
		// draw returns true while the ripple is still animating, so the view keeps invalidating
		// itself until the ripple finishes.
		if (rippleHelper.draw(canvas)) {
			invalidate();
		}
		// Called last so that the base content is painted over the highlight.
		super.onDraw(canvas);
	}
    
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        SheetView sheet = presenter.sheet;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Object rippleState = RippleEffect.sharedState;
            String[] sharedValues = SharedStrings.values;
            RippleEffect rippleStub = new RippleEffect(null, sheet.resourcesProvider, event.getX(), event.getY(), 0);
            rippleStub.setColor(ThemeColors.multAlpha(0.1175f, ThemeColors.getColor(ThemeColors.keyAccent, sheet.resourcesProvider)));
            RipplePath path = rippleStub.getPath();
            RectF rect = AndroidUtilities.rectTmp;
            if (LocaleState.isRtl) {
                rect.set(getWidth() - getHighlightWidth(), (getHeight() - AndroidUtilities.dp(18)) / 2f, getWidth(), (getHeight() + AndroidUtilities.dp(18)) / 2f);
            } else {
                rect.set(0, (getHeight() - AndroidUtilities.dp(18)) / 2f, getHighlightWidth(), (getHeight() + AndroidUtilities.dp(18)) / 2f);
            }
            // The ripple path is the highlight rectangle, which keeps the effect inside the strip.
            path.addRect(rect, Path.Direction.CW);
            rippleHelper.start(rippleStub, null);
            invalidate();
            // Consuming ACTION_DOWN is what makes the view receive the later UP or CANCEL event.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a real lift counts as a click; a cancel just releases the ripple.
                performClick();
            }
            rippleHelper.release(true);
            invalidate();
        }
        return super.onTouchEvent(event);
    }

}
