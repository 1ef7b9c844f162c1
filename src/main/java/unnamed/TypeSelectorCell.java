/*
 * A selector cell that lays out an icon, title, subtitle and check mark, mirroring horizontal
 * positions in right-to-left locales, and stores the selected type as a byte. It reports itself
 * expandable unless it is a SecondaryTypeSelectorCell.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public class TypeSelectorCell extends BaseSelectorCell {
    public static final int DEFAULT_TYPE = 0;
    /**
     * getSelectedType widens this byte with sign extension, so values above 127 come back
     * negative.
     */
    public byte selectedType;

    @Override
    public final boolean isExpandable() {
        return !(this instanceof SecondaryTypeSelectorCell);
    }

    public TypeSelectorCell(Context context, RenderHost resourcesProvider) {
        super(context, resourcesProvider);
        // The typeface is set after the base constructor, which is where titleView comes from.
        titleView.setTypeface(AndroidUtilities.getCellTypeface());
    }

    public int getSelectedType() {
        return selectedType;
    }

    @Override
    public void layoutViews() {
        // The 40dp icon has a 57dp margin on each side, so it spans 57 to 97dp from the leading
        // edge in either direction.
        iconView.setLayoutParams(LayoutHelper.createFrame(
                40,
                40,
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                57,
                0,
                57,
                0
        ));
        // The title starts 109dp from the leading edge, 12dp past the icon's far edge at 97dp,
        // with 20dp at the trailing edge. In RTL the two margins swap.
        titleView.setLayoutParams(LayoutHelper.createFrame(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                LocaleController.isRTL ? 20 : 109,
                0,
                LocaleController.isRTL ? 109 : 20,
                0
        ));
        // The subtitle uses the same frame as the title, including the vertical centering.
        subtitleView.setLayoutParams(LayoutHelper.createFrame(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                LocaleController.isRTL ? 20 : 109,
                0,
                LocaleController.isRTL ? 109 : 20,
                0
        ));
        // These margins do not swap with direction. The 22dp check mark sits 16dp from the leading
        // edge in LTR and 15dp in RTL, so it can overlap the icon's space.
        checkView.setLayoutParams(LayoutHelper.createFrame(
                22,
                22,
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                16,
                0,
                15,
                0
        ));
    }
}
