/*
 * Drives the contacts screen's floating button from list scrolling. Scrolling down hides it, and
 * scrolling up shows it only while the user is dragging. Starting a drag while a typed search is
 * active hides the keyboard.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ContactsActivity;

public final class ContactsScrollListener extends RecyclerView.OnScrollListener {
    public final ContactsActivity contactsActivity;
    /**
     * Stays false until the first onScrolled call, so that first callback never toggles the
     * button.
     */
    public boolean hasScrolled;
    public boolean isDragging;

    public ContactsScrollListener(ContactsActivity contactsActivity) {
        this.contactsActivity = contactsActivity;
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
        // Dragging sets isDragging; any other state clears it.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (contactsActivity.searching  && contactsActivity.searchTyped ) {
                AndroidUtilities.hideKeyboard(contactsActivity.getParentActivity().getCurrentFocus());
            }
            isDragging = true;
        } else {
            isDragging = false;
        }
    }

    @Override
    public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
        if (contactsActivity.floatingButton == null || contactsActivity.searching ) {
            return;
        }

        boolean scrollingDown = dy > 0;
        // Example: dy = 12 sets floatingButtonShown to false, while dy = −12 during a fling (not
        // dragging) changes nothing.
        if (dy != 0 && hasScrolled && (scrollingDown || isDragging)) {
            contactsActivity.floatingButtonShown = !scrollingDown;
            contactsActivity.updateFloatingButton();
        }

        hasScrolled = true;
    }
}
