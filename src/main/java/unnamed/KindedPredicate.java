/*
 * Guava predicate whose test is chosen by kind: 0 accepts map entries with a non-null key, 1
 * accepts non-null strings, and any other value accepts ID3 internal frames in the
 * com.apple.iTunes domain with an empty description.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.InternalFrame;

import com.google.common.base.Predicate;

import java.util.Map;

public final class KindedPredicate implements Predicate {

    public final byte kind;

    public KindedPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object input) {
        switch(this.kind) {
            case 0: {
                return ((Map.Entry)input).getKey() != null;
            }
            case 1: {
                return (String)input != null;
            }
            default: {
                InternalFrame frame = (InternalFrame)input;
                return frame.domain.equals("com.apple.iTunes") && frame.description.equals("");
            }
        }
    }
}
