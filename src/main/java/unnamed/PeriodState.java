/*
 * Immutable description of one media period: its id, start, end and duration in microseconds, the
 * content position, and flags marking placeholder or ad periods. The constructor rejects
 * inconsistent flag combinations, and the two with methods return this when nothing changes,
 * otherwise a new instance checked the same way. Equality and hashing cover every field except
 * endUs.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class PeriodState 
{
    public final MediaSource.MediaPeriodId window;
    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final long contentPositionUs;
    public final boolean isPlaceholder;
    public final boolean isAd;
    public final boolean hasNextAd;
    public final boolean isLastAd;

    public PeriodState(MediaSource.MediaPeriodId window, long startUs, long endUs, long durationUs, long contentPositionUs, boolean isPlaceholder, boolean isAd, boolean hasNextAd, boolean isLastAd) {
        // Being the last ad or having a next ad each require isAd; a placeholder may carry none of
        // the three ad flags, so isPlaceholder true with isAd true fails the third check.
        Preconditions3.checkArgument(!isLastAd || isAd);
        Preconditions3.checkArgument(!hasNextAd || isAd);
        Preconditions3.checkArgument(!isPlaceholder || (!isAd && !hasNextAd && !isLastAd));
        this.window = window;
        this.startUs = startUs;
        this.endUs = endUs;
        this.durationUs = durationUs;
        this.contentPositionUs = contentPositionUs;
        this.isPlaceholder = isPlaceholder;
        this.isAd = isAd;
        this.hasNextAd = hasNextAd;
        this.isLastAd = isLastAd;
    }

    public final PeriodState withDurationUs(long durationUs) {
        // Returning this for an unchanged value keeps identity, so a caller can detect that
        // nothing changed with ==.
        if(durationUs == this.durationUs) {
            return this;
        }

        return new PeriodState(this.window, this.startUs, this.endUs, durationUs,
                this.contentPositionUs, this.isPlaceholder, this.isAd, this.hasNextAd, this.isLastAd);
    }

    public final PeriodState withStartEndUs(long newStartUs, long newEndUs) {
        if(newStartUs == this.startUs && newEndUs == this.endUs) {
            return this;
        }

        // Building through the constructor reruns the flag checks, which pass because the flags
        // are copied unchanged.
        return new PeriodState(this.window, newStartUs, newEndUs, this.durationUs,
                this.contentPositionUs, this.isPlaceholder, this.isAd, this.hasNextAd, this.isLastAd);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o != null) {
            Class otherClass = o.getClass();
            Class ownClass = PeriodState.class;
            if(ownClass == otherClass) {
                PeriodState state = (PeriodState) o;
                // endUs is not compared, so two states differing only in end are equal;
                // withStartEndUs changing only the end returns a new object equal to the old one.
                if(this.startUs == state.startUs && this.durationUs == state.durationUs
                    && this.contentPositionUs == state.contentPositionUs) {
                    if(this.isPlaceholder == state.isPlaceholder && this.isAd == state.isAd
                            && this.hasNextAd == state.hasNextAd && this.isLastAd == state.isLastAd) {
                        return this.window.equals(state.window);
                    }
                    return false;
                }
                return false;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so a startUs of 4294967301 (2^32 + 5) hashes like
        // 5; endUs is left out to match equals.
        int result = this.window.hashCode() + 527;
        result = result * 31 + (int) this.startUs;
        result = result * 31 + (int) this.durationUs;
        result = result * 31 + (int) this.contentPositionUs;
        result = result * 31 + (this.isPlaceholder ? 1 : 0);
        result = result * 31 + (this.isAd ? 1 : 0);
        result = result * 31 + (this.hasNextAd ? 1 : 0);
        result = result * 31 + (this.isLastAd ? 1 : 0);
        return result;
    }
}
