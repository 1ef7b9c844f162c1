package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The screen that shows a location message's place, written in plain form from what its callers
 * use (LocationActionRunnable, LocationMenuCallback, LocationStoriesCallback, FragmentScrollListener):
 * an action bar with a back button and a menu (open in a maps app, share, directions, map type) over
 * a list whose first row is the map. The map is a plain stand-in for the maps renderer
 * (LocationMap below): it shows the chosen map type as a solid colour and holds overlay views.
 * The real screen's nearby places, stories sheet and proximity-alert sheet are not written; the
 * members that stand for them hold what callers store.
 * Other files use the name ChatFragment2 for unrelated classes (DownloadsFragment's click listener,
 * VideoHost's and GroupCallDialog's group-call statics, SelectableRichText's base); this is not them.
 */
public class ChatFragment2 extends BaseFragment {
    /** Map types: 0 plain map, 1 satellite, 2 hybrid. */
    public static final int MAP_TYPE_NORMAL = 0;
    public static final int MAP_TYPE_SATELLITE = 1;
    public static final int MAP_TYPE_HYBRID = 2;

    /** The location message whose place is shown. */
    public MessageObject messageObject;

    public RecyclerListView recyclerView;
    public ListAdapter adapter;
    /** The header row above the place's stories; it shows how many there are. */
    public TextView titleView;
    /** The stories shown at this place, null while none are open. */
    public StoriesSheet sheet;

    /** The map view, and the map once it is ready (the stand-in is ready as soon as it is made). */
    public LocationMap mapView;
    public LocationMap map;
    /** An overlay on the map that is to be removed. */
    public View pendingOverlay;

    /** The chat whose proximity alert the screen edits, its radius in metres (0 for none), the sheet
     * where a new radius is picked and the circle that shows it on the map. */
    public long proximityTarget;
    public int proximityRadius;
    public boolean proximityUpdating;
    public ProximitySheet proximitySheet;
    public ProximityCircle proximityCircle;

    /** List scrolling state, read and kept by FragmentScrollListener. */
    public boolean scrolling;
    public boolean keyboardShown;
    public boolean hideKeyboardOnDrag;
    public Object pendingScrollItem;
    public int pendingScrollOffset;

    public ChatFragment2(MessageObject messageObject) {
        this.messageObject = messageObject;
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        actionBar.setTitle(LocaleController.getString(R.string.AttachLocation));
        actionBar.setActionBarMenuOnItemClick(new LocationMenuCallback(this));
        ActionBarMenu other = actionBar.createMenu().addItem(0, R.drawable.ic_ab_other);
        other.addSubItem(1, LocaleController.getString(R.string.OpenInMaps));
        other.addSubItem(5, LocaleController.getString(R.string.ShareLocation));
        other.addSubItem(6, LocaleController.getString(R.string.GetDirections));
        other.addSubItem(2, LocaleController.getString(R.string.MapTypeNormal));
        other.addSubItem(3, LocaleController.getString(R.string.MapTypeSatellite));
        other.addSubItem(4, LocaleController.getString(R.string.MapTypeHybrid));

        mapView = new LocationMap(context);
        mapView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(300)));
        map = mapView;
        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor(Theme.keyWindowBackgroundWhiteBlackText));
        titleView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout frameLayout = new FrameLayout(context);
        recyclerView = new RecyclerListView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FragmentScrollListener(this, (byte) 1));
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        fragmentView = frameLayout;
        refreshLocation();
        return fragmentView;
    }

    /** The message's point, or null when the message has none. */
    public TLRPC.GeoPoint getGeoPoint() {
        if (messageObject == null || messageObject.messageOwner == null || messageObject.messageOwner.media == null) {
            return null;
        }
        return messageObject.messageOwner.media.geo;
    }

    /** Shows the message's point as the action bar's subtitle. */
    public void refreshLocation() {
        TLRPC.GeoPoint geo = getGeoPoint();
        if (actionBar != null && geo != null) {
            actionBar.setSubtitle(String.format(Locale.US, "%.6f, %.6f", geo.lat, geo._long));
        }
    }

    /** The plain form keeps no map state beyond the type, which setMapType applies at once. */
    public void refreshMapState() {
    }

    /** The plain form lists no nearby places. */
    public void refreshPlaces() {
    }

    /** The plain form's menu rows show no check, so there is no selection to move. */
    public void updateMapTypeSelection() {
    }

    /** The map is the list's first row and scrolls with it, so nothing is laid out again. */
    public void onListScrolled(boolean animated) {
    }

    /** The height hidden under the list at the map's bottom: none, the map is a row of the list. */
    public int getBottomPadding() {
        return 0;
    }

    /** Shares the point as a geo link through the system's share sheet. live: a live location is
     * asked for; the plain form shares the message's point either way. */
    public void shareLocation(boolean live) {
        TLRPC.GeoPoint geo = getGeoPoint();
        if (geo == null || getParentActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, geoUri(geo));
        getParentActivity().startActivity(Intent.createChooser(intent, LocaleController.getString(R.string.ShareLocation)));
    }

    /** Opens a maps app at the given point, the message's point when null, for directions. */
    public void openDirections(TLRPC.GeoPoint target) {
        TLRPC.GeoPoint geo = target != null ? target : getGeoPoint();
        if (geo == null || getParentActivity() == null) {
            return;
        }
        try {
            getParentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri(geo))));
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private static String geoUri(TLRPC.GeoPoint geo) {
        String point = String.format(Locale.US, "%.6f,%.6f", geo.lat, geo._long);
        return "geo:" + point + "?q=" + point;
    }

    public LocationController getLocationController() {
        return LocationController.getInstance(currentAccount);
    }

    /** The rows: the map, then the stories header while the place has stories. */
    public class ListAdapter extends RecyclerListView.SelectionAdapter {
        public boolean hasStories;

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public int getItemCount() {
            return hasStories ? 2 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? mapView : titleView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Stand-in for the maps renderer: no tiles are drawn; the map type shows as a solid colour
     * (a light grey map, a dark green satellite view, an olive hybrid), and overlays are child views.
     */
    public static class LocationMap extends FrameLayout {
        public int mapType = MAP_TYPE_NORMAL;

        public LocationMap(Context context) {
            super(context);
            setMapType(MAP_TYPE_NORMAL);
        }

        public void setMapType(int type) {
            mapType = type;
            setBackgroundColor(type == MAP_TYPE_SATELLITE ? Color.rgb(0x2e, 0x4a, 0x2e)
                    : type == MAP_TYPE_HYBRID ? Color.rgb(0x6b, 0x6e, 0x3a) : Color.rgb(0xe8, 0xe6, 0xe0));
        }

        public void removeOverlay(View overlay) {
            removeView(overlay);
        }
    }

    /** A circle on the map around the shared point, its radius in metres. */
    public static class ProximityCircle extends View {
        public int radius;

        public ProximityCircle(Context context) {
            super(context);
        }

        /** Sets the circle's radius in metres. */
        public void sendDoubleTransaction(int radius) {
            this.radius = radius;
            invalidate();
        }

        /** Takes the circle off the map. */
        public void unregisterListener() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }

    /** The sheet where a proximity-alert radius is picked; radiusSet tells whether one was picked. */
    public static class ProximitySheet {
        public boolean radiusSet;

        public boolean getRadiusSet() {
            return radiusSet;
        }
    }

    /** The stories shown at a place: the kind of each story. */
    public static class StoriesSheet {
        public final ArrayList<Integer> itemTypes = new ArrayList<>();

        /** How many stories of the given kind the sheet holds. */
        public int countItems(int type) {
            int count = 0;
            for (int i = 0; i < itemTypes.size(); i++) {
                if (itemTypes.get(i) == type) {
                    count++;
                }
            }
            return count;
        }
    }

    /** An account's proximity alerts: the radius in metres set for each chat. */
    public static class LocationController {
        private static final HashMap<Integer, LocationController> instances = new HashMap<>();
        public final HashMap<Long, Integer> proximity = new HashMap<>();

        public static synchronized LocationController getInstance(int account) {
            LocationController controller = instances.get(account);
            if (controller == null) {
                controller = new LocationController();
                instances.put(account, controller);
            }
            return controller;
        }

        /** Sets the alert radius for the chat; 0 turns the alert off. notify: whether the change is
         * to be told; the plain form has no one to tell. */
        public void setProximity(int radius, long dialogId, boolean notify) {
            if (radius > 0) {
                proximity.put(dialogId, radius);
            } else {
                proximity.remove(dialogId);
            }
        }
    }
}
