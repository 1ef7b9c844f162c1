/*
 * A final TextEntry subclass whose constructor passes its text and timestamp unchanged to the
 * parent.
 */
package unnamed;

public final class DictationSegment extends TextEntry {
	public DictationSegment(final String text, final String timestamp) {
		super(text, timestamp);
	}
}
