/*
 * Plain holder for a text, its start and end offsets, and a selected flag.
 */
package unnamed;

public final class TextMeasure {
        public float startOffset;
        public float endOffset;
        public boolean selected;
        public String text;
    }
