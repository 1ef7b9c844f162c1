/*
 * Extends a header cell with a bold, animated counter pinned to its bottom trailing edge, with
 * text color and background taken from the theme through the render host. The counter sits on the
 * right in left-to-right locales and on the left when the locale is right-to-left.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Components.LayoutHelper;

public final class CounterTextCell extends HeaderCell {

	public final BadgeTextView counterView;



	public CounterTextCell (Context ctx, RenderHost renderHost) {
		super(ctx, renderHost);

		counterView = new BadgeTextView(ctx, true, true, true);
		counterView.setAnimationProperties(0.45f, 240, Interpolators2.easeOut);
		// Text gravity and frame gravity below both follow the locale direction, so the number
		// hugs the same edge it is placed on.
		int logicalRightEdge = LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT;
		counterView.setGravity(logicalRightEdge);
		counterView.setTextSize(AndroidUtilities.dp(15));
		counterView.setTypeface(AndroidUtilities.getBoldTypeface());
		ThemeUtils3.applyTextColor(counterView, Theme.key_headerText, renderHost);


		logicalRightEdge = LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT;
		int gravity = Gravity.BOTTOM | logicalRightEdge;
		// The counter wraps its width, is 24 high and keeps margins of 24 on both sides.
		addView(counterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 24, gravity, 24, 0, 24, 0));

		ThemeUtils3.applyBackground(Theme.key_cellBackground, renderHost, this);
	}

}
