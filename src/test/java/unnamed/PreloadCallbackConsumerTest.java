/*
 * Checks how PreloadCallbackConsumer hands a present value to a PreloadCallback. Kind 0 calls a(),
 * kind 1 calls b(), and an empty Optional calls neither.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.preload.PreloadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.Test;

public class PreloadCallbackConsumerTest {

    @Test
    public void preloadedAndInfoEventsReachTheirCallbacks() {
        // Records the callbacks in the order they fire, so the final assertion checks both which
        // ones ran and their sequence.
        List<String> calls = new ArrayList<>();
        PreloadCallback callback = new PreloadCallback() {
            @Override
            public void a() {
                calls.add("available");
            }

            @Override
            public void b() {
                calls.add("used up");
            }
        };
        // As the preload binder callback hands a resolved ad on: kind 0 for a preloaded ad, 1 for ad info.
        Optional.of("ad").ifPresent(new PreloadCallbackConsumer(callback, (byte) 0));
        Optional.of("ad").ifPresent(new PreloadCallbackConsumer(callback, (byte) 1));
        // An empty Optional never invokes its consumer, so this line adds nothing to calls.
        Optional.empty().ifPresent(new PreloadCallbackConsumer(callback, (byte) 0));
        assertEquals(List.of("available", "used up"), calls);
    }
}
