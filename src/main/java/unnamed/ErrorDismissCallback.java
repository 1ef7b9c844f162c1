/*
 * Handles a String outcome for a GiftLoader and SettingsFragment2: both modes first clear the
 * loading state, and a non-null string is shown as an error bulletin. Mode 0, only on a null
 * string, removes every UrlParser, FragmentHost, SetupStepFragment and SettingsFragment2 from the
 * parent layout's stack and then finishes the fragment, or just finishes it when there is no
 * parent layout. Any other mode removes the first three kinds whenever a parent layout exists,
 * keeps SettingsFragment2, and on a null string shows a simple bulletin instead of finishing.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

public final class ErrorDismissCallback implements Acceptor {
    public final byte mode;
    public final SettingsFragment2 fragment;
    public final GiftLoader dialog;

    public ErrorDismissCallback(SettingsFragment2 fragment, GiftLoader dialog, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object value) {
        byte mode = this.mode;
        GiftLoader dialog = this.dialog;
        BaseFragment fragment = this.fragment;
        // A null value is the no-error case that leads to the stack cleanup.
        String text = (String) value;
        switch (mode) {
            case 0:
                dialog.setLoading(false);
                if (text != null) {
                    BulletinFactory.of(fragment).showError(text, false);
                } else {
                    ActionBarLayout parentLayout = fragment.getParentLayout();
                    if (parentLayout == null) {
                        fragment.finishFragment();
                    } else {
                        // The stack is copied first so removing fragments from the layout doesn't
                        // disturb the list being walked.
                        ArrayList list = new ArrayList<>(parentLayout.getFragmentStack());
                        int size = list.size();
                        int i = 0;
                        while (i < size) {
                            Object element = list.get(i);
                            i++;
                            BaseFragment item = (BaseFragment) element;
                            if (!(item instanceof UrlParser) && !(item instanceof FragmentHost) && !(item instanceof SetupStepFragment)
                                    && !(item instanceof SettingsFragment2)) {
                                continue;
                            }
                            ((ActionBarLayout) parentLayout).removeFragmentFromStack(item, false);
                        }
                        fragment.finishFragment();
                    }
                }
                return;
            default:
                {
                    dialog.setLoading(false);
                    ActionBarLayout parentLayout = fragment.getParentLayout();
                    // Unlike mode 0, removal here runs whether or not an error string follows.
                    if (parentLayout != null) {
                        ArrayList list = new ArrayList<>(parentLayout.getFragmentStack());
                        int size = list.size();
                        int i = 0;
                        while (i < size) {
                            Object element = list.get(i);
                            i++;
                            BaseFragment item = (BaseFragment) element;
                            // SettingsFragment2 is absent from this filter, so those fragments
                            // stay on the stack.
                            if (!(item instanceof UrlParser) && !(item instanceof FragmentHost) && !(item instanceof SetupStepFragment)) {
                                continue;
                            }
                            ((ActionBarLayout) parentLayout).removeFragmentFromStack(item, false);
                        }
                    }
                    if (text != null) {
                        BulletinFactory.of(fragment).showError(text, false);
                    } else {
                        Bulletin bulletin = BulletinFactory.of(fragment).createSimpleBulletin(2131820598, LocaleController.getString(2131740832, null), LocaleController.getString(2131740830, null));
                        // Duration is set on the created bulletin before show(), so it applies to
                        // this display.
                        bulletin.duration = 5000;
                        bulletin.show();
                    }
                    return;
                }
        }
    }
}
