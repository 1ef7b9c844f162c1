/*
 * Builds a popup menu layout in three stacked parts: one action item whose clicks go to
 * menuCallback through a ClickDispatcher4 tagged 2, a full-width spacer row 8dp high, and an empty
 * vertical LinearLayout kept in itemsContainer for items added later. The PopupController is only
 * stored, so callers reach it through onItemClick.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class PopupMenuBuilder {

    public final PopupController onItemClick;
    public final ActionBarPopupWindow.ActionBarPopupWindowLayout layout;

    public final LinearLayout itemsContainer;

    public PopupMenuBuilder(final ContextThemeWrapper context, final MenuCallback menuCallback,
                            final PopupController menuListener) {
        this.onItemClick = menuListener;
        final int dp8 = AndroidUtilities.dp(8.0f);
        layout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(0, 0, null, context);
        // Enables the popup layout's fit-items mode before any children are added.
        layout.setFitItems(true);

        final ActionItem layoutView = PopupMenuItems.addItem(false, false, layout, 2131232286, LocaleController.getString(2131753585, null), false, null);
        layoutView.setOnClickListener(new ClickDispatcher4(menuCallback, (byte) 2));

        final ActionItem item = layoutView;
        item.setColors(-328966, -328966);
        item.setSelectorColor(268435455);

        final IconRowView row1 = new IconRowView(context, (byte) 0x07);
        // The minimum width sets how narrow the popup can shrink.
        row1.setMinimumWidth(AndroidUtilities.dp(196.0f));
        row1.setBackgroundColor(0xFF181818);
        layout.addView(row1);
        // Read after addView, which assigns the row its layout params; the cast assumes they are
        // LinearLayout params.
        final LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) row1.getLayoutParams();
        if (LocaleController.isRTL) {
            // Gravity.RIGHT is applied only in RTL.
            params2.gravity = Gravity.RIGHT;
        }
        // Width is forced to match the parent and height to 8dp, so the row acts as a spacer
        // whatever its content.
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.height = dp8;
        row1.setLayoutParams(params2);
        itemsContainer = new LinearLayout(context);
        itemsContainer.setOrientation(LinearLayout.VERTICAL);
        layout.addView(itemsContainer);

    }

}
