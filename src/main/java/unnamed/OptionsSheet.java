/*
 * Builds a bottom sheet of tappable option rows. The constructor wraps a container LinearLayout in
 * a scroll view with no scrollbar, places that inside an outer layout and installs it as the
 * sheet's custom view. Each addItem call then appends one ButtonCell to the container in call
 * order; the cell fills the width, is 48dp tall and takes its gravity from rowType. Destructive
 * rows get the destructive text color and a selector tinted from the destructive background color.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class OptionsSheet {
    public final Activity activity;
    public final int accountId;
    public final ActionDelegate dialogBuilder;
    public final LinearLayout container;
    public final byte rowType;
    public final Publisher bottomSheet;

    public OptionsSheet(Activity activity) {
        int backgroundColor = Theme.getColor(null, Theme.keySheetBackground, false);
        this.activity = activity;
        this.accountId = backgroundColor;
        // The sheet held by this delegate receives the scroll layout as its custom view further
        // down.
        this.dialogBuilder = new ActionDelegate(null, activity, true);
        this.container = ViewUtils2.createLinearLayout(activity, 1);
        // Gravity.RIGHT for right-to-left layouts, Gravity.LEFT otherwise
        this.rowType = LocaleController.isRTL ? (byte) 5 : 3;
        ViewGroup linearLayout = new LinearLayout(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(this.container);
        // Fill-viewport stretches the container to the visible height when there are too few rows
        // to fill the sheet.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        // -1 by -1 is MATCH_PARENT in both directions.
        linearLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, -1));
        ((BottomSheet) this.dialogBuilder.sheet).customView = linearLayout;
        LayoutSupplier layoutSupplier = new LayoutSupplier(this, (byte) 0);
        new Publisher(layoutSupplier);
        LayoutSupplier layoutSupplier2 = new LayoutSupplier(this, (byte) 1);
        this.bottomSheet = new Publisher(layoutSupplier2);
        ValueSupplier valueSupplier = new ValueSupplier((byte) 0);
        new Publisher(valueSupplier);
    }

    public final ButtonCell addItem(CharSequence text, int iconRes, boolean destructive, ObjectInvoker action) {
        int gravity = this.rowType;
        ButtonCell buttonCell = new ButtonCell(this.activity);
        buttonCell.setBackground(Theme.createSelectorDrawable(false));
        buttonCell.setTextAndIcon(iconRes, text, false);
        // Taps are routed through a MultiClickListener that holds this sheet, the action and the
        // cell.
        buttonCell.setOnClickListener(new MultiClickListener(this, action, buttonCell, (byte) 11));
        if (destructive) {
            int colorKey = Theme.keyDestructiveText;
            buttonCell.setColors(colorKey, colorKey);
            // This replaces the plain selector set above; its tint is the destructive background
            // color at 12% alpha.
            buttonCell.setBackground(Theme.createSelector(Theme.multAlpha(0.12f, Theme.getColor(null, Theme.keyDestructiveBackground, false)), 2, -1));
        }
        // Gravity comes from rowType, so every row follows the layout direction fixed when the
        // sheet was built.
        LinearLayout.LayoutParams params = LayoutHelper.createLinear(-1, 48, gravity);
        LinearLayout linearLayout = this.container;
        linearLayout.addView(buttonCell, params);
        return buttonCell;
    }
}
