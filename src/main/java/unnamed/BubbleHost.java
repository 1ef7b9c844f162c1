package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A column of bordered text bubbles (BubbleFrameLayout), drawn as one table: the first bubble's
 * top corners and the last one's bottom corners are rounded, and neighbours share a border line.
 * The bubbles draw with its paints, path and corner radii.
 */
public class BubbleHost extends LinearLayout {
    public final RenderHost resourcesProvider;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final float[] radii = new float[8];
    /** Half the border's width, so the border is drawn inside the bubble. */
    public final float inset;

    public BubbleHost(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(1.0f));
        strokePaint.setColor(Theme.getColor(Theme.tableLineColor, resourcesProvider));
        fillPaint.setColor(Theme.getColor(Theme.tableHeaderColor, resourcesProvider));
        inset = strokePaint.getStrokeWidth() / 2.0f;
    }

    /** Adds a bubble showing text below the others and returns it; its child 0 is the text view. */
    public BubbleFrameLayout addBubble(CharSequence text) {
        EmojiTextView textView = new EmojiTextView(getContext(), resourcesProvider);
        textView.setTextColor(Theme.getColor(Theme.colorDialogText, resourcesProvider));
        textView.setText(text);
        BubbleFrameLayout bubble = new BubbleFrameLayout(this, textView, false);
        int count = getChildCount();
        bubble.topRounded = count == 0;
        bubble.bottomRounded = true;
        if (count > 0) {
            BubbleFrameLayout last = (BubbleFrameLayout) getChildAt(count - 1);
            last.bottomRounded = false;
            last.invalidate();
        }
        addView(bubble, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        return bubble;
    }
}
