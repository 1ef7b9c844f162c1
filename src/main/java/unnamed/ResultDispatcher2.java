/*
 * Routes one accepted value by mode. Mode 0 publishes a user or chat profile result into a load
 * task, mode 1 applies an integer clip to a clip item, and any other mode clips a canvas to a
 * rounded rectangle inside a list's selector. target and payload are cast to the types each mode
 * needs, so the constructor's arguments must match the mode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

public final class ResultDispatcher2 implements ResultConsumer {
    public final byte mode;
    public final KeyEvent.Callback target;
    public final Object payload;

    public ResultDispatcher2(KeyEvent.Callback target, Object payload, byte mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                LoadTask2 loadTask = (LoadTask2) this.target;
                UserInfoLoader result = (UserInfoLoader) this.payload;
                int[] flags = result.flags;
                ChatFullObserver chatFullObserver = result.observer;
                // A cancelled task publishes nothing, and a value that is neither UserFull nor
                // ChatFull is dropped as well.
                if (!loadTask.cancelled) {
                    if (value instanceof TLRPC.UserFull) {
                        loadTask.publish(UserInfoLoader.buildUserResult((TLRPC.User) chatFullObserver.chat, (TLRPC.UserFull) value, flags));
                        return;
                    } else if (value instanceof TLRPC.ChatFull) {
                        loadTask.publish(UserInfoLoader.buildChatResult((TLRPC.Chat) chatFullObserver.chat, (TLRPC.ChatFull) value, flags));
                        return;
                    }
                }
                return;
            case 1:
                ((ClipParams) this.target).applyClip((ClipItem) this.payload, (Integer) value);
                return;
            default:
                BaseFragment3 removeAdsFragment = (RemoveAdsFragment) this.target;
                Path path = (Path) this.payload;
                Canvas canvas = (Canvas) value;
                // Rewinding first keeps the shared path from gaining another rectangle on every
                // call.
                path.rewind();
                Rect selectorRect = removeAdsFragment.list.getSelectorRect();
                RectF rectF = AndroidUtilities.tmpRect;
                // The selector is inset 20dp left and right and 3dp top and bottom; at density 1,
                // a 0,0,400,100 selector gives 20,3,380,97, with 12dp corners.
                rectF.set(AndroidUtilities.dp(20.0f) + ((float) selectorRect.left), AndroidUtilities.dp(3.0f) + ((float) selectorRect.top), ((float) selectorRect.right) - AndroidUtilities.dp(20.0f), ((float) selectorRect.bottom) - AndroidUtilities.dp(3.0f));
                path.addRoundRect(rectF, (float) AndroidUtilities.dp(12.0f), (float) AndroidUtilities.dp(12.0f), Path.Direction.CW);
                canvas.clipPath(path);
                return;
        }
    }
}
