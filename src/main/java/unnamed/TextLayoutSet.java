/*
 * Turns a JSON array of positioned text segments into text blocks with per-character horizontal
 * offsets. Consecutive segments that share the value at position 0 form one block. Inside a block,
 * segments merge into lines by vertical overlap, with spaces or newlines inserted where gaps or
 * empty segments appear. Character widths come from the paint chosen by the key at position 6, or
 * are spread evenly when there is none. Each block's positions are stored relative to its floored
 * top-left corner.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.function.IntFunction;

import org.json.JSONArray;
import org.json.JSONException;

public final class TextLayoutSet {
    /**
     * Holds one BlockItem per group that produced at least one line.
     */
    public final ArrayList layouts;
    public static final TextPaint sharedTextPaint = new TextPaint();

    public TextLayoutSet (ArrayList layouts) {
        this.layouts = layouts;
    }

    /**
     * pixelScale multiplies every coordinate and spacing; the method returns null for an empty
     * array or when no group yields text, and throws JSONException when an entry is not an array.
     */
    public static TextLayoutSet fromJson (String json, IntFunction<Paint> paints, float pixelScale) throws JSONException {
        JSONArray root = new JSONArray(json);

        if (root.length() == 0) {
            return null;
        }

        ArrayList<BlockItem> layouts = new ArrayList<>();

        // Consecutive entries with the same first value form one block.
        for (int index = 0; index < root.length() ; ) {
            int line = root.getJSONArray(index).optInt(0);

            int end = index;

            // Only adjacent equal values merge, e.g. values 1, 1, 2, 1 give three blocks; a
            // missing value reads as 0.
            while (end < root.length() && root.getJSONArray(end).optInt(0) == line) {
                end++;
            }

            ArrayList<TextRun> list = new ArrayList<>();
            TextRun current = null;

            // The bounds start at the extremes so that the first segment sets them.
            float left = Float.MAX_VALUE, 
            top = Float.MAX_VALUE, 
            right = -Float.MAX_VALUE, 
            bottom = -Float.MAX_VALUE;

            // Reused for every segment and replaced only when a text is longer than the buffer.
            float[] scratch = new float[64];

            for (int cursor = index; cursor < end; cursor++) {
                JSONArray segment = root.getJSONArray(cursor);
                float x = (float) segment.optDouble(1) * pixelScale;
                float y = (float) segment.optDouble(2) * pixelScale;
                float width = (float) segment.optDouble(3) * pixelScale;
                float height = (float) segment.optDouble(4) * pixelScale;
                float letterSpacing = (float) segment.optDouble(7) * pixelScale;
                float wordSpacing = (float) segment.optDouble(8) * pixelScale;
                String text = segment.optString(9);

                if (text.isEmpty()) {
                    continue;
                }

                float scaleX = 1.0F;
                JSONArray transform = segment.optJSONArray(10);
                // The transform is applied only when it is a pure positive scale with translation;
                // rotation, skew, flips or any other length leave the coordinates untouched.
                if (transform != null && transform.length() == 6 &&
                    Math.abs(transform.optDouble(1)) < 1.0E-4D &&
                    Math.abs(transform.optDouble(2)) < 1.0E-4D &&
                    transform.optDouble(0) > 0 &&
                    transform.optDouble(3) > 0) {
                    scaleX = (float) transform.optDouble(0);
                    float scaleY = (float) transform.optDouble(3);
                    // Scale factors are used raw while the translation is multiplied by
                    // pixelScale, e.g. transform 2,0,0,2,10,5 at scale 1 maps x 3 to 16.
                    x = x * scaleX + (float) transform.optDouble(4) * pixelScale;
                    y = y * scaleY + (float) transform.optDouble(5) * pixelScale;
                    width *= scaleX;
                    height *= scaleY;
                    letterSpacing *= scaleX;
                    wordSpacing *= scaleX;
                }

                // A segment with no size ends the current line with a newline, so the next segment
                // starts a new line.
                if (width <= 0 && height <= 0) {
                    if (current != null) {
                        current.text.append('\n');
                        current.offsets.add(current.endX);
                        current = null;
                    }

                    continue;
                }

                float midY = y + height / 2;
                // A segment joins the current line only if its vertical midpoint lies within the
                // line's top and bottom, e.g. a line spanning 100..120 rejects y 125 with height
                // 10, whose midpoint is 130.
                boolean newLine = current == null ||
                    midY < current.top ||
                    midY > current.bottom;

                if (newLine) {
                    // The previous line gets a trailing space unless it already ends in
                    // whitespace, so joined lines do not run together.
                    if (current != null && current.text.length() > 0 &&
                        !Character.isWhitespace(current.text.charAt(current.text.length() - 1))) {
                        current.text.append(' ');
                        current.offsets.add(current.endX);
                    }

                    current = new TextRun();
                    list.add(current);
                } else if (x - current.endX > 1 &&
                    (current.text.length() <= 0 ||
                    !Character.isWhitespace(current.text.charAt(current.text.length() - 1))) &&
                    !Character.isWhitespace(text.charAt(0))) {
                    // On the same line, a gap of more than 1 pixel adds a space unless either side
                    // is already whitespace, e.g. endX 50 followed by x 53.
                    current.text.append(' ');
                    current.offsets.add(current.endX);
                }

                // The line's vertical extent widens to cover every segment it takes in.
                current.top = Math.min(current.top, y);
                current.bottom = Math.max(current.bottom, y + height);

                // paints gives the Paint of a paint key. A missing paint falls back to even
                // spacing.
                Paint paint = paints.apply(segment.optInt(6));

                if (paint != null) {
                    if (scratch.length < text.length()) {
                        scratch = new float[text.length()];
                    }

                    paint.getTextWidths(text, scratch);
                }

                float cursorX = x;

                for (int i = 0; i < text.length(); i++) {
                    current.text.append(text.charAt(i));
                    // Every character, including each inserted space or newline, gets one offset,
                    // so the offsets stay as long as the text.
                    current.offsets.add(cursorX);

                    if (paint == null) {
                        // Even spacing puts the right edge of character i at x + width * (i + 1) /
                        // length, e.g. 3 characters over a width of 30 step by 10.
                        cursorX = x + width * (i + 1) / text.length();
                    } else {
                        // Letter spacing is not added after the first half of a surrogate pair.
                        cursorX = scratch[i] * scaleX + (Character.isLowSurrogate(text.charAt(i)) ? 0.0F : letterSpacing) + cursorX;

                        // Regular and no-break spaces also get the word spacing.
                        if (text.charAt(i) == ' ' || text.charAt(i) == '\u00A0') {
                            cursorX += wordSpacing;
                        }
                    }
                }

                // The line end covers at least the segment's box, even when the measured text is
                // narrower.
                current.endX = Math.max(cursorX, x + width);

                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, current.endX);
                bottom = Math.max(bottom, y + height);
            }

            BlockItem block = null;

            if (!list.isEmpty()) {
                StringBuilder text = new StringBuilder();
                int[] lineStartCharIndices = new int[list.size() + 1];
                int[] lineBaselines = new int[list.size() + 1];
                float[][] characterOffsets = new float[list.size()][];

                // All offsets and line positions are made relative to this floored top-left
                // corner.
                int offsetX = (int) Math.floor(left);
                int offsetY = (int) Math.floor(top);

                for (int i = 0; i < list.size(); i++) {
                    TextRun run = list.get(i);

                    lineStartCharIndices[i] = text.length();

                    StringBuilder lineText = run.text;
                    ArrayList<Float> offsets = run.offsets;
                    text.append(lineText);

                    // Each line's entry is taken from the rounded top of its run.
                    lineBaselines[i] = Math.round(run.top) - offsetY;

                    // One extra slot holds the line's end position after its last character.
                    float[] org = new float[offsets.size() + 1];

                    for (int j = 0; j < offsets.size(); j++) {
                        org[j] = offsets.get(j) - offsetX;
                    }

                    org[offsets.size()] = run.endX - offsetX;

                    characterOffsets[i] = org;
                }

                // The final slots hold the total text length and the block's bottom as end
                // markers.
                lineStartCharIndices[list.size()] = text.length();
                lineBaselines[list.size()] = Math.round(bottom) - offsetY;

                // Keeps line positions from decreasing, e.g. 10, 5 becomes 10, 10; the end marker
                // is left as is.
                for (int i = 1; i < list.size(); i++) {
                    lineBaselines[i] = Math.max(lineBaselines[i - 1], lineBaselines[i]);
                }

                block = new BlockItem(
                    text.toString(),
                    offsetX,
                    offsetY,
                    (int) Math.ceil(right) - offsetX,
                    lineStartCharIndices,
                    lineBaselines,
                    characterOffsets
                );
            }

            if (block != null) {
                layouts.add(block);
            }

            // Moves on to the first entry of the next group.
            index = end;
        }

        if (layouts.isEmpty()) {
            return null;
        }

        return new TextLayoutSet(layouts);
    }
}
