/*
 * TextView whose style byte, fixed at construction, picks one variant in each overridden hook:
 * accessibility role, extra drawing, a measuring rule or emoji replacement of text. Each hook
 * switches on style and sends any style it does not name to plain TextView behaviour, so an
 * instance gets only the variants its style names. Styles 15 to 17 shrink to their widest line,
 * and 18 remeasures to it after a first pass. Styles 19 and 20 take half of the offered width, and
 * 24, 25, 27 and 28 bound the height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.ui.ActionBar.Theme;

public final class StyledTextView extends TextView {
    /**
     * Final and set once; every override reads it on each call.
     */
    public final byte style;

    public StyledTextView(Context context, byte style) {
        super(context);
        // Set after the TextView constructor, whose own setText call still sees style 0
        this.style = style;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        // Styles 1 to 9 and 12 present themselves to accessibility services as buttons; all other
        // styles keep the TextView class name.
        switch (style) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: case 9: case 12:
                return Button.class.getName();
        }

        return super.getAccessibilityClassName();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (style) {
            default:
                super.dispatchDraw(canvas);
                break;
            case 0:
                // The text is drawn first, then a dot of 2.5dp radius at (3.5dp, 11.5dp) with the
                // text paint, so the dot takes the text colour.
                super.dispatchDraw(canvas);
                canvas.drawCircle(
                    AndroidUtilities.dp(3.5f),
                    AndroidUtilities.dp(11.5f),
                    AndroidUtilities.dp(2.5f),
                    getPaint()
                );
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (style) {
            default:
                super.onDraw(canvas);
                break;
            case 11:
                // The divider goes on the bottom pixel row (height minus 1) and is drawn before
                // the text, so the text lies over it.
                canvas.drawLine(
                    0, (float)(getMeasuredHeight() - 1),
                    getMeasuredWidth(),
                    (float)(getMeasuredHeight() - 1),
                    Theme.dividerPaint
                );
                super.onDraw(canvas);
                break;
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int size;
        Layout layout;
        switch (style) {
            default:
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 14:
            {
                // Caps the offered width at 220dp and keeps the parent's mode; e.g. 400 px offered
                // at density 1 becomes 220 px, while 180 px stays 180 px.
                widthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.min(
                        View.MeasureSpec.getSize(widthSpec),
                        AndroidUtilities.dp(220)
                    ),
                    View.MeasureSpec.getMode(widthSpec)
                );
                super.onMeasure(widthSpec, heightSpec);
                break;
            }

            case 15:
                // Relies on the layout from an earlier pass; while getLayout() is null, the spec
                // passes through unchanged.
                if (
                    View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.AT_MOST &&
                    getLayout() != null
                ) {
                    layout = getLayout();
                    size = 0;
                    // Keeps the widest line, rounded up; e.g. lines of 120.2 and 98 px give 121.
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        size = Math.max((int)Math.ceil(layout.getLineWidth(i)), size);
                    }
                    size += getPaddingLeft();
                    // Sets an exact width of the widest line plus both paddings, e.g. 121 + 8 + 8
                    // = 137 px, instead of the full AT_MOST width.
                    widthSpec = View.MeasureSpec.makeMeasureSpec(size + getPaddingRight(), View.MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 16:
                // Same rule as style 15.
                if (
                    View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.AT_MOST &&
                    getLayout() != null
                ) {
                    layout = getLayout();
                    size = 0;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        size = Math.max((int)Math.ceil(layout.getLineWidth(i)), size);
                    }
                    size += getPaddingLeft();
                    widthSpec = View.MeasureSpec.makeMeasureSpec(size + getPaddingRight(), View.MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 17:
                // Same rule as style 15.
                if (
                    View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.AT_MOST &&
                    getLayout() != null
                ) {
                    layout = getLayout();
                    size = 0;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        size = Math.max((int)Math.ceil(layout.getLineWidth(i)), size);
                    }
                    size += getPaddingLeft();
                    widthSpec = View.MeasureSpec.makeMeasureSpec(size + getPaddingRight(), View.MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 18:
                // The first pass measures normally, so getLayout() matches the offered width.
                super.onMeasure(widthSpec, heightSpec);
                // Any exception thrown inside leaves the first-pass measurement in place.
                try {
                    layout = getLayout();
                    // Single-line text keeps the first measurement.
                    if (layout.getLineCount() > 1) {
                        int removed = 0;
                        for (int i = layout.getLineCount() - 1; i >= 0; --i) {
                            // Measures each line's text between its start and end offsets with the
                            // layout's paint, and keeps the widest result, rounded.
                            removed = Math.max(
                                removed,
                                Math.round(layout.getPaint().measureText(
                                    getText(),
                                    layout.getLineStart(i),
                                    layout.getLineEnd(i)
                                ))
                            );
                        }
                        // ORing EXACTLY onto a size builds the same spec as makeMeasureSpec while
                        // the size fits below the mode bits; the width is capped at the first-pass
                        // width and the height is kept.
                        super.onMeasure(
                            View.MeasureSpec.EXACTLY |
                            Math.min(removed + getPaddingLeft() + getPaddingRight(), getMeasuredWidth()),
                            View.MeasureSpec.EXACTLY | getMeasuredHeight()
                        );
                    }
                } catch (Exception e) {}
                break;

            case 19:
                // Exactly half of the width left after subtracting 8dp; e.g. 1080 px at density 3
                // gives (1080 - 24) / 2 = 528 px.
                widthSpec = View.MeasureSpec.makeMeasureSpec(
                    (View.MeasureSpec.getSize(widthSpec) - AndroidUtilities.dp(8)) / 2,
                    View.MeasureSpec.EXACTLY
                );
                // The height is fixed at 42dp, whatever the parent asks.
                heightSpec = View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(42), View.MeasureSpec.EXACTLY);
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 20:
                // Same half-width rule as style 19.
                widthSpec = View.MeasureSpec.makeMeasureSpec(
                    (View.MeasureSpec.getSize(widthSpec) - AndroidUtilities.dp(8)) / 2,
                    View.MeasureSpec.EXACTLY
                );
                heightSpec = View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(42), View.MeasureSpec.EXACTLY);
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 22:
                // Style 22 measures exactly as the default does.
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 23:
                if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.AT_MOST) {
                    // Only an AT_MOST width is rewritten, by ActionNames.limitDp with 52f and the
                    // offered size; other modes pass through unchanged.
                    widthSpec = ActionNames.limitDp(52f, View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 24:
                // The height is at most 100dp whatever the parent's height spec says; styles 27
                // and 28 do the same.
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                    AndroidUtilities.dp(100),
                    View.MeasureSpec.AT_MOST
                );
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 25:
                // Allows at least 100dp: a parent offering 60dp still lets the text grow to 100dp,
                // while 300dp stays 300dp, always as AT_MOST.
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(
                        View.MeasureSpec.getSize(heightSpec),
                        AndroidUtilities.dp(100)
                    ),
                    View.MeasureSpec.AT_MOST
                );
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 27:
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                    AndroidUtilities.dp(100),
                    View.MeasureSpec.AT_MOST
                );
                super.onMeasure(widthSpec, heightSpec);
                break;

            case 28:
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                    AndroidUtilities.dp(100),
                    View.MeasureSpec.AT_MOST
                );
                super.onMeasure(widthSpec, heightSpec);
                break;
        }
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        switch (style) {
            default:
                super.setText(text, type);
                break;
            case 10:
                // Styles 10, 13, 21 and 26 pass the text through Emoji.replaceEmoji with this
                // paint's current font metrics before storing it.
                super.setText(
                    Emoji.replaceEmoji(
                        text,
                        getPaint().getFontMetricsInt(),
                        false,
                        null,
                        0
                    ),
                    type
                );
                break;
            case 13:
                super.setText(
                    Emoji.replaceEmoji(
                        text,
                        getPaint().getFontMetricsInt(),
                        false,
                        null,
                        0
                    ),
                    type
                );
                break;
            case 21:
                super.setText(
                    Emoji.replaceEmoji(
                        text,
                        getPaint().getFontMetricsInt(),
                        false,
                        null,
                        0
                    ),
                    type
                );
                break;
            case 26:
                super.setText(
                    Emoji.replaceEmoji(
                        text,
                        getPaint().getFontMetricsInt(),
                        false,
                        null,
                        0
                    ),
                    type
                );
                break;
        }
    }
}
