/*
 * Filters a story album adapter's items by a search query in two stages that share one task type.
 * Mode 0 only hands a mode-1 copy to Utilities.g.c. The mode-1 run normalises the query, matches
 * every item's formatted name, or its transliteration, against the query and its own
 * transliteration, and posts the matched items with highlighted names to the UI thread through a
 * CacheUpdateTask.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;

public final class SearchTask4 implements Runnable {
    public final byte mode;
    public final SearchPresenter presenter;
    public final String query;

    public SearchTask4(SearchPresenter presenter, String query, byte mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                var presenter_ = presenter;
                var query_ = query;
                // No searching happens here; the copy carries the same presenter and query.
                Utilities.g.c(new SearchTask4(presenter_, query_, (byte) 1));
                break;
            }
            default: {
                final var presenter_ = presenter;
                var query_ = query;
                final var adapter = (StoryAlbumAdapter) presenter_.delegate;
                // Trimmed and lowercased so the match ignores case against the lowercased names.
                query_ = query_.trim().toLowerCase();
                if (query_.isEmpty()) {
                    // An empty query posts two empty lists instead of matching every item.
                    final var objects = new ArrayList();
                    final var names = new ArrayList();
                    // Throws NullPointerException here when the delegate is null.
                    adapter.getClass();
                    AndroidUtilities.runOnUIThread(new CacheUpdateTask(adapter, objects, names, (byte) 6));
                } else {
                    // Search with the transliterated query as well, when it differs.
                    var query1 = LocaleController.getInstance().transliterate(query_, true, false);
                    // The transliteration is dropped when it is identical or empty, so no name is
                    // tested twice against the same string.
                    if (query_.equals(query1) || query1.length() == 0) {
                        query1 = null;
                    }
                    // One search string, or two when a distinct transliteration exists; for
                    // example, a query whose transliteration differs gives a count of 2.
                    var count = (query1 != null ? 1 : 0) + 1;
                    var searchStrings = new String[count];
                    searchStrings[0] = query_;
                    if (query1 != null) {
                        searchStrings[1] = query1;
                    }
                    var objects = new ArrayList();
                    var names = new ArrayList();
                    for (int a = 0; a < adapter.host.items.size(); a++) {
                        var object = (SortableItem3) adapter.host.items.get(a);
                        var name = ContactsController.formatName(0, object.firstName, object.lastName).toLowerCase();
                        // query1 now holds the name's transliteration, since the query's
                        // transliteration is already stored in searchStrings.
                        query1 = LocaleController.getInstance().transliterate(name, true, false);
                        if (name.equals(query1)) {
                            query1 = null;
                        }
                        for (var i = 0; i < count; i++) {
                            var q = searchStrings[i];
                            if (name.startsWith(q) || StringFormat.containsJoined(" ", q, name) ||
                                    (query1 != null && (query1.startsWith(q) || StringFormat.containsJoined(" ", q, query1)))) {
                                var nameChat = UiUtils.generateSearchName(object.firstName, object.lastName, q);
                                names.add(nameChat);
                                objects.add(object);
                                // The break adds each item once even if both search strings match;
                                // the highlight uses the first string that matched.
                                break;
                            }
                        }
                    }
                    // Results are built on this thread and handed to the UI thread for display.
                    AndroidUtilities.runOnUIThread(new CacheUpdateTask(adapter, objects, names, (byte) 6));
                }
                break;
            }
        }
    }

}
