/*
 * Handles two camera buttons of CameraContainer, chosen by type: 0 flips between the front and
 * back camera, and any other value toggles the torch. Both paths read the container's controller,
 * state and info and return early while any of them is missing. They then change CameraController
 * fields and call notifyStateChanged, so listeners see the new state.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class CameraControlClickListener implements View.OnClickListener{

    public final org.telegram.ui.Components.CameraContainer v;

    public final byte type;

    public CameraControlClickListener(org.telegram.ui.Components.CameraContainer v, byte type){
        this.type = type;
        this.v = v;
    }

    @Override
    public final void onClick(View v){
        switch(this.type){
            case 0:{
                // switch between front and back camera
                final CameraController controller = this.v.cameraController;
                if(controller == null)
                    return;

                final CameraState cameraState = this.v.cameraState;
                if(cameraState == null)
                    return;

                final CameraInfo cameraInfo = this.v.cameraInfo;
                // The flip proceeds only when status is 3 and nothing is busy or locked; otherwise
                // the click is dropped and no animation plays.
                if(cameraInfo == null || cameraState.status != 3 || cameraState.busy || this.v.controlsLocked)
                    return;

                final CameraFacing targetFacing = cameraInfo.facing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
                CameraController.checkThread();

                // States 7 to 10 reject the flip outright.
                switch(controller.state){
                    case 7:
                    case 8:
                    case 9:
                    case 10:{
                        return;
                    }
                    default:
                }

                // When the camera already faces the target, the reopen is skipped but the flip
                // animation below still plays.
                if(controller.facing != targetFacing){
                    controller.logger.log(
                            "camera facing requested: "
                                    + controller.facing
                                    + " -> "
                                    + targetFacing
                                    + ", state="
                                    + BottomSheetFactory.stateName(controller.state));

                    controller.facing = targetFacing;

                    // In states 2 and 3 the running session is closed and retargeted first.
                    // switchPending is true only when a DispatchRunnable was posted to the
                    // session's handler, and while it is set, torch clicks are ignored.
                    if(controller.state == 3 || controller.state == 2){
                        controller.closeSession();
                        final CameraSession2 session = controller.session;
                        session.facing = targetFacing;

                        final Handler handler = session.handler;
                        final boolean rebound;

                        if(session.opened && handler != null){
                            handler.post(new DispatchRunnable(session, targetFacing, (byte) 17));
                            rebound = true;
                        }
                        else{
                            rebound = false;
                        }

                        controller.switchPending = rebound;
                    }

                    controller.openSession();
                    controller.notifyStateChanged();
                }

                // Restarts from frame 0 so repeated taps replay the whole animation.
                this.v.flipAnimation.setCurrentFrame(0);
                this.v.flipAnimation.start();
                return;
            }
            default:{
                // toggle the torch
                final CameraController controller = this.v.cameraController;
                if(controller == null)
                    return;

                final CameraState cameraState = this.v.cameraState;
                if(cameraState == null || this.v.cameraInfo == null)
                    return;

                // The target is the inverse of the torch state the container shows, not of
                // controller.torchRequested.
                final boolean requestedTorch = !cameraState.torchEnabled;

                final CameraSession2 session = controller.session;
                CameraController.checkThread();

                // Toggling needs state 3, no pending flip and a flashMode other than 1.
                if(controller.state != 3 || controller.switchPending || controller.flashMode == 1)
                    return;

                controller.torchRequested = requestedTorch;

                // Exactly one torch path stays on. Flash mode 3 uses setFlashTorch and every other
                // mode uses the session torch, and the unused path is forced off.
                if(controller.flashMode == 3){
                    controller.setFlashTorch(requestedTorch);
                    session.setTorch(false);
                }
                else{
                    controller.setFlashTorch(false);
                    session.setTorch(requestedTorch);
                }

                controller.notifyStateChanged();
                // Refreshes the container's flash button after the controller has been updated.
                this.v.updateFlashButton();
                return;
            }
        }
    }

}
