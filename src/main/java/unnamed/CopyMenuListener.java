/*
 * Handles a pick from a two-item dialog about a tapped span in the photo viewer. Item 0 passes the
 * span and its TextView back to the viewer. Item 1 copies the text to the clipboard, then shows a
 * notice whose message depends on whether the text is a phone number, a hashtag, a username or
 * otherwise a link. Any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.PhotoViewer;

public final class CopyMenuListener
implements DialogInterface.OnClickListener
{
	public final boolean isPhone;
	public final ClickableSpan span;
	public final String text;
	public final TextView textView;
	public final PhotoViewer viewer;

	public CopyMenuListener(PhotoViewer viewer, ClickableSpan span, TextView textView, String text, boolean isPhone)
	{
		this.viewer = viewer;
		this.span = span;
		this.textView = textView;
		this.text = text;
		this.isPhone = isPhone;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Drawable[] drawables = PhotoViewer.sharedDrawables;
		final PhotoViewer photoViewer = viewer;
		if (which == 0)	{ photoViewer.b1(span, textView);	return; }
		// Indexes other than 0 and 1 return here, so nothing is copied.
		if (which != 1)	return;
		final String text = this.text;
		AndroidUtilities.addToClipboard(text);
		final PhotoViewer photoViewer2 = photoViewer;
			String charSequence;
		// The phone flag is checked before the prefixes, so a phone text starting with "#" still
		// gets the phone message.
		if (isPhone) {
			charSequence = LocaleController.getString(2131745692, "PhoneCopied");
		}
		else
		if (text.startsWith("#")) {
			charSequence = LocaleController.getString(2131748279, "HashtagCopied");
		}
		else
		if (text.startsWith("@")) {
			charSequence = LocaleController.getString(2131741396, "UsernameCopied");
		}
		else
		{
			charSequence = LocaleController.getString(2131747658, "LinkCopied");
		}
		// The text is already on the clipboard by now; only the notice is skipped.
		if (!AndroidUtilities.shouldShowCopyNotice()) { return;}
		new AnimatedFileDrawable(photoViewer2.v0, photoViewer2.N2)
		.createNotice(2131820949, 36, charSequence)
		.show();
	}
}
