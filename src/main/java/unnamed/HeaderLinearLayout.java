/*
 * LinearLayout base for header-style screens that supplies default hooks: collapsing is allowed,
 * the header name is empty, and show, hide, expand, collapse, resume, state, title and color
 * handlers do nothing, so subclasses override only what they need.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public abstract class HeaderLinearLayout extends LinearLayout {
    public HeaderLinearLayout(Context context) {
        super(context);
    }

    public boolean canCollapse(boolean flag) {
        return true;
    }

    public String getHeaderName() {
        return "";
    }

    public boolean isHeaderExpanded() {
        // Expanded, and visible below, are true only for AuthFragment instances.
        return this instanceof AuthFragment;
    }

    public boolean isHeaderVisible() {
        return this instanceof AuthFragment;
    }

    public void onCollapse() {
    }

    public void onExpand() {
    }

    public void onHide() {
    }

    public void onLoadState(Bundle bundle, boolean flag) {
    }

    public void onRestoreState(Bundle bundle) {
    }

    public void onResume() {
    }

    public void onSaveState(Bundle bundle) {
    }

    public void onShow() {
    }

    public void setTitle(String title) {
    }

    public void updateColors() {
    }
}
