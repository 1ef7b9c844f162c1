package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Test
    public void theBackItemClosesTheShownViewer() {
        PhotoViewer viewer = PhotoViewer.getInstance();
        assertSame(viewer, PhotoViewer.getInstance());
        assertSame(viewer.containerView, viewer.photoContainer.getParent());
        viewer.isVisible = true;
        viewer.containerView.setVisibility(View.VISIBLE);
        viewer.onItemClick(-1);
        assertFalse(viewer.isVisible());
        assertEquals(View.GONE, viewer.containerView.getVisibility());
        assertEquals(0.0f, viewer.transitionProgress, 0.0f);
    }
}
