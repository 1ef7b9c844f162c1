/*
 * Reads a "Format:" header line and records the column index of layer, start, end, style and text,
 * plus the column count.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class SubtitleFormat {
	public final int layer;
	public final int start;
	public final int end;
	public final int style;
	public final int text;
	public final int fieldCount;

	public SubtitleFormat(int layer, int start, int end, int style, int text, int fields) {
		this.layer = layer;
		this.start = start;
		this.end = end;
		this.style = style;
		this.text = text;
		this.fieldCount = fields;
	}

	public static SubtitleFormat parse(String string) {
		// The line must begin with "Format:".
		Preconditions3.checkArgument(string.startsWith("Format:"));
		String[] split = TextUtils.split(string.substring("Format:".length()), ",");
		int layer = -1;
		int start = -1;
		int end = -1;
		int style = -1;
		int text = -1;

		for(int i = 0; i < split.length; ++i) {
			// Trimmed and lowercased with Locale.US, so " Start" matches. For "Format: Layer,
			// Start, End, Style, Text" this gives layer 0, start 1, end 2, style 3, text 4, and 5
			// fields. A repeated name keeps its last index.
			String normalized = split[i].trim().toLowerCase(Locale.US);
			normalized.getClass();
			switch(normalized) {
				case "end":
					end = i;
					break;
				case "text":
					text = i;
					break;
				case "layer":
					layer = i;
					break;
				case "start":
					start = i;
					break;
				case "style":
					style = i;
					break;
				default:
					break;
			}
		}

		// Returns null when start, end or text is missing; layer and style may stay -1.
		if (start != -1 && end != -1 && text != -1) {
			return new SubtitleFormat(layer, start, end, style, text, split.length);
		} else {
			return null;
		}
	}
}
