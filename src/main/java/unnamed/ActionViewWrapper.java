/*
 * Wraps a view that implements CollapsibleActionView inside a FrameLayout and passes expand and
 * collapse events on to it.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

/** A wrapper around an expandable {@link CollapsibleActionView}. */
public final class ActionViewWrapper extends FrameLayout implements CollapsibleActionView {
  public final CollapsibleActionView actionView;

  public ActionViewWrapper(View view) {
    super(view.getContext());
    // The view must implement CollapsibleActionView, or this cast throws ClassCastException. The
    // same view is then added as the only child and uses its own context.
    actionView = (CollapsibleActionView) view;
    addView(view);
  }

  @Override
  public final void onActionViewExpanded() {
    actionView.onActionViewExpanded();
  }

  @Override
  public final void onActionViewCollapsed() {
    actionView.onActionViewCollapsed();
  }
}
