/*
 * Click handler for an ActionBar whose behaviour is fixed by the action byte: 0 runs the bar's
 * title action when it has no search item, and any other value either reports menu item -1 or
 * closes the open search field.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.ActionBar.ActionBar;

final public class ActionBarClickListener implements View.OnClickListener {
        public final byte action;
        public final ActionBar actionBar;

        public ActionBarClickListener(final ActionBar actionBar, final byte action) {
            this.action = action;
            this.actionBar = actionBar;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case 0:
                    // With a search item present, action 0 does nothing, even when a title action
                    // is set.
                    if (this.actionBar.searchItem == null) {
                        if (this.actionBar.titleActionRunnable != null) {
                            this.actionBar.titleActionRunnable.run();
                            break;
                        }
                    }
                    break;
                default:
                    // The menu callback gets -1 while action mode shows or no search item exists;
                    // only otherwise is the search field closed.
                    if (actionBar.actionModeVisible || actionBar.searchItem == null) {
                        if (actionBar.menuOnItemClick != null) {
                            actionBar.menuOnItemClick.onAction(-1);
                        }
                    } else {
                        actionBar.closeSearchField();
                    }
                    break;
            }
        }
    }
