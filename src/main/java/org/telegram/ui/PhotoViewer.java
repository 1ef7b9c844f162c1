package org.telegram.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.ApplicationLoader;

/**
 * The full-screen media viewer, one per process (getInstance). Its container holds the photo
 * container that the open and close transitions clip and move; transitionProgress and
 * expandProgress are the state those transitions set and read.
 */
public class PhotoViewer {
    /** The viewer's shared drawables; helpers read this to make sure the class is set up. */
    public static final Drawable[] sharedDrawables = new Drawable[3];

    private static volatile PhotoViewer Instance;

    public FrameLayout containerView;
    public FrameLayout photoContainer;
    /** Drawn over the photo while it is shown; null when nothing is shown over it. */
    public View overlayView;
    /** The open/close transition's progress, redrawn by the container. */
    public float transitionProgress = 1.0f;
    /** How far the photo is expanded: its corners go from 10dp at 0 to square at 1. */
    public float expandProgress;
    public boolean isVisible;

    public static PhotoViewer getInstance() {
        PhotoViewer localInstance = Instance;
        if (localInstance == null) {
            synchronized (PhotoViewer.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PhotoViewer();
                }
            }
        }
        return localInstance;
    }

    public static boolean hasInstance() {
        return Instance != null;
    }

    public PhotoViewer() {
        Context context = ApplicationLoader.applicationContext;
        if (context != null) {
            containerView = new FrameLayout(context);
            photoContainer = new FrameLayout(context);
            containerView.addView(photoContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerView.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return isVisible;
    }

    /** The action bar's item clicks: -1 is the back button, which closes the viewer. */
    public void onItemClick(int id) {
        if (id == -1) {
            closePhoto(true, false);
        }
    }

    public void closePhoto(boolean animated, boolean fromEditMode) {
        if (!isVisible) {
            return;
        }
        isVisible = false;
        transitionProgress = 0.0f;
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
            containerView.invalidate();
        }
    }
}
