/*
 * Shows one of two localized messages on the parent activity of the adapter owner's fragment. Mode
 * 0 picks the first string resource and any other mode picks the second.
 */
package unnamed;

import org.telegram.messenger.LocaleController;

public final class FragmentNoticeTask implements Runnable {
    public final byte mode;
    public final MultiTypeAdapter adapter;

    public FragmentNoticeTask(MultiTypeAdapter multiTypeAdapter, byte mode) {
        this.mode = mode;
        this.adapter = multiTypeAdapter;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        switch (mode) {
            case 0:
                // The owner is cast to FragmentHost, so an owner of any other type throws
                // ClassCastException here.
                MessageHelper.show(((FragmentHost) multiTypeAdapter.owner).fragment.getParentActivity(), LocaleController.getString(2131742029, null));
                break;
            default:
                MessageHelper.show(((FragmentHost) multiTypeAdapter.owner).fragment.getParentActivity(), LocaleController.getString(2131745080, null));
                break;
        }
    }
}
