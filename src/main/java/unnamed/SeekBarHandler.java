/*
 * One SeekBar listener shared by three kinds of target, chosen by mode. Mode 0 drives route
 * sliders on a RouteSliderHost, mode 1 edits photo quality on a PhotoViewer, and any other mode
 * updates an R/G/B/A ColorPickerView. Progress changes update the target at once. For routes and
 * photo quality, the touch start and stop callbacks decide when the value is scheduled or saved.
 * The target is cast according to the mode, so pairing a mode with the wrong target type throws
 * ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.SeekBar;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ColorSelectorView;
import org.telegram.ui.PhotoViewer;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {

    public final byte mode;
    public final Object target;

    public SeekBarHandler(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void noopBarOne(SeekBar bar) {
    }

    private final void noopBarTwo(SeekBar bar) {
    }

    private final void noopBarThree(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                // Changes made in code are ignored; only user drags reach the controller and the
                // item.
                if (!fromUser) return;

                RouteSliderHost host = (RouteSliderHost) this.target;
                ItemHolder4 item = (ItemHolder4) bar.getTag();
                androidx.mediarouter.app.g controller =
                    (androidx.mediarouter.app.g) host.routeControllers.get(item.routeId);
                if (controller != null) {
                    // The controller gets true exactly when the progress reaches 0, before the
                    // item applies the new value. If no controller is registered for the item's
                    // routeId, that step is skipped.
                    controller.w(progress == 0);
                }
                item.applyProgress(progress);
                break;
            }
            case 1: {
                PhotoViewer viewer = (PhotoViewer) this.target;
                // Values below 50 snap the bar back to 50, but the raw progress is still stored
                // and shown. onStopTrackingTouch raises it to 50 before saving, so a drag to 30
                // shows 30% until release and then saves 50.
                if (progress < 50) {
                    bar.setProgress(50);
                }
                viewer.N7 = progress;
                viewer.K7.setText(viewer.N7 + "%");
                break;
            }
            default: {
                ColorPickerView view = (ColorPickerView) this.target;
                // The tags R, G, B and A choose which channel label shows the progress. An
                // untagged bar updates no label but still refreshes the preview.
                if (bar.getTag() != null) {
                    if (bar.getTag().equals("R")) {
                        view.redText.setText(String.valueOf(progress));
                    }

                    if (bar.getTag().equals("G")) {
                        view.greenText.setText(String.valueOf(progress));
                    }

                    if (bar.getTag().equals("B")) {
                        view.blueText.setText(String.valueOf(progress));
                    }

                    if (bar.getTag().equals("A")) {
                        view.alphaText.setText(String.valueOf(progress));
                    }
                }

                // On every progress change, a new 1x1 ARGB bitmap filled with the picker's
                // combined color becomes the preview.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                bitmap.setPixel(0, 0, view.getColor());
                view.previewImage.setImageBitmap(bitmap);

                // The listener is cast to ColorSelectorBinding, and the new color is pushed into
                // its ColorSelectorView target.
                ColorChangeListener listener = view.listener;
                if (listener != null) {
                    int color = view.getColor();
                    ((ColorSelectorView) ((ColorSelectorBinding) listener).target).setColor(color);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        switch (this.mode) {
            case 0: {
                RouteSliderHost host = (RouteSliderHost) this.target;
                // If a previous release left an item pending, its scheduled message 2 is removed
                // before the touched bar's item is tracked.
                if (host.pendingItem != null) {
                    host.handler.removeMessages(2);
                }
                host.pendingItem = (ItemHolder4) bar.getTag();
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        switch (this.mode) {
            case 0: {
                RouteSliderHost host = (RouteSliderHost) this.target;
                // Release schedules message 2 after 500 ms; a new touch within that window cancels
                // it.
                host.handler.sendEmptyMessageDelayed(2, 500L);
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = PlusSettings.plusConfigPrefs.edit();
                PhotoViewer viewer = (PhotoViewer) this.target;
                // The value is raised to at least 50 before it is saved. It goes to
                // Theme.photoQuality and to the photoQuality preference, which apply writes
                // asynchronously.
                if (viewer.N7 < 50) {
                    viewer.N7 = 50;
                    viewer.J7.setProgress(50);
                    viewer.K7.setText(viewer.N7 + "%");
                }
                Theme.photoQuality = viewer.N7;
                editor.putInt("photoQuality", Theme.photoQuality);
                editor.apply();
                break;
            }
        }
    }

}
