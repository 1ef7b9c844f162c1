package unnamed;

import android.view.View;

/** Listener told of a view (b) and of two further events (zzb, zzc). */
public interface cri {
    void b(View view);

    void zzb();

    void zzc();
}
