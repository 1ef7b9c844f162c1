/*
 * Receives a pair of loaded bitmaps and installs them into the shared ChatPendingTask. The first
 * becomes an anti-aliased paint backed by a BitmapShader, with a fresh matrix. The second goes to
 * the task's center-crop drawer, which is then bound to its host before the parent view, if any,
 * is redrawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public final class BitmapLoadCallback implements BiConsumerCallback {

    public final ChatPendingTask target;
    public final float radius;

    public BitmapLoadCallback(ChatPendingTask chatPendingTask, float f) {
        this.target = chatPendingTask;
        this.radius = f;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Bitmap bitmap = (Bitmap) obj;
        Bitmap bitmap2 = (Bitmap) obj2;
        ChatPendingTask chatPendingTask = this.target;
        // The radius is applied before the new bitmap, shader and matrix replace the old ones.
        chatPendingTask.updateRadius(false, radius);
        chatPendingTask.bitmap = bitmap;
        Paint paint = new Paint(1);
        chatPendingTask.paint = paint;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // CLAMP on both axes stretches the edge pixels past the bitmap's bounds instead of tiling
        // it.
        chatPendingTask.shader = new BitmapShader(chatPendingTask.bitmap, tileMode, tileMode);
        paint.setShader(chatPendingTask.shader);
        chatPendingTask.matrix = new Matrix();
        CenterCropDrawer drawer = chatPendingTask.centerCropDrawer;
        drawer.setBitmap(bitmap2);
        ViewUtils.bind(drawer, chatPendingTask.drawerHost);
        View view = chatPendingTask.parentView;
        if (view != null) {
            view.invalidate();
        }
    }
}
