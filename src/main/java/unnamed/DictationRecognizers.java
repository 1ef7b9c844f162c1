/*
 * Hands out dictation recognizers from one lazily created, process-wide instance cache keyed by
 * logging options, and reports whether live dictation text is enabled.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.ui.Dictation.DictationAsr;

public abstract class DictationRecognizers {
    public static InstanceCache sharedRecognizer;

    public static synchronized DictationRecognizer getRecognizer(MlKitLoggingOptions options) {
        InstanceCache sharedRecognizer2 = sharedRecognizer;
        // Creation happens under the class lock, so concurrent first calls share one cache.
        if (sharedRecognizer2 == null) {
            sharedRecognizer2 = new InstanceCache((byte) 4);
            sharedRecognizer = sharedRecognizer2;
        }
        return (DictationRecognizer) sharedRecognizer2.getOrCreate(options);
    }

    public static boolean isLiveTextEnabled() {
        // The preference defaults to on; both it and recognizer availability must hold.
        return MessagesController.getGlobalPreferences().getBoolean("asr_live_text", true) && DictationAsr.isAvailable();
    }

    public static synchronized DictationRecognizer getDefaultRecognizer() {
        return getRecognizer(new MlKitLoggingOptions());
    }

}
