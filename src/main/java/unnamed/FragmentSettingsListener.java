/*
 * Keeps four indexed settings values in the owner's layout state and finishes the owner fragment
 * on any dialog action. A value change that turns a field on from zero, or off to zero, swaps in a
 * copied state. That copy goes to the container, and the layout is refreshed before the field is
 * written. Every change then posts a global layout notification and redraws the container. The
 * other callbacks do nothing or return 0.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.AlertDialog;

public final class FragmentSettingsListener implements ChangeListener, ValueListener {

    public final byte type;
    public final ExpandableController owner;

    public FragmentSettingsListener(ExpandableController owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int value, int index, boolean updateStorage) {
        ExpandableController owner = this.owner;
        // Indexes 0 to 3 select the first to fourth value; any other index writes nothing but
        // still posts the notification and invalidates.
        switch (index) {
            default:
                break;
            case 0:
                LayoutState2 localInstance = owner.layoutState;
                int oldFirst = localInstance.firstValue;
                if (oldFirst != value) {
                    // Only a crossing of zero rebuilds: old 5 to new 0, or 0 to 3, copies the
                    // state, while 5 to 3 just overwrites the field in place.
                    if (oldFirst == 0 || value == 0) {
                        owner.layoutState = localInstance.copy();
                        owner.container.setLayoutState(owner.layoutState, true);
                        owner.refreshLayout();
                    }
                }
                // Written after the container has received the state, so the value lands on
                // owner.layoutState, which is the fresh copy if one was made.
                owner.layoutState.firstValue = value;
                break;
            case 1:
                localInstance = owner.layoutState;
                int oldSecond = localInstance.secondValue;
                if (oldSecond != value) {
                    if (oldSecond == 0 || value == 0) {
                        owner.layoutState = localInstance.copy();
                        owner.container.setLayoutState(owner.layoutState, true);
                        owner.refreshLayout();
                    }
                }
                owner.layoutState.secondValue = value;
                break;
            case 2:
                localInstance = owner.layoutState;
                int oldThird = localInstance.thirdValue;
                if (oldThird != value) {
                    if (oldThird == 0 || value == 0) {
                        owner.layoutState = localInstance.copy();
                        owner.container.setLayoutState(owner.layoutState, true);
                        owner.refreshLayout();
                    }
                }
                owner.layoutState.thirdValue = value;
                break;
            case 3: {
                localInstance = owner.layoutState;
                int oldFourth = localInstance.fourthValue;
                if (oldFourth != value) {
                    if (oldFourth == 0 || value == 0) {
                        owner.layoutState = localInstance.copy();
                        owner.container.setLayoutState(owner.layoutState, true);
                        owner.refreshLayout();
                    }
                }
                owner.layoutState.fourthValue = value;
                break;
            }
        }
        // Posted for every call, including unchanged values and unknown indexes.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.LAYOUT_CHANGED);
        owner.container.invalidate();
    }

    @Override
    public void onToggle(boolean pressed) {
    }

    @Override
    public int getFlags(int index) {
        return 0;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onAction(AlertDialog dialog, int action) {
        // Both branches finish the fragment, so the type does not change the outcome.
        byte type = this.type;
        switch (type) {
            case 0:
                this.owner.finishFragment();
                return;
            default:
                this.owner.finishFragment();
        }
    }

}
