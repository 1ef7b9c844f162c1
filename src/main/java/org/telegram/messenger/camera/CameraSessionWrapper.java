package org.telegram.messenger.camera;

/** Holds the session a camera view uses and passes settings on to it. */
public class CameraSessionWrapper {

    public final CameraSession session;

    public CameraSessionWrapper(CameraSession session) {
        this.session = session;
    }

    public void setCurrentFlashMode(String mode) {
        if (session != null) {
            session.setCurrentFlashMode(mode);
        }
    }
}
