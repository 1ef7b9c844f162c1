package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RLottieNative;

/**
 * Carries one of two jobs, chosen by mode. Both report back by posting a task through
 * AndroidUtilities.runOnUIThread.
 */
public final class LottieLoadTask implements Runnable {
    public final byte mode;
    public final AnimatedStickerHolder owner;
    public final String path;

    /**
     * Creates a new lottie task.
     * 
     * @param owner the owner holder
     * @param path the file path or data
     * @param mode 0 to load the animation, anything else to decode it into the cache
     */
    public LottieLoadTask(AnimatedStickerHolder owner, String path, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Load animation
                if (owner.released) {
                    AndroidUtilities.runOnUIThread(new LottieResultTask(owner, (byte) 1));
                } else {
                    owner.nativeResult = RLottieNative.b(path, null, null, null);
                    int imageWidth = 0;
                    int imageHeight = 0;
                    if (owner.nativeResult != null) {
                        int[] result = owner.nativeResult.a;
                        // Width stays 0 when the native call returns null.
                        imageWidth = result[0];
                    }
                    if (owner.nativeResult != null) {
                        int[] result = owner.nativeResult.a;
                        imageHeight = result[1];
                    }
                    AndroidUtilities.runOnUIThread(new LottieLoadedTask(owner, imageWidth, (byte) 14));
                }
                break;
            default:
                // Decode frames
                owner.decoded = RLottieNative.b(path, owner.cacheDir, null, null);
                AndroidUtilities.runOnUIThread(new LottieResultTask(owner, (byte) 0));
                break;
        }
    }
}
