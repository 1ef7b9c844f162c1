/*
 * Runs one PhotoViewer cleanup step chosen by mode. Mode 0 clears the displayed bitmaps and
 * removes the viewer window through WindowManager. Mode 1 and every other value clear F4, reset
 * v0's layer type and D4, and, when Z7 is set and a8 is not, notify each PhotoEntry in w7 that the
 * viewer closed.
 */
package unnamed;

import android.view.WindowManager;

import org.telegram.messenger.MediaController;
import org.telegram.ui.PhotoViewer;

/**
 * Задачи {@link PhotoViewer}, выбираемые по {@code mode}: очистка изображений и
 * удаление окна вьюера (0) либо сброс состояния после анимации закрытия (1 и прочие).
 */
public final class PhotoViewerTask implements Runnable {
    public final byte mode;

    public final ImageHolder imageHolder;

    public final PhotoViewer viewer;

    public PhotoViewerTask(PhotoViewer photoViewer, ImageHolder imageHolder, byte mode) {
        this.mode = mode;
        this.viewer = photoViewer;
        this.imageHolder = imageHolder;
    }

    @Override
    public final void run() {
        // One counter serves the notify loop of whichever branch runs, and it starts at 0 on each
        // run.
        int index = 0;
        switch (mode) {
            case 0:
                viewer.y0.setImageBitmap(null);
                if (imageHolder != null && !zo.W1()) {
                    if (imageHolder.animatingImageView != null) {
                        imageHolder.animatingImageView.setImageBitmap(null);
                    }
                }
                // A failed window removal is logged through ErrorLogger and does not escape run.
                // a1 runs only after an attached window has been removed without error.
                try {
                    if (viewer.x0.getParent() != null) {
                        ((WindowManager) viewer.N.getSystemService("window")).removeView(viewer.x0);
                        viewer.a1();
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;
            case 1:
                viewer.F4 = null;
                viewer.v0.setLayerType(0, null);
                viewer.D4 = 0;
                viewer.H0();
                viewer.c1(imageHolder);
                MediaController.getInstance().L0();
                // Entries are notified only when Z7 is true and a8 is false. Entries that are not
                // MediaController.PhotoEntry are skipped.
                if (viewer.Z7 && !viewer.a8 && viewer.w7 != null) {
                    int size = viewer.w7.size();
                    while (index < size) {
                        Object photoEntry = viewer.w7.get(index);
                        if (photoEntry instanceof MediaController.PhotoEntry) {
                            ((MediaController.PhotoEntry) photoEntry).onViewerClosed();
                        }
                        index++;
                    }
                }
                break;
            // Unlike mode 1, this path does nothing beyond clearing F4 when v0 is null. It also
            // resets v0's scale to 1 and does not call H0.
            default: {
                viewer.F4 = null;
                if (viewer.v0 != null) {
                    viewer.v0.setLayerType(0, null);
                    viewer.D4 = 0;
                    viewer.c1(imageHolder);
                    viewer.v0.setScaleX(1.0f);
                    viewer.v0.setScaleY(1.0f);
                    MediaController.getInstance().L0();
                    if (viewer.Z7 && !viewer.a8 && viewer.w7 != null) {
                        int size2 = viewer.w7.size();
                        while (index < size2) {
                            Object photoEntry2 = viewer.w7.get(index);
                            if (photoEntry2 instanceof MediaController.PhotoEntry) {
                                ((MediaController.PhotoEntry) photoEntry2).onViewerClosed();
                            }
                            index++;
                        }
                    }
                }
                return;
            }
        }
    }
}
