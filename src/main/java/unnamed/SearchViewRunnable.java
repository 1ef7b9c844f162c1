/*
 * Runs one of two SearchView actions chosen by kind: kind 0 calls searchView.s(), and any other
 * kind calls onSearch(null) on the view's listener.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable
{
    public final byte kind;
    public final SearchView searchView;

    public SearchViewRunnable(final SearchView searchView, final byte i)
    {
        this.kind = i;
        this.searchView = searchView;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                searchView.s();
                return;
            default:
                final SearchListener searchListener = searchView.z0;
                // A listener of any other type, or a null listener, is skipped.
                if (searchListener instanceof SearchAction)
                    searchListener.onSearch(null);
        }
    }
}
