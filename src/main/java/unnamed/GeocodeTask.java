/*
 * A runnable with three modes that turns coordinates into a location label for a cell. Mode 0 does
 * the blocking Geocoder lookup, stores the text in the LocationCell's addressText and posts a mode
 * 1 copy of itself to the UI thread. Mode 1 then records the coordinates, clears geocodingPending
 * and shows the emoji-processed text. Any other mode just passes the coordinates to a
 * LocationPickerCell, so layout must be of the type the mode expects.
 */
package unnamed;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.widget.FrameLayout;

import org.telegram.messenger.ApplicationLoader;

import java.util.HashSet;
import java.util.List;
import org.telegram.ui.Components.AnimatedTextView;

public final class GeocodeTask implements Runnable {

    public final byte mode;
    public final FrameLayout layout;
    public final double latitude;
    public final double longitude;

    public GeocodeTask(FrameLayout layout, double latitude, double longitude, byte mode) {
        this.mode = mode;
        this.layout = layout;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LocationCell owner = (LocationCell) layout;
                double latitude = this.latitude;
                double longitude = this.longitude;
                try {
                    List<Address> list = new Geocoder(ApplicationLoader.applicationContext, LocaleController.getInstance().currentLocale).getFromLocation(latitude, longitude, 1);
                    // No address found: fall back to the ocean name from AccountInstance with a
                    // fixed prefix, or an empty string when none is known.
                    if (list.isEmpty()) {
                        String ocean = AccountInstance.getOceanName(longitude, latitude);
                        if (ocean == null) {
                            owner.addressText = "";
                        } else {
                            owner.addressText = "\uD83C\uDF0A " + ocean;
                        }
                    } else {
                        Address add = list.get(0);
                        StringBuilder sb = new StringBuilder();

                        // The set drops duplicate parts, and nulls collapse to one entry that
                        // isEmpty skips; HashSet order is not insertion order, so the parts may
                        // appear in any order. For sub-admin area X, admin area Y, locality Y and
                        // country Z the text has three parts, such as X, Y, Z.
                        HashSet<String> adds = new HashSet<>();
                        adds.add(add.getSubAdminArea());
                        adds.add(add.getAdminArea());
                        adds.add(add.getLocality());
                        adds.add(add.getCountryName());

                        for (String s : adds) {
                            if (!TextUtils.isEmpty(s)) {
                                if (sb.length() > 0) {
                                    sb.append(", ");
                                }
                                sb.append(s);
                            }
                        }

                        owner.addressText = sb.toString();

                        String string = AccountInstance.getCountryEmoji(add.getCountryCode());
                        // A flag is prepended only when a country emoji exists for the code and
                        // EmojiStore also returns one for it.
                        if (string != null && EmojiStore.getEmoji(string) != null) {
                            owner.addressText = string + " " + ((CharSequence) owner.addressText);
                        }
                    }
                } catch (Exception e) {
                }
                // Posted even after a failed lookup, so the pending flag is always cleared and
                // whatever addressText holds is shown.
                AndroidUtilities.runOnUIThread(new GeocodeTask(owner, latitude, longitude, (byte) 1));
                break;
            }
            case 1: {
                LocationCell owner = (LocationCell) layout;
                double latitude = this.latitude;
                double longitude = this.longitude;
                owner.cellLatitude = latitude;
                owner.cellLongitude = longitude;
                owner.geocodingPending = false;
                CharSequence addressText = owner.addressText;
                AnimatedTextView textView = owner.textView;
                // Emoji in the label are converted using the text view's paint font metrics, and
                // the result is stored back before display.
                owner.addressText = Emoji.replaceEmoji(addressText, textView.getPaint().getFontMetricsInt(), false, null, 0);
                textView.setText(owner.addressText, false);
                break;
            }
            default: {
                ((LocationPickerCell) layout).setLocation(latitude, longitude);
                break;
            }
        }
    }
}
