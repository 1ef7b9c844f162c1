/*
 * Handles taps on the camera controls of a photo attach layout, with the behavior fixed by the
 * action byte given at construction. Action 0 switches between cameras and shrinks the switch
 * button, action 1 moves to the next flash mode and slides the two flash buttons past each other,
 * and action 2 opens the gallery. Any other value closes the camera and stops its preview. Every
 * flag, view and button it reads or changes belongs to the shared layout, so its guards rely on
 * state kept there.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.camera.CameraController;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class AttachPhotoClickListener implements View.OnClickListener {
    public final ChatAttachAlertPhotoLayout layout;
    public final byte action;

    public AttachPhotoClickListener(ChatAttachAlertPhotoLayout layout, byte action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (action) {

            // switch camera
            case 0: {
                boolean flag0 = ChatAttachAlertPhotoLayout.cameraEnabled;
                // Taps that arrive while the camera is busy are ignored, so a second switch cannot
                // start before the first is done.
                if (layout.cameraBusy) {
                    return;
                }
                // Without an initialized camera view the tap does nothing. cameraOpened is cleared
                // before the switch.
                if (layout.cameraView != null && layout.cameraView.isInited()) {
                    layout.cameraOpened = false;
                    layout.cameraView.switchCamera();
                    Property property = View.SCALE_X;
                    // With a single target value, ObjectAnimator starts from the button's current
                    // X scale and shrinks it to 0 over 100 ms. The listener then takes over when
                    // the animation ends.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(layout.switchCameraButton, property, new float[]{0.0f}).setDuration(100L);
                    animator.addListener(new PhotoLayoutAnimatorListener(layout, (byte) 0));
                    animator.start();
                }
                return;
            }
            // flash
            case 1: {
                boolean flag1 = ChatAttachAlertPhotoLayout.cameraEnabled;
                // Set to true below, this flag stops a second tap from starting overlapping flash
                // animations.
                if (layout.flashAnimationInProgress) {
                    return;
                }
                if (layout.cameraView != null && layout.cameraView.isInited() && layout.flashModeAvailable) {
                    String currentFlashMode = layout.cameraView.getCameraSession().getCurrentFlashMode();
                    String nextFlashMode = layout.cameraView.getCameraSession().getNextFlashMode();
                    // When the session reports the same mode as current and next, nothing changes
                    // and no animation runs.
                    if (currentFlashMode.equals(nextFlashMode)) {
                        return;
                    }
                    layout.cameraView.getCameraSession().setCurrentFlashMode(nextFlashMode);
                    layout.flashAnimationInProgress = true;
                    View oldView = view;
                    // The two flash buttons take turns, so whichever one was not tapped becomes
                    // the incoming view.
                    ImageView newView = layout.flashModeButtons[0] == view ? layout.flashModeButtons[1] : layout.flashModeButtons[0];
                    newView.setVisibility(View.VISIBLE);
                    ChatAttachAlertPhotoLayout.setFlashModeIcon(newView, nextFlashMode);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // 48 dp is turned into pixels. The old button moves down from 0 to +offset and
                    // fades out, while the new one drops from -offset to 0 and fades in, all over
                    // 220 ms.
                    int offset = AndroidUtilities.dp(48.0f);
                    animatorSet.playTogether(ObjectAnimator.ofFloat(oldView, View.TRANSLATION_Y, new float[]{0.0f, offset}), ObjectAnimator.ofFloat(newView, View.TRANSLATION_Y, new float[]{-offset, 0.0f}), ObjectAnimator.ofFloat(oldView, View.ALPHA, new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(newView, View.ALPHA, new float[]{0.0f, 1.0f}));
                    animatorSet.setDuration(220L);
                    animatorSet.setInterpolator(Interpolators2.DEFAULT);
                    // The listener gets both views so it can finish the swap once the animation
                    // ends.
                    animatorSet.addListener(new FlashSwitchAnimatorListener(layout, oldView, newView));
                    animatorSet.start();
                }
                return;
            }
            case 2: {
                boolean flag2 = ChatAttachAlertPhotoLayout.cameraEnabled;
                layout.parentAlert.openGallery(null, null);
                return;
            }
            default: {
                break;
            }
        }

        // stop the camera preview
        boolean flag3 = ChatAttachAlertPhotoLayout.cameraEnabled;
        // The camera is closed before its preview is stopped, using the same camera view's session
        // object. With no camera view, neither step runs.
        if (layout.cameraView != null) {
            layout.closeCamera(null, false, false);
            CameraController.getInstance().stopPreview(layout.cameraView.getCameraSessionObject());
        }
    }
}
