/*
 * A failure listener for two sends that differ only in the logged message. Type 0 reports the
 * answer send and any other type the token send. Both clear the host button's loading state.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureNotifier implements OnFailureListener {
    public final byte type;
    public final ActionButton loadingHost;

    public FailureNotifier(ActionButton host, byte id) {
        this.type = id;
        this.loadingHost = host;
    }

    @Override
    public final void onFailure(Exception e) {
        byte type = this.type;
        ActionButton host = this.loadingHost;
        switch (type) {
            case 0:
                Logger2.d("wear-auth: /answer send failed: " + e.getMessage());
                host.setLoading(false);
                return;
            default:
                Logger2.d("wear-auth: /token send failed: " + e.getMessage());
                host.setLoading(false);
                return;
        }
    }
}
