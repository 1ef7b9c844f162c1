package unnamed;

import android.net.Uri;

public interface MediaLoadCallback {
    void onFinished();

    boolean onLoad(Uri uri, AlertDialogBuilder attempt, boolean z);
}
