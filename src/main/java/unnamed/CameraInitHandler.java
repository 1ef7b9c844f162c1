/*
 * Runs when the camera view finishes initializing and brings the photo layout's camera controls in
 * line with the new session. It reads the current and next flash modes, sets up the two flash
 * icons, sets the camera switch button's image and visibility from the front camera state, and
 * fades the camera view in when the camera is not yet open. Nothing happens when either flash mode
 * is null.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import org.telegram.messenger.camera.CameraView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class CameraInitHandler implements CameraView.CameraViewDelegate {

    public final ChatAttachAlertPhotoLayout layout;

    public CameraInitHandler(ChatAttachAlertPhotoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCameraInit() {
        ChatAttachAlertPhotoLayout layout = this.layout;
        ImageView flashModeButton = layout.switchCameraButton;
        ImageView[] flashIcons = layout.flashModeButtons;
        String currentFlashMode = layout.cameraView.getCameraSession().getCurrentFlashMode();
        String nextFlashMode = layout.cameraView.getCameraSession().getNextFlashMode();
        if (currentFlashMode != null && nextFlashMode != null) {
            if (currentFlashMode.equals(nextFlashMode)) {
                // When the next flash mode equals the current one, both flash icons are hidden,
                // made fully transparent and reset to no vertical offset.
                for (int a = 0; a < 2; a++) {
                    flashIcons[a].setVisibility(View.INVISIBLE);
                    flashIcons[a].setAlpha(0.0f);
                    flashIcons[a].setTranslationY(0.0f);
                }
            } else {
                // Icon 0 shows the current mode and stays visible, opaque only when the camera is
                // already opened; icon 1 is hidden.
                ChatAttachAlertPhotoLayout.setCameraFlashModeIcon(flashIcons[0], layout.cameraView.getCameraSession().getCurrentFlashMode());
                for (int a = 0; a < 2; a++) {
                    flashIcons[a].setVisibility(a == 0 ? View.VISIBLE : View.INVISIBLE);
                    flashIcons[a].setAlpha(a == 0 && layout.cameraOpened ? 1.0f : 0.0f);
                    flashIcons[a].setTranslationY(0.0f);
                }
            }
            flashModeButton.setImageResource(layout.cameraView.isFrontface() ? 2131230957 : 2131230958);
            flashModeButton.setVisibility(layout.cameraView.hasFrontFaceCamera() ? View.VISIBLE : View.INVISIBLE);

            // The fade-in animates alpha from 0 to 1 over 180 ms and is kept in the layout's
            // cameraInitAnimation; the tagged listener is added before start so it receives every
            // event of the run.
            if (!layout.cameraOpened) {
                layout.cameraInitAnimation = new AnimatorSet();
                layout.cameraInitAnimation.playTogether(ObjectAnimator.ofFloat(layout.cameraView, View.ALPHA, 0.0f, 1.0f));
                layout.cameraInitAnimation.setDuration(180);
                layout.cameraInitAnimation.addListener(new TaggedAnimatorListener(this, (byte) 18));
                layout.cameraInitAnimation.start();
            }
        }
    }
}
