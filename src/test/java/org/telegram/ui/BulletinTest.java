package org.telegram.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.Components.Bulletin;

@RunWith(RobolectricTestRunner.class)
public class BulletinTest {

    @Test
    public void showsOverTheContainerAndHidesAfterItsDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        TextView notice = new TextView(activity);
        Bulletin bulletin = Bulletin.makeForContainer(container, notice, Bulletin.DURATION_SHORT).show();
        assertSame(container, notice.getParent());
        assertSame(bulletin, Bulletin.current);
        ShadowLooper.idleMainLooper(Bulletin.DURATION_SHORT + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(notice.getParent());
        assertNull(Bulletin.current);
    }
}
