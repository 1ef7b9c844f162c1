/*
 * Routes one callback value into an EditorFragment by the kind byte: kind 0 treats the value as an
 * Integer and passes it to the fragment's pager controller, and any other kind treats it as a
 * Boolean save result that clears the loading state and, on true, saves, finishes and notifies the
 * fragment.
 */
package unnamed;

public final class FragmentCallback implements Acceptor {
    public final EditorFragment fragment;
    public final byte kind;

    public FragmentCallback(EditorFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onValue(Object value) {
        switch (this.kind) {
            case 0: {
                Integer selected = (Integer) value;
                PagerController pager = this.fragment.pagerController;
                // The pager controller may be unset, in which case the selected value is dropped.
                if (pager != null) {
                    pager.setValue(selected);
                }
                break;
            }
            default: {
                Boolean success = (Boolean) value;
                this.fragment.loading = false;
                this.fragment.doneButton.setLoading(false);
                if (success) {
                    this.fragment.onSaved();
                    this.fragment.finishFragment();
                    this.fragment.onFinished();
                }
            }
        }
    }
}
