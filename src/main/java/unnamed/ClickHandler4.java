/*
 * A single click listener whose action is fixed by the kind byte given at construction; onClick
 * switches on it, and each case is self-contained, sharing no state with the others. The actions
 * cover toggling a check view, clearing logs, opening links in an external app, presenting wallet
 * or premium screens on the last fragment, and controlling MediaController playback and seeking.
 * Kinds 5, 6, 7, 10, 16, 17 and 19 do nothing beyond at most reading a static field.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.Components.FragmentContextView;
import org.telegram.ui.ExternalActionActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.ProfileActivity;

public final class ClickHandler4 implements View.OnClickListener {

    public final byte kind;

    public ClickHandler4(byte kind) {
        this.kind = kind;
    }

    /**
     * The owner argument is not stored, so this constructor yields the same listener as the
     * one-argument form.
     */
    public ClickHandler4(Object owner, byte kind) {
        this.kind = kind;
    }
    private final void onPrimaryClick(View v) {}
    private final void onSecondaryClick(View v) {}
    private final void onTertiaryClick(View v) {}
    private final void onQuaternaryClick(View v) {}
    private final void onQuinaryClick(View v) {}
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 20: {
                {
                    // The clicked view must be an OverlayRenderer2, or the cast throws. Having no
                    // return, this case falls through into case 19, which just returns.
                    final var t = ((OverlayRenderer2) v);
                    t.setChecked(!t.isChecked(), true);
                }
            }
            case 19: {
                return;
            }
            case 18: {
                {
                    final int ignored = SafeModeActivity.k0;
                    Logger2.clearLogs();
                }
                return;
            }
            case 17: {
                return;
            }
            case 16: {
                return;
            }
            case 15: {
                {
                    final RectF rectF = ProfileActivity.tempRect;
                    // If no installed app can handle the view intent, startActivity throws
                    // ActivityNotFoundException; it is logged here instead of propagating out of
                    // the click.
                    try {
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fragment.com")));
                    } catch (ActivityNotFoundException e) {
                        Logger2.logError(e);
                    }
                }
                return;
            }
            case 14: {
                {
                    try {
                        // The address comes from a localized string resource, so the opened link
                        // can differ with the app language; a missing handler is logged as in case
                        // 15.
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LocaleController.getString(2131745399, null))));
                    } catch (ActivityNotFoundException e) {
                        Logger2.logError(e);
                    }
                }
                return;
            }
            case 13: {
                // Kinds 9 and 13 make the identical call on the PhotoViewer singleton.
                PhotoViewer.getInstance().b(1, 0, 0, false);
                return;
            }
            case 12: {
                {
                    // Kinds 11 and 12 both need a current fragment to present from; with none, the
                    // click is ignored.
                    final var t = LaunchActivity.getLastFragment();
                    if (t == null) return;
                    t.presentFragment(new WalletFragment());
                }
                return;
            }
            case 11: {
                {
                    final var t = LaunchActivity.getLastFragment();
                    if (t == null) return;
                    t.presentFragment(new WalletFragment());
                }
                return;
            }
            case 10: {
                {
                    final var t = LaunchActivity.TAG;
                }
                return;
            }
            case 9: {
                PhotoViewer.getInstance().b(1, 0, 0, false);
                return;
            }
            case 8: {
                {
                    final float[] ignored = FragmentContextView.t1;
                    // Whatever V0 holds is released with releasePlayer(false) before r0 and i run.
                    // Then, if L0 is set, event 151 is posted on that message's account's
                    // NotificationCenter with its id; L0 is read again for the id, giving 0 if it
                    // is null by then.
                    final var mediaController = MediaController.getInstance();
                    final var player = mediaController.V0;
                    if (player != null) {
                        player.releasePlayer(false);
                    }
                    mediaController.r0();
                    mediaController.i();
                    final var message = mediaController.L0;
                    if (message != null) {
                        final var center = NotificationCenter.getInstance(message.account);
                        final int counter = NotificationCenter.totalEvents;
                        final var current = mediaController.L0;
                        center.postNotification(151, current != null ? current.getId() : 0);
                    }
                }
                return;
            }
            case 7: {
                return;
            }
            case 6: {
                return;
            }
            case 5: {
                {
                    final ArrayList list = ExternalActionActivity.N;
                }
                return;
            }
            case 4: {
                SettingsStore.update(false, null);
                return;
            }
            case 3: {
                // The premium preview opens with the source tag "contact", again only when a last
                // fragment exists.
                final var t = LaunchActivity.getLastFragment();
                if (t == null) return;
                t.presentFragment(new PremiumPreviewFragment(0, "contact"));
                return;
            }
            case 2: {
                // Nothing happens while R0 is set; otherwise the result of H() decides whether W
                // or V is applied to L0.
                if (!org.telegram.messenger.MediaController.getInstance().R0) {
                    if (org.telegram.messenger.MediaController.getInstance().H()) {
                        org.telegram.messenger.MediaController.getInstance().W(org.telegram.messenger.MediaController.getInstance().L0);
                    } else {
                        org.telegram.messenger.MediaController.getInstance().V(org.telegram.messenger.MediaController.getInstance().L0, true);
                    }
                }
                return;
            }
            case 1: {
                {
                    final var mediaController = MediaController.getInstance();
                    // Settings hold seconds, converted here to milliseconds. With backwardSeconds
                    // 10 at position 4000 ms, 4000 − 10000 = −6000, and Math.max clamps that to 0.
                    final int offset = -PlusSettings.backwardSeconds * 1000;
                    final var player = mediaController.z0;
                    if (player != null) {
                        player.seekTo(Math.max(0L, player.getCurrentPosition() + offset));
                    }
                }
                return;
            }
            case 0: {
                {
                    final var mediaController = MediaController.getInstance();
                    // Only the lower bound of 0 is clamped here; forward seeks add forwardSeconds
                    // × 1000 to the current position with no upper bound in this code.
                    final int offset = PlusSettings.forwardSeconds * 1000;
                    final var player = mediaController.z0;
                    if (player != null) {
                        player.seekTo(Math.max(0L, player.getCurrentPosition() + offset));
                    }
                }
                return;
            }
            default: {
                // Any kind outside 0 to 20 lands here: it hangs up the shared VoIP service when
                // one exists, otherwise it hides all VoIP PiP overlays.
                final var t = VoIPService.getSharedInstance();
                if (t != null) {
                    t.hangUp();
                } else {
                    VoipPipOverlay.hideAll();
                }
            }
        }
    }
}
