/*
 * Sheet page that, after each base update, refreshes the owning sheet's title bar and selection
 * holder for page 9.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PanelDelegateView extends SheetPageView {

    public final ActionBarSheet owner;

    public PanelDelegateView(ActionBarSheet panel, Context context) {
        super(panel, context, 0, true);
        owner = panel;
    }

    @Override
    public void update() {
        super.update();
        ActionBarSheet sheet = owner;
        ListContainerLayout layout = sheet.getPage(9);
        // The title bar refreshes only when page 9 exists and its header is visible.
        if (layout != null && layout.headerView.getVisibility() == View.VISIBLE)
            sheet.titleBar.refresh();
        if (layout != null) {
            // The holder shows when the adapter has a selection, or when the sheet is in selection
            // mode with at least one item. A null adapter hides it.
            boolean visible = adapter != null && (adapter.hasSelection() || (sheet.isSelectionMode() && adapter.getItemCount() > 0));
            layout.selectionHolder.setVisible(visible, true);
        }
    }
}
