package unnamed;

import android.database.DataSetObserver;

/**
 * Observes a pager adapter's data changes.
 */
public class PagerObserver extends DataSetObserver {
}
