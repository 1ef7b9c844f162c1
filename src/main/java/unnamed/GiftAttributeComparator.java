/*
 * Compares star gift attributes by how many times each occurs, using count maps held by the owning
 * fragment. The kind code picks the attribute type and its map: 0 uses backdrop ids, 1 uses model
 * document ids, and any other value treats both objects as patterns keyed by document id. All
 * three branches share the same ordering rule, so only the lookup differs.
 */
package unnamed;

import java.util.Comparator;

import org.telegram.tgnet.tl.TL_stars;

public final class GiftAttributeComparator implements Comparator
{
    /**
     * Must match the actual type of the compared objects, since each branch casts without
     * checking.
     */
    public final byte kind;
    public final ThemeFragment owner;

    public GiftAttributeComparator(ThemeFragment gift, byte type)
    {
        this.kind = type;
        this.owner = gift;
    }

    // Orders attributes by descending count; attributes without a count go last.
    @Override
    public final int compare(Object o, Object o1)
    {
        Integer ln;
        int result;

        switch (this.kind)
        {
            case 0:
            {
                TL_stars.starGiftAttributeBackdrop lhsModel = (TL_stars.starGiftAttributeBackdrop)o;
                TL_stars.starGiftAttributeBackdrop rhsModel = (TL_stars.starGiftAttributeBackdrop)o1;
                ln = (Integer)owner.attributeCounts.backdropCounts.get(lhsModel.backdrop_id);
                Integer rn = (Integer)owner.attributeCounts.backdropCounts.get(rhsModel.backdrop_id);
                if (null == ln)
                {
                    // A missing left count sorts after a present right count; two missing counts
                    // compare as equal.
                    result = (null == rn) ? 0 : 1;
                }
                else if (null == rn)
                {
                    result = -1;
                }
                else
                {
                    // Subtracting left from right puts larger counts first: counts 5 and 3 give 3
                    // - 5 = -2, so the first object sorts ahead.
                    result = rn - ln;
                }

                return result;
            }

            case 1:
            {
                TL_stars.starGiftAttributeModel lhsModel1 = (TL_stars.starGiftAttributeModel)o;
                TL_stars.starGiftAttributeModel rhsModel1 = (TL_stars.starGiftAttributeModel)o1;
                ln = (Integer)owner.attributeCounts.modelCounts.get(lhsModel1.document.id);
                Integer rn = (Integer)owner.attributeCounts.modelCounts.get(rhsModel1.document.id);
                if (null == ln)
                {
                    result = (null == rn) ? 0 : 1;
                }
                else if (null == rn)
                {
                    result = -1;
                }
                else
                {
                    result = rn - ln;
                }

                return result;
            }
        }

        // Reached for every kind other than 0 and 1.
        TL_stars.starGiftAttributePattern lhsModel2 = (TL_stars.starGiftAttributePattern)o;
        TL_stars.starGiftAttributePattern rhsModel2 = (TL_stars.starGiftAttributePattern)o1;
        ln = (Integer)owner.attributeCounts.patternCounts.get(lhsModel2.document.id);
        Integer rn = (Integer)owner.attributeCounts.patternCounts.get(rhsModel2.document.id);
        if (null == ln)
        {
            result = (null == rn) ? 0 : 1;
        }
        else if (null == rn)
        {
            result = -1;
        }
        else
        {
            result = rn - ln;
        }

        return result;
    }
}
