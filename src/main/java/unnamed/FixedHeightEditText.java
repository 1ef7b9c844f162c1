/*
 * An edit text whose measured height is always exactly 50 dp, whatever height the parent offers,
 * while the width spec passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class FixedHeightEditText extends EditTextBoldCursor {

    public FixedHeightEditText(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50.0F), View.MeasureSpec.EXACTLY));
    }
}
