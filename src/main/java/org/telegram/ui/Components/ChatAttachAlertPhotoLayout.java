package org.telegram.ui.Components;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.camera.CameraView;

import unnamed.RenderHost;

/**
 * The attach menu's photo page: the gallery with the camera tile, and the photos picked from it.
 */
public class ChatAttachAlertPhotoLayout extends FrameLayout {

    /** The picked photos by image id, and the order they were picked in. */
    public static HashMap<Object, Object> selectedPhotos = new HashMap<>();
    public static ArrayList<Object> selectedPhotosOrder = new ArrayList<>();
    /** The photos taken with the camera while the page is open. */
    public static ArrayList<Object> cameraPhotos = new ArrayList<>();

    public final RenderHost resourcesProvider;
    public CameraView cameraView;
    public boolean cameraOpened;
    public AnimatorSet cameraInitAnimation;
    public ImageView switchCameraButton;
    /** Two buttons that take turns showing the flash mode while it changes. */
    public ImageView[] flashModeButtons = new ImageView[2];

    public ChatAttachAlertPhotoLayout(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public HashMap<Object, Object> getSelectedPhotos() {
        return selectedPhotos;
    }

    public ArrayList<Object> getSelectedPhotosOrder() {
        return selectedPhotosOrder;
    }
}
