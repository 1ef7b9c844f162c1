/*
 * refresh updates the host fragment's details adapter when one exists, then always notifies its
 * contentCallback, which must be non-null.
 */
package unnamed;

public final class ContentUpdater
{
    public final BlockFragment host;

    public ContentUpdater(BlockFragment host)
    {
        this.host = host;
    }

    public final void refresh()
    {
        BlockFragment fragment = this.host;
        BlockDetailsAdapter adapter = fragment.detailsAdapter;

        if (adapter != null)
        {
            adapter.update();
        }

        fragment.contentCallback.onContentChanged();
    }
}
