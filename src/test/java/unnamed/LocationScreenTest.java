/*
 * Opens the location screen ChatFragment2 inside an ActionBarLayout on a Robolectric activity. The
 * tests drive its menu callback, the LocationActionRunnable modes that act on its overlay,
 * proximity alert and radius sheet, and the LocationStoriesCallback that builds the stories
 * header. Several checks run the main looper first, because the screen posts those view changes
 * rather than making them at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class LocationScreenTest {

    /**
     * Set by open() and read later for started intents and the fragment stack.
     */
    private Activity activity;
    private ActionBarLayout layout;

    /**
     * Builds a geo message at 51.5, -0.25 and presents the screen over a blank base fragment. Each
     * presentFragment must return true, otherwise the screen never attaches.
     */
    private ChatFragment2 open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ActionBarLayout(activity);
        activity.setContentView(layout);
        // The base fragment gives back navigation somewhere to return to, and the final stack size
        // of 1 depends on it.
        assertTrue(layout.presentFragment(new BaseFragment() { }));
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.media = new TLRPC.TL_messageMediaGeo();
        message.media.geo = new TLRPC.TL_geoPoint();
        // These coordinates appear with six decimals in the geo URIs checked below.
        message.media.geo.lat = 51.5;
        message.media.geo._long = -0.25;
        ChatFragment2 screen = new ChatFragment2(new MessageObject(0, message, false, false));
        assertTrue(layout.presentFragment(screen));
        return screen;
    }

    /** The menu switches the map's type, shares the point, asks a maps app for directions, and the back button closes the screen. */
    @Test
    public void theMenuActsOnTheMap() {
        ChatFragment2 screen = open();
        // The menu listener is called directly with item ids instead of through taps.
        Callback8 menu = screen.actionBar.menuOnItemClick;

        // Ids 3, 4 and 2 select the satellite, hybrid and normal map types.
        menu.onAction(3);
        assertEquals(ChatFragment2.MAP_TYPE_SATELLITE, screen.mapView.mapType);
        menu.onAction(4);
        assertEquals(ChatFragment2.MAP_TYPE_HYBRID, screen.mapView.mapType);
        menu.onAction(2);
        assertEquals(ChatFragment2.MAP_TYPE_NORMAL, screen.mapView.mapType);

        // Id 5 starts a chooser that wraps a send intent; its text is a geo URI using the point
        // both as the location and as the query.
        menu.onAction(5);
        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("geo:51.500000,-0.250000?q=51.500000,-0.250000", send.getStringExtra(Intent.EXTRA_TEXT));
        // Id 6 starts an ACTION_VIEW on the same geo URI.
        menu.onAction(6);
        Intent directions = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo:51.500000,-0.250000?q=51.500000,-0.250000", directions.getDataString());

        // Id -1 is the back button; the screen is popped, leaving only the base fragment.
        menu.onAction(-1);
        assertEquals(1, layout.getFragmentStack().size());
    }

    /** The pending overlay leaves the map once (other codes repost that removal); switching the alert off clears the chat's radius. */
    @Test
    public void overlayAndAlertActions() {
        ChatFragment2 screen = open();
        View overlay = new View(activity);
        screen.map.addView(overlay);
        screen.pendingOverlay = overlay;
        // Mode 7 only posts the removal, so the overlay is still attached until the looper runs.
        new LocationActionRunnable(screen, (byte) 7).run();
        assertSame(screen.map, overlay.getParent());
        // Running the queued task detaches the overlay and clears pendingOverlay.
        ShadowLooper.idleMainLooper();
        assertNull(overlay.getParent());
        assertNull(screen.pendingOverlay);

        screen.proximityTarget = 55;
        // Stores an alert for chat 55, the same id as proximityTarget, so mode 3 has an entry to
        // clear.
        screen.getLocationController().setProximity(300, 55, false);
        screen.proximityUpdating = true;
        // Mode 3 removes that chat's entry from the controller's proximity map and clears the
        // updating flag.
        new LocationActionRunnable(screen, (byte) 3).run();
        assertFalse(screen.getLocationController().proximity.containsKey(55L));
        assertFalse(screen.proximityUpdating);
    }

    /** Closing the radius sheet without a pick shows the stored radius again, or takes the circle off the map when there is none; a pick leaves the circle. */
    @Test
    public void closingTheRadiusSheet() {
        ChatFragment2 screen = open();
        // A circle at 900 stands for the radius being dragged, while proximityRadius 200 is the
        // stored one.
        ChatFragment2.ProximityCircle circle = new ChatFragment2.ProximityCircle(activity);
        screen.map.addView(circle);
        circle.radius = 900;
        screen.proximityCircle = circle;
        screen.proximityRadius = 200;
        screen.proximitySheet = new ChatFragment2.ProximitySheet();
        // With no pick, mode 4 resets the circle to the stored 200 and drops the sheet.
        new LocationActionRunnable(screen, (byte) 4).run();
        assertEquals(200, circle.radius);
        assertNull(screen.proximitySheet);

        circle.radius = 900;
        screen.proximitySheet = new ChatFragment2.ProximitySheet();
        // radiusSet marks a pick, so the circle keeps 900 and stays the screen's circle.
        screen.proximitySheet.radiusSet = true;
        new LocationActionRunnable(screen, (byte) 4).run();
        assertEquals(900, circle.radius);
        assertSame(circle, screen.proximityCircle);

        // With a stored radius of 0 and no pick, closing removes the circle view from the map and
        // clears the field.
        screen.proximityRadius = 0;
        screen.proximitySheet = new ChatFragment2.ProximitySheet();
        new LocationActionRunnable(screen, (byte) 4).run();
        assertNull(circle.getParent());
        assertNull(screen.proximityCircle);
    }

    /** The stories header counts the place's stories and is a row of the list only while there are some. */
    @Test
    public void storiesHeaderFollowsTheStories() {
        ChatFragment2 screen = open();
        // Two entries of type 8 and one of type 3; the expected count of 2 shows that only type 8
        // entries are counted.
        screen.sheet = new ChatFragment2.StoriesSheet();
        screen.sheet.itemTypes.add(8);
        screen.sheet.itemTypes.add(8);
        screen.sheet.itemTypes.add(3);
        LocationStoriesCallback callback = new LocationStoriesCallback(screen);

        // onHide posts its update, so the looper runs before the title and the header's place in
        // the recycler view are checked.
        callback.onHide();
        ShadowLooper.idleMainLooper();
        assertEquals("2 location stories", screen.titleView.getText().toString());
        assertSame(screen.recyclerView, screen.titleView.getParent());

        // With no sheet the count is 0, and the header leaves the list, which then has one child.
        screen.sheet = null;
        callback.onHide();
        ShadowLooper.idleMainLooper();
        assertEquals("0 location stories", screen.titleView.getText().toString());
        assertEquals(1, screen.recyclerView.getChildCount());
    }

    /** Scrolling the list adds up the distance while an item is pending; once the list settles the item is dropped. */
    @Test
    public void scrollingTracksThePendingItem() {
        ChatFragment2 screen = open();
        screen.sheet = new ChatFragment2.StoriesSheet();
        screen.sheet.itemTypes.add(8);
        // Adds the header, then measures and lays out the list at 300 by 200 so scrollBy reaches
        // its scroll listener.
        new LocationStoriesCallback(screen).onHide();
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 300, 200);

        // No item is pending yet, so the 20-pixel scroll is not counted.
        screen.recyclerView.scrollBy(0, 20);
        assertEquals(0, screen.pendingScrollOffset);
        screen.pendingScrollItem = new Object();
        // With an item pending, the 30-pixel scroll adds to pendingScrollOffset.
        screen.recyclerView.scrollBy(0, 30);
        assertEquals(30, screen.pendingScrollOffset);

        // A smooth scroll sets scrolling. Running the looper for a second lets the scroll finish,
        // and settling clears the pending item.
        screen.recyclerView.smoothScrollBy(0, 10);
        assertTrue(screen.scrolling);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(screen.scrolling);
        assertNull(screen.pendingScrollItem);
    }
}
