/*
 * Handles the action-bar menu of a location screen. It can close the fragment, open the message's
 * geo point in an external VIEW intent, share the location, open directions, or switch the map
 * type.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.telegram.tgnet.TLRPC;

public final class LocationMenuCallback extends Callback8 {
    public final ChatFragment2 fragment;

    public LocationMenuCallback(ChatFragment2 chatActivity) {
        this.fragment = chatActivity;
    }

    @Override
    public final void onAction(int i) {
        final ChatFragment2 chatFragment2 = this.fragment;
        if (i == -1) {
            chatFragment2.finishFragment();
            return;
        }
        // Any failure while reading the geo point or starting the activity is logged, and the menu
        // action ends without rethrowing.
        if (i == 1) {
            try {
                final TLRPC.GeoPoint geoPoint = chatFragment2.messageObject.messageOwner.media.geo;
                double latitude = geoPoint.lat;
                double longitude = geoPoint._long;
                chatFragment2.getParentActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("" + latitude + "," + longitude + "" + latitude + "," + longitude)));
                return;
            } catch (Exception e) {
                Logger2.error(e);
                return;
            }
        }
        if (i == 5) {
            chatFragment2.shareLocation(false);
        } else if (i == 6) {
            chatFragment2.openDirections(null);
        } else if (i == 2 || i == 3 || i == 4) {
            // Map-type actions are ignored until a map view exists.
            if (chatFragment2.mapView == null) {
                return;
            }
            chatFragment2.updateMapTypeSelection();
            // Action 3 selects satellite, action 4 hybrid, and action 2 normal. Ids not handled
            // above do nothing.
            chatFragment2.mapView.setMapType(i != 3 ? i == 4 ? ChatFragment2.MAP_TYPE_HYBRID : ChatFragment2.MAP_TYPE_NORMAL : ChatFragment2.MAP_TYPE_SATELLITE);
        }
    }
}
