/*
 * Forwards each index change to the ChatFragment3 passed at construction by calling its
 * onPageIndexChanged.
 */
package unnamed;

public final class PageIndexListener implements IndexListener2 {

    public final ChatFragment3 target;
    public PageIndexListener(ChatFragment3 host) { 
        this.target = host; 
    }
    @Override
    public final void onIndexChanged(int index) {
        target.onPageIndexChanged(index);
    }
}
