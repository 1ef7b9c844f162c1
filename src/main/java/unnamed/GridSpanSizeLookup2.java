/*
 * Gives each grid item a span of 3 or 6 based on the item count. With 0, 1 or 2 items, each item
 * spans 6. With 3 items, the first two span 3 and the third spans 6. With 4 or more, each spans 3.
 */
package unnamed;

public final class GridSpanSizeLookup2 extends TriggerBase {
    public final CallActivity activity;

    public GridSpanSizeLookup2(CallActivity callActivity) {
        super((byte) 2);
        this.activity = callActivity;
    }

    @Override
    public final int getSpanSize(int i) {
        int size = this.activity.gridAdapter.items.size();
        if (size > 1 && size != 2 && (size != 3 || i == 0 || i == 1)) {
            return 3;
        }
        return 6;
    }
}
