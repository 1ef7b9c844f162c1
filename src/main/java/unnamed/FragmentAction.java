/*
 * Opens a screen on top of fragment, with the screen chosen by kind when run is called. Most kinds
 * build a SettingsDialog with a type number, call prepare on it and show it through showDialog.
 * The rest push a new fragment through presentFragment, and for the OptionsFragment kinds the
 * pushed instance is then configured with setFlagGroup and setFlags.
 */
package unnamed;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.NotificationsSettingsActivity;
import org.telegram.ui.StickersActivity;

public final class FragmentAction implements Runnable {
    public final BaseFragment fragment;
    /**
     * Selects the branch in run: kinds 0 to 28 have their own cases, and any other byte value,
     * negatives included, takes the default branch.
     */
    public final byte kind;

    public FragmentAction(BaseFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        BaseFragment fragment = this.fragment;
        // The SettingsDialog type is not the kind itself: kinds 0, 1, 2, 3, 4 and 5 pass types 0,
        // 11, 1, 2, 8 and 3.
        switch (kind) {
            case 0: {
                // In every dialog case, prepare is called on the dialog before it is handed to
                // showDialog.
                SettingsDialog dialog = new SettingsDialog(fragment, 0, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 1: {
                SettingsDialog dialog = new SettingsDialog(fragment, 11, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 2: {
                SettingsDialog dialog = new SettingsDialog(fragment, 1, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 3: {
                SettingsDialog dialog = new SettingsDialog(fragment, 2, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            // Together with kinds 7, 8, 10, 11, 12, 13 and 14, which pass types 4, 5, 9, 6, 7, 10
            // and 12, each type from 0 to 12 is used by exactly one kind.
            case 4: {
                SettingsDialog dialog = new SettingsDialog(fragment, 8, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 5: {
                SettingsDialog dialog = new SettingsDialog(fragment, 3, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 6: {
                // Kind 6 pushes a StickersActivity built with 1 and null instead of showing a
                // dialog.
                fragment.presentFragment(new StickersActivity(1, null));
                break;
            }
            case 7: {
                SettingsDialog dialog = new SettingsDialog(fragment, 4, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 8: {
                SettingsDialog dialog = new SettingsDialog(fragment, 5, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 9: {
                // Kinds 9 and 21 push the same NotificationsSettingsActivity screen.
                fragment.presentFragment(new NotificationsSettingsActivity());
                break;
            }
            case 10: {
                SettingsDialog dialog = new SettingsDialog(fragment, 9, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 11: {
                SettingsDialog dialog = new SettingsDialog(fragment, 6, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 12: {
                SettingsDialog dialog = new SettingsDialog(fragment, 7, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 13: {
                SettingsDialog dialog = new SettingsDialog(fragment, 10, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 14: {
                SettingsDialog dialog = new SettingsDialog(fragment, 12, false);
                dialog.prepare();
                fragment.showDialog(dialog);
                break;
            }
            case 15: {
                // Kind 15 pushes an OptionsFragment without configuring it.
                fragment.presentFragment(new OptionsFragment());
                break;
            }
            case 16: {
                OptionsFragment optionsFragment = new OptionsFragment();
                // The fragment is presented first and only then given its flags; kinds 16, 20 and
                // 25 set flags without setting a group.
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlags(3);
                break;
            }
            case 17: {
                // Kinds 17 and 28 push a ContentFragment, built with 0 and with 1.
                fragment.presentFragment(new ContentFragment(0));
                break;
            }
            case 18: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                // Kinds 18 and 19 use group 3 with flags 1 and 2, which add up to 3.
                optionsFragment.setFlagGroup(3);
                optionsFragment.setFlags(1);
                break;
            }
            case 19: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlagGroup(3);
                optionsFragment.setFlags(2);
                break;
            }
            case 20: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlags(28700);
                break;
            }
            case 21: {
                fragment.presentFragment(new NotificationsSettingsActivity());
                break;
            }
            case 22: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                // Kinds 22 to 24 use group 28700 with flags 16388, 8200 and 4112, which add up to
                // 28700; kind 20 sets 28700 itself as its flags.
                optionsFragment.setFlagGroup(28700);
                optionsFragment.setFlags(16388);
                break;
            }
            case 23: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlagGroup(28700);
                optionsFragment.setFlags(8200);
                break;
            }
            case 24: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlagGroup(28700);
                optionsFragment.setFlags(4112);
                break;
            }
            case 25: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlags(360928);
                break;
            }
            case 26: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                // Kinds 26, 27 and the default branch use group 360928 with flags 32, 64 and 128;
                // kind 25 sets 360928 itself as its flags.
                optionsFragment.setFlagGroup(360928);
                optionsFragment.setFlags(32);
                break;
            }
            case 27: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlagGroup(360928);
                optionsFragment.setFlags(64);
                break;
            }
            case 28: {
                fragment.presentFragment(new ContentFragment(1));
                break;
            }
            // Reached by kind 29 and by every value outside 0 to 28.
            default: {
                OptionsFragment optionsFragment = new OptionsFragment();
                fragment.presentFragment(optionsFragment);
                optionsFragment.setFlagGroup(360928);
                optionsFragment.setFlags(128);
                break;
            }
        }
    }
}
