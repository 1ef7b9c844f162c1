package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A list row with a small grey explanation text (links clickable), or, with a fixed size, an
 * empty gap of that many dp between sections.
 */
public class PlaceholderView extends FrameLayout {

    private final TextView textView;
    private int topPadding = 10;
    private int bottomPadding = 17;
    private int fixedSize;
    /** A value the text view reports instead of its own; null for its own. */
    public Integer overrideValue;

    public PlaceholderView(Context context) {
        super(context);
        textView = new TextView(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                beforeDraw();
                super.onDraw(canvas);
                afterDraw();
            }
        };
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textView.setPadding(0, AndroidUtilities.dp(topPadding), 0, AndroidUtilities.dp(bottomPadding));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText4));
        textView.setLinkTextColor(Theme.getColor(Theme.keyLinkText));
        textView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 21, 0, 21, 0));
    }

    /** Called before the text is drawn; nothing by default. */
    public void beforeDraw() {
    }

    /** Called after the text is drawn; nothing by default. */
    public void afterDraw() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedSize != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(fixedSize), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /** A height in dp for a row without text; 0 for a row as high as its text. */
    public void setFixedSize(int size) {
        fixedSize = size;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Sets the text; without text only a small padding is kept. */
    public void setText(CharSequence text) {
        textView.setText(text);
        if (text == null) {
            textView.setPadding(0, AndroidUtilities.dp(2), 0, 0);
        } else {
            textView.setPadding(0, AndroidUtilities.dp(topPadding), 0, AndroidUtilities.dp(bottomPadding));
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
