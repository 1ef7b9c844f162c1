/*
 * Runs one of two static VideoCapturerDevice methods on the held device: e when kind is 0, and a
 * for any other kind.
 */
package unnamed;

import org.telegram.messenger.voip.VideoCapturerDevice;

public final class VideoCapturerTask implements Runnable {

    public final byte kind;
    public final VideoCapturerDevice device;

    public VideoCapturerTask(final VideoCapturerDevice device, final byte kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                VideoCapturerDevice.e(device);
                break;
            default:
                VideoCapturerDevice.a(device);
                break;
        }
    }

}
