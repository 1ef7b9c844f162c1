/*
 * Holds the start and end edges of a layout and resolves a relative pair into start and end
 * according to isRtl.
 */
package unnamed;

public final class LayoutEdges {
        public int end;
        public int explicitEnd;
        public int explicitStart;
        public boolean hasBeenSet;
        public boolean isRtl;
        public int rawEnd;
        public int rawStart;
        public int start;

        /**
         * Integer.MIN_VALUE marks a side as unset and leaves the matching field unchanged. In RTL
         * the pair is swapped, so setRelative(10, MIN_VALUE) sets end to 10 and keeps start. The
         * raw values are kept either way.
         */
        public final void setRelative(int startValue, int endValue) {
            this.rawStart = startValue;
            this.rawEnd = endValue;
            this.hasBeenSet = true;
            if (!this.isRtl) {
                if (startValue != Integer.MIN_VALUE) {
                    this.start = startValue;
                }
                if (endValue != Integer.MIN_VALUE) {
                    this.end = endValue;
                    return;
                }
                return;
            }
            if (endValue != Integer.MIN_VALUE) {
                this.start = endValue;
            }
            if (startValue != Integer.MIN_VALUE) {
                this.end = startValue;
            }
        }
    }
