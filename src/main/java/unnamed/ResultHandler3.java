/*
 * Result consumer whose kind byte selects one of three roles. Kinds 0 and 1 form a two-step web
 * permission flow: kind 0 takes the first answer and, if granted, asks for camera and audio
 * permissions with a new kind-1 handler. Kind 1 then grants or denies the web PermissionRequest.
 * Any other kind treats the result as a Canvas and clips it to the carousel's selector rectangle,
 * rounding corners when the first or last option is pressed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.webkit.PermissionRequest;

import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;

public final class ResultHandler3 implements ResultConsumer {
    public final Object permissions;
    public final Object request;
    public final byte kind;
    public final Object target;

    public ResultHandler3(Object target, Object webPermissionRequest, Object permissions, byte kind) {
        this.kind = kind;
        this.target = target;
        this.request = webPermissionRequest;
        this.permissions = permissions;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
                PermissionHost controller = (PermissionHost) this.target;
                PermissionRequest webRequest = (PermissionRequest) this.request;
                String[] micPermission = (String[]) this.permissions;
                Boolean permissionGranted = (Boolean) result;
                // The handler acts only while a request is pending; clearing pendingRequest first
                // means a second result for the same request is ignored.
                if (controller.pendingRequest != null) {
                    controller.pendingRequest = null;
                    if (permissionGranted) {
                        PermissionRequester requester = controller.owner.permissionRequester;
                        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                        ResultHandler3 handler = new ResultHandler3(controller, webRequest, micPermission, (byte) 1);
                        boolean value = PermissionRequester.enabled;
                        requester.requestPermissions(permissions, handler);
                    } else {
                        webRequest.deny();
                    }
                }
                break;
            case 1:
                PermissionHost config = (PermissionHost) this.target;
                PermissionRequest req = (PermissionRequest) this.request;
                String[] perms = (String[]) this.permissions;
                if ((Boolean) result) {
                    // Only the first two entries of the permission array are granted, so the array
                    // from kind 0 must hold at least two names.
                    String[] resources = new String[]{perms[0], perms[1]};
                    req.grant(resources);
                    config.owner.permissionRequester.permissionsGranted = true;
                } else {
                    req.deny();
                }
                break;
            default:
                PremiumHeaderLayout ph = (PremiumHeaderLayout) this.target;
                Path path = (Path) this.request;
                float[] selectorRadii = (float[]) this.permissions;
                Canvas canvas = (Canvas) result;
                PreviewCarouselView carousel = ph.optionsList;
                View pressedView = carousel.getPressedChildView();
                // pressedIndex is -1 when no child is pressed, so neither corner branch applies.
                int pressedIndex = pressedView == null ? -1 : carousel.getChildViewHolder(pressedView).d();

                path.rewind();
                Rect selector = carousel.getSelectorRect();
                RectF fillRect = AndroidUtilities.rectTmp;
                fillRect.set(selector.left, selector.top, selector.right, selector.bottom);

                // The eight radii are x/y pairs for the corners, clockwise from top-left, as
                // Path.addRoundRect expects. Indices 0-3 round the top corners and 4-7 the bottom
                // corners, each by 12dp. With a single option, index 0 is also the last, so all
                // four corners are rounded.
                Arrays.fill(selectorRadii, 0.0F);
                if (pressedIndex == 0)
                    Arrays.fill(selectorRadii, 0, 4, AndroidUtilities.dp(12.0F));
                if (pressedIndex == carousel.getAdapter().b() - 1)
                    Arrays.fill(selectorRadii, 4, 8, AndroidUtilities.dp(12.0F));

                path.addRoundRect(fillRect, selectorRadii, Path.Direction.CW);
                canvas.clipPath(path);
                break;
        }
    }
}
