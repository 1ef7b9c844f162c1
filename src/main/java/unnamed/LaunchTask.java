/*
 * Runs one navigation or bookkeeping step for a peer id, chosen by a byte action code. Code 1, and
 * any unlisted code such as 2, opens ChatFragment3 for the id on top of the last fragment. Code 0
 * hands the id to MediaSource.a, and 3 removes it from PendingPeerRequests.ids. Code 4 opens a
 * ProfileActivity for the id with my_profile and open_gifts set.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.webrtc.MediaSource;

public final class LaunchTask implements Runnable {

    public final byte action;
    public final long peerId;

    public LaunchTask(byte action, long peerId) {
        this.action = action;
        this.peerId = peerId;
    }

    @Override
    public void run() {
        byte act = this.action;
        long id = this.peerId;
        switch (act) {
            default: {
                BaseFragment current = LaunchActivity.getLastFragment();
                // With no fragment on screen there is nothing to present on, so the task ends
                // silently; codes 1 and 4 do the same.
                if (current == null) {
                    break;
                }
                current.presentFragment(ChatFragment3.newInstance(id));
                break;
            }
            case (byte)0: {
                MediaSource.a(id);
                break;
            }
            case (byte)1: {
                BaseFragment current = LaunchActivity.getLastFragment();
                if (current == null) {
                    break;
                }
                final BaseFragment f = ChatFragment3.newInstance(id);
                current.presentFragment(f);
                break;
            }
            case (byte)3: {
                PendingPeerRequests.ids.remove(id);
                // Returning here ends run just as the break statements in the other cases do.
                return;
            }
            case (byte)4: {
                BaseFragment current = LaunchActivity.getLastFragment();
                if (current == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The id is passed under the "user_id" key, so this code expects a user id rather
                // than a chat id.
                bundle.putLong("user_id", id);
                bundle.putBoolean("my_profile", true);
                bundle.putBoolean("open_gifts", true);
                ProfileActivity f = new ProfileActivity(bundle, null);
                current.presentFragment(f);
                break;
            }
        }
    }
}
