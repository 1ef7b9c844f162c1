package unnamed;

import android.view.View;

/**
 * A page of a pager together with its view.
 */
public class PageHolder {
    public View view;
}
