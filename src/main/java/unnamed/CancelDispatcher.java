/*
 * One cancel listener type serves many dialogs: the `kind` byte chosen at construction picks which
 * cancel action runs on `target`. The caller must pair each kind with a target of the matching
 * type, or the cast in that case throws `ClassCastException`. Any kind above 15 runs the default
 * `DispatchRunnable11`.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.firebase.appdistribution.impl.InstallActivity;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.web.HttpGetFileTask;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final Object target;
    public final byte kind;
    @Override public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case RECYCLE: ((TaskRunnable4) target).run(); break;
            case CONNECT: ((HttpGetFileTask) target).cancel(true); break;
            case INIT: AnimatedPage page = ((AnimatedPage) target);
                // If the page already has a `springAnimation`, `d()` is called on it before a new
                // `yec` replaces it. The new one gets the values 1.5 and 1500 and is then started
                // via `h()`.
                if (page.springAnimation != null) { page.springAnimation.d();}
                (page.springAnimation = new yec(page.animatedObject, yec.p, 0f)).m.a(1.5f);
                page.springAnimation.m.b(1500f);
                page.springAnimation.h();
                break;
            case BUTTON: ((View) target).setTag(null); break;
            // All three dialog fields are reset together, so the panel treats the dialog as
            // neither shown nor requested and keeps no reference to it.
            case DISCONNECT: PanelState state = (PanelState) target;
                state.dialogShowing = false; state.dialog = null; state.dialogRequested = false;
                break;
            case BUFFER: ((DiscussionGroupFragment) target).linkedChat = null; break;
            case TERMINATE: CommunityHolder holder = (CommunityHolder) target;
                // The pending network request is cancelled by its stored id. `requestId` is then
                // reset to 0 and the progress dialog reference dropped.
                ConnectionsManager.getInstance(holder.currentAccount).cancelRequest(holder.requestId, true);
                holder.progressDialog = null; holder.requestId = 0; break;
            case EVENT: StateHolder2 holder2 = (StateHolder2) target;
                holder2.dialogVisible = false; break;
            case FILTER: ((Toggleable) target).setActive(false); break;
            // Cancellation reaches the callback as a failure with the fixed code "AUTH_CANCELED".
            case KEEP_ALIVE: ((AuthCallback) target).onFailure("AUTH_CANCELED"); break;
            // A log entry is written first, then the install activity finishes.
            case BIND: InstallActivity activity = (InstallActivity) target;
                ReleaseLogger.log("InstallActivity", "Unknown sources dialog canceled");
                activity.finish(); break;
            case WAIT: ((Callback7) target).cancel(); break;
            case UPDATE: ((CancellationTokenSource) target).cancel(); break;
            case RELEASE: ((FlagHolder2) target).cancelled = true; break;
            case DESTROY: ActivityUtils.finish((Activity) target); break;
            case POOL: ((ProfileActivity) target).c7 = null; break;
            default: ((DispatchRunnable11) target).run(); break;
        }
    }
    /**
     * The target is kept untyped; each switch case casts it to the type it needs.
     */
    public CancelDispatcher(Object pos, byte index) { this.target = pos; this.kind = index; }
    private static final byte RECYCLE = 0, CONNECT = 1, INIT = 2, BUTTON = 3, DISCONNECT = 4, BUFFER = 5, TERMINATE = 6, EVENT = 7, FILTER = 8, KEEP_ALIVE = 9, BIND = 10, WAIT = 11, UPDATE = 12, RELEASE = 13, DESTROY = 14, POOL = 15;
}
