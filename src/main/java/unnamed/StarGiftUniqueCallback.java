/*
 * Bridges two callback interfaces to one ResaleGiftsRegistry. Unique star gift results are
 * forwarded with all three arguments, while visit forwards only its first argument, cast to
 * ItemHolder3.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;

import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftUniqueCallback implements StarGiftUniqueListener, ValueVisitor {

    public final ResaleGiftsRegistry target;

    public StarGiftUniqueCallback(ResaleGiftsRegistry target) {
        this.target = target;
    }

    @Override
    public final void onStarGiftUnique(TL_stars.TL_starGiftUnique starGiftUnique, long accountId, boolean authFailed) {
        target.handleUniqueGift(starGiftUnique, accountId, authFailed);
    }

    @Override
    public final void visit(Object ownerMembersField, Object child, Number newIndex, Serializable removedIndex, Serializable insertedIndex) {
        // Only this first argument reaches the registry; anything other than an ItemHolder3 makes
        // the cast throw.
        ItemHolder3 holder = (ItemHolder3) ownerMembersField;
        View content = (View) child;
        Integer animationValue = (Integer) newIndex;
        Float progress = (Float) removedIndex;
        Float iProgress = (Float) insertedIndex;

        target.handleItemHolder(holder);
    }
}
