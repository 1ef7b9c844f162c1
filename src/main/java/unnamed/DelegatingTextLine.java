/*
 * Adapts either a bare Layout or another TextRunInfo into a TextRunInfo placed at an extra x/y
 * offset. Kinds 0 to 2 treat the source as a Layout sitting exactly at the offsets, with no
 * prefix. Any other kind treats it as a TextRunInfo and forwards each query, adding the offsets to
 * its position, so nested wrappers add up their offsets. The kind also picks the row number.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Layout;

public final class DelegatingTextLine implements TextRunInfo {

    public final int offsetX, offsetY;
    public final byte kind;
    public final Object source;

    public DelegatingTextLine(Object source, int offsetX, int offsetY, byte kind) {
        this.kind = kind;
        this.source = source;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final CharSequence getText() {
        byte kind = this.kind;
        final Object source = this.source;
        // The source is cast according to kind, so a Layout given with kind 3 or more, or a
        // TextRunInfo given with kind 0 to 2, throws ClassCastException.
        switch(kind) {
            case 0:
                return ((Layout)source).getText();
            case 1:
                return ((Layout)source).getText();
            case 2:
                return ((Layout)source).getText();
            default:
                return ((TextRunInfo)source).getText();
        }
    }

    @Override
    public final CharSequence getPrefix() {
        switch(kind) {
            case 0:
            case 1:
            case 2:
                return null;
            default:
                return ((TextRunInfo)source).getPrefix();
        }
    }

    @Override
    public final Layout getLayout() {
        byte kind = this.kind;
        final Object source = this.source;
        switch(kind) {
            case 0:
                return ((Layout)source);
            case 1:
                return ((Layout)source);
            case 2:
                return ((Layout)source);
            default:
                return ((TextRunInfo)source).getLayout();
        }
    }

    /**
     * Bounds are never reported, whatever the kind or source.
     */
    @Override
    public final Rect getBounds() {
        return null;
    }

    @Override
    public final int getX() {
        switch(kind) {
            case 0:
                return offsetX;
            case 1:
                return offsetX;
            case 2:
                return offsetX;
            default:
                // For example, a source at x 10 wrapped with offsetX 5 reports 15.
                return ((TextRunInfo)source).getX() + offsetX;
        }
    }

    @Override
    public final int getY() {
        switch(kind) {
            case 0:
                return offsetY;
            case 1:
                return offsetY;
            case 2:
                return offsetY;
            default:
                return ((TextRunInfo)source).getY() + offsetY;
        }
    }

    @Override
    public final int getRow() {
        // Kind 2 puts the line on row 1 and kinds 0 and 1 put it on row 0; delegated kinds keep
        // the source's row.
        switch(kind) {
            case 0:
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return ((TextRunInfo)source).getRow();
        }
    }
}
