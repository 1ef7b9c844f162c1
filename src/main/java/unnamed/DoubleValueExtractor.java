/*
 * Maps an object to a double, with the byte kind chosen at construction picking the source. Kinds
 * 0 to 2 read the rating of a TLRPC.TL_topPeer, kinds 3 to 5 pass a star-gift backdrop, pattern or
 * model attribute to DismissableDialog.rarityOf, and any other kind reads WeightedEntry.weight.
 */
package unnamed;

import java.util.function.ToDoubleFunction;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class DoubleValueExtractor implements ToDoubleFunction {
	public final byte kind;

	public DoubleValueExtractor(byte kind) {
		this.kind = kind;
	}

	@Override
	public final double applyAsDouble(Object object) {
		// Each case casts its argument without checking, so an object whose type does not fit the
		// kind throws ClassCastException.
		switch(this.kind) {
			case 0: return ((TLRPC.TL_topPeer)object).rating;
			case 1: return ((TLRPC.TL_topPeer)object).rating;
			case 2: return ((TLRPC.TL_topPeer)object).rating;
			case 3: return DismissableDialog.rarityOf((TL_stars.starGiftAttributeBackdrop)object);
			case 4: return DismissableDialog.rarityOf((TL_stars.starGiftAttributePattern)object);
			case 5: return DismissableDialog.rarityOf((TL_stars.starGiftAttributeModel)object);
			default: return ((WeightedEntry)object).weight;
		}
	}
}
