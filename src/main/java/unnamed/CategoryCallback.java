/*
 * Sends one callback object to a CategoryPanel and picks the behavior from the type byte fixed at
 * construction. Type 0 takes an integer offset, slides the page view left by it and marks the
 * panel active only when the offset is positive. Any other type takes a TrackFormat and toggles
 * category filtering. A null category clears the selection, the search text and the scroll
 * position. Picking the already selected category clears it, and any other category starts a
 * search for its text.
 */
package unnamed;

public final class CategoryCallback implements Acceptor
{
    public final CategoryPanel owner;
    public final byte type;

    public CategoryCallback(final CategoryPanel owner, final byte type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object o)
    {
        byte mode = type;
        final byte inactive = 0;
        final CategoryPanel owner = this.owner;
        switch (mode)
        {
            case 0:
                final Integer n = (Integer) o;
                final WebsitePageView pageView = owner.pageView;
                // Negative offsets are clamped to zero, so n = -5 gives translation 0 and
                // inactive, while n = 12 gives translation -12 and active.
                final int max = Math.max(0, n);
                pageView.setTranslationX(-max);
                if (n > 0)
                {
                    mode = 1;
                } else
                {
                    mode = inactive;
                }
                owner.setActive(mode != 0);
                owner.update(false);
                break;

            default:
                final TrackFormat category = (TrackFormat) o;
                final BaseTrackSelector selector = owner.selector;
                final PageDataHolder page = owner.page;
                if (category == null)
                {
                    owner.setActive(false);
                    selector.setSelectedCategory(null);
                    page.searchBar.input.setText("");
                    page.listView.scrollTo(0, 0);
                } else if (selector.getSelectedCategory() == category)
                {
                    owner.search(null, false);
                    selector.setSelectedCategory(null);
                } else
                {
                    owner.search(category.text, false);
                    selector.setSelectedCategory(category);
                }
                break;
        }
    }
}
