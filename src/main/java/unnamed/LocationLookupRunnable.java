/*
 * Looks up a business address and then opens a chat fragment, as two steps of one Runnable class.
 * The type-1 step geocodes the fragment's address with the platform Geocoder in the current locale
 * and, on a match, puts a channel location with its coordinates on the chat fragment. It then
 * posts a type-0 step to the UI thread, which dismisses the dialog and presents the chat fragment.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class LocationLookupRunnable implements Runnable {
    public final byte type;
    public final BusinessLocationFragment fragment;
    public final ChatFragment2 chatFragment;
    public final AlertDialog dialog;

    /**
     * Argument order picks the step: the dialog before the chat fragment builds the type-0 step.
     */
    public LocationLookupRunnable(final BusinessLocationFragment fragment, final AlertDialog dialog, final ChatFragment2 chatFragment) {
        super();
        this.type = 0;
        this.fragment = fragment;

        this.dialog = dialog;

        this.chatFragment = chatFragment;
    }

    /**
     * The chat fragment before the dialog builds the type-1 lookup step.
     */
    public LocationLookupRunnable(final BusinessLocationFragment fragment, final ChatFragment2 chatFragment, final AlertDialog dialog) {
        super();
        this.type = 1;
        this.fragment = fragment;

        this.chatFragment = chatFragment;

        this.dialog = dialog;
    }

    @Override
    public final void run() {
        byte type = this.type;
        AlertDialog dialog = this.dialog;
        ChatFragment2 chatFragment = this.chatFragment;
        BusinessLocationFragment fragment = this.fragment;
        switch (type) {
            case 0:
                dialog.dismiss();
                fragment.presentFragment(chatFragment);
                return;
            default:
                try {
                    // Asks for at most one match.
                    List<Address> addresses = new Geocoder(fragment.getParentActivity(), LocaleController.getInstance().currentLocale)
                            .getFromLocationName(fragment.address, 1);
                    // No match leaves chatFragment.location as it was.
                    if (!addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        TLRPC.TL_channelLocation location = new TLRPC.TL_channelLocation();
                        location.address = fragment.address;
                        TLRPC.TL_geoPoint geoPoint = new TLRPC.TL_geoPoint();
                        location.geo_point = geoPoint;
                        geoPoint.lat = address.getLatitude();
                        location.geo_point._long = address.getLongitude();
                        chatFragment.location = location;
                    }
                } catch (Exception e) {
                    // A failed lookup is only logged; the chat still opens.
                    Logger2.log(e);
                }
                // Back on the UI thread, close the dialog and open the chat.
                AndroidUtilities.runOnUIThread(new LocationLookupRunnable(fragment, dialog, chatFragment));
                return;
        }
    }
}
