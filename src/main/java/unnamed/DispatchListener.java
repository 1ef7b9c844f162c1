package unnamed;

/** A listener in a SetBackedList's set: told when the list's owner refreshes. */
public interface DispatchListener {
    void onRefresh();
}
