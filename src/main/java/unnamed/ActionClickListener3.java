/*
 * Click listener whose action byte chooses what happens to the fragment. A value of 0 finishes the
 * fragment, and any other value calls its performAction method.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener3 implements View.OnClickListener {

    public final byte action;
    public final BaseFragment2 target;

    public ActionClickListener3(BaseFragment2 fragmentHost, byte b) {
        this.action = b;
        this.target = fragmentHost;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        BaseFragment2 fragmentHost = this.target;
        switch (b) {
            case 0:
                fragmentHost.finishFragment();
                return;
            default:
                fragmentHost.performAction();
                return;
        }
    }
}
