/*
 * Presents line geometry precomputed in a BlockItem as an android Layout so that offset, cursor
 * and selection queries can be answered, while both draw overloads draw nothing. linePositions
 * holds one array of x positions per line. lineStarts holds each line's start offset plus one
 * entry after the last line, and lineTops holds each line's top plus one more. Most queries clamp
 * the line index instead of throwing. Every line is reported as left to right, with no ellipsis,
 * tabs or padding.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;

public final class LineLayout extends Layout {
    public final BlockItem lineData;

    public LineLayout(BlockItem blockItem) {
        // Math.max keeps the width at 1 or more, so Layout's constructor never receives a negative
        // width.
        super(blockItem.text, TextLayoutSet.sharedTextPaint, Math.max(1, blockItem.width), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f);
        this.lineData = blockItem;
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void draw(Canvas canvas, Path path, Paint paint, int cursorOffset) {
    }

    @Override
    public final int getBottomPadding() {
        return 0;
    }

    @Override
    public final int getEllipsisCount(int line) {
        return 0;
    }

    @Override
    public final int getEllipsisStart(int line) {
        return 0;
    }

    @Override
    public final boolean getLineContainsTab(int line) {
        return false;
    }

    @Override
    public final int getLineCount() {
        // The line count comes from the position arrays, which have one fewer entry than
        // lineStarts.
        return this.lineData.linePositions.length;
    }

    @Override
    public final int getLineDescent(int line) {
        return 0;
    }

    @Override
    public final Layout.Directions getLineDirections(int line) {
        return null;
    }

    @Override
    public final int getLineForOffset(int offset) {
        int line = 0;
        while (true) {
            BlockItem blockItem = this.lineData;
            if (line >= blockItem.linePositions.length) {
                return blockItem.linePositions.length - 1;
            }
            if (offset < blockItem.lineStarts[line + 1]) {
                return line;
            }
            line++;
        }
    }

    @Override
    public final float getLineLeft(int line) {
        float[][] positions = this.lineData.linePositions;
        // The first x position of the clamped line is its left edge.
        return positions[Math.max(0, Math.min(line, positions.length - 1))][0];
    }

    @Override
    public final float getLineMax(int line) {
        return getLineRight(line);
    }

    @Override
    public final float getLineRight(int line) {
        float[][] positions = this.lineData.linePositions;
        float[] linePositions = positions[Math.max(0, Math.min(line, positions.length - 1))];
        // The last x position is the right edge, so getLineWidth is the span between the first and
        // last positions.
        return linePositions[linePositions.length - 1];
    }

    @Override
    public final int getLineStart(int line) {
        BlockItem blockItem = this.lineData;
        // The clamp allows index lineCount, which returns the entry after the last line. Layout's
        // getLineEnd reads getLineStart(line + 1), so this entry is where the last line ends.
        return blockItem.lineStarts[Math.max(0, Math.min(line, blockItem.linePositions.length))];
    }

    @Override
    public final int getLineTop(int line) {
        BlockItem blockItem = this.lineData;
        // As with line starts, index lineCount gives the bottom of the last line, which Layout
        // uses through getLineTop(line + 1) and getLineTop(getLineCount()).
        return blockItem.lineTops[Math.max(0, Math.min(line, blockItem.linePositions.length))];
    }

    @Override
    public final float getLineWidth(int line) {
        return getLineRight(line) - getLineLeft(line);
    }

    /**
     * The result counts the boundaries whose midpoint with the next position is at or left of
     * horiz. Example: with positions {0,10,20} on a 2-character line, horiz 4 gives 0, 6 gives 1
     * and 16 gives 2.
     */
    @Override
    public final int getOffsetForHorizontal(int line, float horiz) {
        int offsetInLine;
        BlockItem blockItem = this.lineData;
        int lineIndex = Math.max(0, Math.min(line, blockItem.linePositions.length - 1));
        float[] positions = blockItem.linePositions[lineIndex];
        int[] lineStarts = blockItem.lineStarts;
        int lineLength = lineStarts[lineIndex + 1] - lineStarts[lineIndex];
        int nearest = 0;
        for (int i = 0; i <= lineLength && i < positions.length; i++) {
            if (i < lineLength && horiz >= (positions[i] + positions[i + 1]) / 2.0f) {
                nearest = i + 1;
            }
        }
        // The adjustment below applies only when the hit lands past the last character of a
        // non-empty line that is not the final line.
        if (nearest != lineLength || lineLength <= 0 || lineIndex >= blockItem.linePositions.length - 1) {
            offsetInLine = nearest;
        } else {
            offsetInLine = nearest;
            // trailing whitespace of a wrapped line is not selectable past its end
            if (Character.isWhitespace(blockItem.text.charAt(((lineStarts[lineIndex] + lineLength) - 1)))) {
                offsetInLine = nearest - 1;
            }
        }
        return lineStarts[lineIndex] + offsetInLine;
    }

    @Override
    public final int getParagraphDirection(int line) {
        // 1 is Layout.DIR_LEFT_TO_RIGHT.
        return 1;
    }

    @Override
    public final float getPrimaryHorizontal(int offset) {
        int lineForOffset = getLineForOffset(offset);
        float[] positions = this.lineData.linePositions[lineForOffset];
        BlockItem blockItem = this.lineData;
        // The offset within the line is clamped into the position array, so an offset at or past
        // the line's end reads its last position.
        return positions[Math.max(0, Math.min(offset - blockItem.lineStarts[lineForOffset], positions.length - 1))];
    }

    @Override
    public final float getSecondaryHorizontal(int offset) {
        // All text is left to right, so the secondary position equals the primary one.
        return getPrimaryHorizontal(offset);
    }

    @Override
    public final void getSelectionPath(int start, int end, Path path) {
        // The path is cleared first, so an empty selection leaves it empty.
        path.reset();
        if (start != end) {
            // Ordering the endpoints makes a reversed selection produce the same rectangles.
            if (end < start) {
                int swap = end;
                end = start;
                start = swap;
            }
            int startLine = getLineForOffset(start);
            int endLine = getLineForOffset(end);
            for (int line = startLine; line <= endLine; line++) {
                // The first line starts at start's x and the last line ends at end's x, while
                // middle lines span their full width. Each rectangle runs from a line's top to the
                // next line's top, and zero-width pieces, such as an end at a line's start, are
                // skipped.
                float lineLeft = line == startLine ? getPrimaryHorizontal(start) : getLineLeft(line);
                float lineRight = line == endLine ? getPrimaryHorizontal(end) : getLineRight(line);
                if (lineRight > lineLeft) {
                    path.addRect(lineLeft, getLineTop(line), lineRight, getLineTop(line + 1), Path.Direction.CW);
                }
            }
        }
    }

    @Override
    public final int getTopPadding() {
        return 0;
    }

    @Override
    public final boolean isRtlCharAt(int offset) {
        return false;
    }
}
