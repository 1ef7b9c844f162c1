package org.telegram.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startsFromTheManifestWithTheFragmentStackOnScreen() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertSame(activity, LaunchActivity.instance);
        assertNotNull(ApplicationLoader.applicationContext);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getActionBarLayout(), content.getChildAt(0));
    }
}
