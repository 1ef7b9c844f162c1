/*
 * Carries one target and one float, and when run applies the float to the target in the way type
 * selects. The cases are a sheet update, a slide-end check, download progress, a one-step page
 * change, an aspect ratio change and a volume change. Each case casts target to its own type, so
 * the type passed in must match the object.
 */
package unnamed;

import org.telegram.ui.ActivityHost;
import org.telegram.ui.web.HttpGetFileTask;

public final class DeferredAction3 implements Runnable {
    public final byte type;
    public final Object target;
    public final float value;

    public DeferredAction3(Object obj, float f, byte id) {
        this.type = id;
        this.target = obj;
        this.value = f;
    }

    @Override
    public final void run() {
        byte type = this.type;
        float value = this.value;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ActivityHost) target).sheetHost.sheetController.update(true, value);
                return;
            case 1: {
                SlideView sv = (SlideView) target;
                // Exact float equality. onSlideEnd fires only if the view sits precisely at the
                // scheduled translation; otherwise nothing happens.
                if (sv.contentView.getTranslationX() == value) {
                    sv.slideListener.onSlideEnd();
                    return;
                }
                return;
            }
            case 2:
                HttpGetFileTask.reportProgress((HttpGetFileTask) target, value);
                return;
            case 3: {
                PagerHolder pager = (PagerHolder) target;
                PagerController pagerController = pager.controller;
                int index = pagerController.currentPage;
                // Only the sign of value matters. A positive value moves one page forward, capped
                // at page 2, and zero or a negative value moves one page back, floored at 0.
                // Example: at page 2 a positive value changes nothing. scheduled is cleared in
                // every case.
                if (value > 0.0f) {
                    if (index < 2) {
                        pagerController.setCurrentPage(index + 1, true);
                    }
                } else if (index > 0) {
                    pagerController.setCurrentPage(index - 1, true);
                }
                pager.scheduled = false;
                return;
            }
            case 4: {
                GroupCallHolder holder = (GroupCallHolder) target;
                GroupCallDialog call = holder.dialog;
                float aspect = value;
                // An unchanged ratio skips the mic button update and the relayout.
                if (call.aspectRatio != aspect) {
                    call.aspectRatio = aspect;
                    call.updateMicButton();
                    call.container.requestLayout();
                    return;
                }
                return;
            }
            default: {
                HandlerWorker localMediaController = (HandlerWorker) target;
                // The volume is stored before the null check, so it is kept even when there is no
                // player.
                localMediaController.volume = value;
                DeviceIdHost musicPlayer = localMediaController.player;
                if (musicPlayer != null) {
                    musicPlayer.setVolume(value);
                    return;
                }
                return;
            }
        }
    }
}
