/*
 * Reports the sizing of one row from a single type byte. The height, gap and full-width checks
 * each switch on that byte and ignore the position argument. Every row is enabled and visible.
 * Binding, recycling and scaling leave the item unchanged.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class RowSpacing implements RowLayout {
    /**
     * The type is fixed at construction. Values 0 to 15 have named height cases, and anything else
     * falls to the default.
     */
    public final byte type;

    public RowSpacing(byte type) {
        this.type = type;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final int getItemHeight(int pos) {
        // Heights are dp values converted to pixels by AndroidUtilities.dp. Types 5, 6 and 8 also
        // add zo.p, so type 8 gives zo.p plus 16 dp.
        return switch (type) {
            case 0 -> AndroidUtilities.dp(64);
            // These types take no height of their own. Types 1, 2, 3, 7 and 13 get the status bar
            // height as their gap instead, and type 15 gets 56 dp.
            case 1,2,3,7,13,14,15 -> 0;
            case 4 -> AndroidUtilities.dp(51);
            case 5 -> zo.p + AndroidUtilities.dp(64);
            case 6 -> zo.p + AndroidUtilities.dp(60);
            case 8 -> zo.p + AndroidUtilities.dp(16);
            case 9 -> AndroidUtilities.dp(62);
            case 10 -> AndroidUtilities.dp(74);
            case 11 -> AndroidUtilities.dp(68);
            case 12 -> AndroidUtilities.dp(64);
            // This covers 16 and any byte outside 0 to 15, including negative ones, so an
            // unexpected type still gets 80 dp.
            default -> AndroidUtilities.dp(80);
        };
    }

    @Override
    public final int getGapAfter(int pos) {
        return switch (type) {
            // The status bar height is read on each call, so it follows any later change to that
            // static value.
            case 1,2,3,7,13 -> AndroidUtilities.statusBarHeight;
            case 15 -> AndroidUtilities.dp(56);
            default -> 0;
        };
    }

    @Override
    public final boolean isFullWidth(int pos) {
        return switch (type) {
            // Only types 9, 14 and 15 span the full width. Type 14 spans it with zero height and
            // no gap.
            case 9,14,15 -> true;
            default -> false;
        };
    }

    @Override
    public final void onBind(jb1 item) {

    }

    @Override
    public final void onRecycle(jb1 item) {

    }

    @Override
    public final void setScale(float scale) {

    }

    // Empty per-type hooks.
    private final void onBindType0(jb1 item) {

    }

    /**
     * Type 1 takes no height, but its bind hook is still present.
     */
    private final void onBindType1(jb1 item) {

    }

    private final void onBindType2(jb1 item) {

    }

    private final void onBindType3(jb1 item) {

    }

    private final void onBindType4(jb1 item) {

    }

    private final void onBindType5(jb1 item) {

    }

    private final void onBindType6(jb1 item) {

    }

    private final void onBindType7(jb1 item) {

    }

    private final void onBindType8(jb1 item) {

    }

    private final void onBindType9(jb1 item) {

    }

    private final void onBindType10(jb1 item) {

    }

    private final void onBindType11(jb1 item) {

    }

    private final void onBindType12(jb1 item) {

    }

    private final void onBindType13(jb1 item) {

    }

    private final void onBindType14(jb1 item) {

    }

    private final void onBindType15(jb1 item) {

    }

    private final void onBindType16(jb1 item) {

    }

    /**
     * The recycle hooks here stop at type 15. The type 16 one comes at the end of the class.
     */
    private final void onRecycleType0(jb1 item) {

    }

    private final void onRecycleType1(jb1 item) {

    }

    private final void onRecycleType2(jb1 item) {

    }

    private final void onRecycleType3(jb1 item) {

    }

    private final void onRecycleType4(jb1 item) {

    }

    private final void onRecycleType5(jb1 item) {

    }

    private final void onRecycleType6(jb1 item) {

    }

    private final void onRecycleType7(jb1 item) {

    }

    private final void onRecycleType8(jb1 item) {

    }

    private final void onRecycleType9(jb1 item) {

    }

    private final void onRecycleType10(jb1 item) {

    }

    private final void onRecycleType11(jb1 item) {

    }

    private final void onRecycleType12(jb1 item) {

    }

    private final void onRecycleType13(jb1 item) {

    }

    private final void onRecycleType14(jb1 item) {

    }

    private final void onRecycleType15(jb1 item) {

    }

    /**
     * The scale hooks run from type 0 to type 16 in order.
     */
    private final void setScaleType0(float scale) {

    }

    private final void setScaleType1(float scale) {

    }

    private final void setScaleType2(float scale) {

    }

    private final void setScaleType3(float scale) {

    }

    private final void setScaleType4(float scale) {

    }

    private final void setScaleType5(float scale) {

    }

    private final void setScaleType6(float scale) {

    }

    private final void setScaleType7(float scale) {

    }

    private final void setScaleType8(float scale) {

    }

    private final void setScaleType9(float scale) {

    }

    private final void setScaleType10(float scale) {

    }

    private final void setScaleType11(float scale) {

    }

    private final void setScaleType12(float scale) {

    }

    private final void setScaleType13(float scale) {

    }

    private final void setScaleType14(float scale) {

    }

    private final void setScaleType15(float scale) {

    }

    /**
     * Type 16 is handled as the default case by getItemHeight.
     */
    private final void setScaleType16(float scale) {

    }

    /**
     * This is the type 16 recycle hook, placed after the scale hooks and empty like the others.
     */
    private final void onRecycleType16(jb1 item) {

    }
}
