/*
 * Forwards each cri callback to the current delegate and ignores calls while it is null. The
 * methods are synchronized, so forwarded calls on one instance never run concurrently.
 */
package unnamed;

import android.view.View;

public final class DelegatingListener implements cri {
    public cri delegate;

    @Override
    public final synchronized void b(View view) {
        cri delegate = this.delegate;
        if (delegate != null) {
            delegate.b(view);
        }
    }

    @Override
    public final synchronized void zzb() {
        cri delegate = this.delegate;
        if (delegate != null) {
            delegate.zzb();
        }
    }

    @Override
    public final synchronized void zzc() {
        cri delegate = this.delegate;
        if (delegate != null) {
            delegate.zzc();
        }
    }
}
