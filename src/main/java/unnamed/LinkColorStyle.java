/*
 * Span that colors the text it covers with the theme's link color, read again on every draw.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.ui.ActionBar.Theme;

public final class LinkColorStyle extends CharacterStyle {

	@Override
	public final void updateDrawState(TextPaint textPaint) {
		textPaint.setColor(Theme.messageTextPaint.linkColor);
	}
}
