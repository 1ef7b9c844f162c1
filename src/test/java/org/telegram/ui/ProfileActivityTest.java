package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void opensForTheUserItNamesAndNotForNoPeer() {
        ProfileActivity profile = ProfileActivity.forUser(42L);
        assertTrue(profile.onFragmentCreate());
        assertEquals(42L, profile.userId);
        assertEquals(0L, profile.chatId);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(profile.createView(activity));
        assertNotNull(profile.actionBar);

        assertFalse(new ProfileActivity(new Bundle(), null).onFragmentCreate());
    }
}
