/*
 * Starts an asynchronous image load for media artwork: embedded bytes take precedence over a URI,
 * and either input is wrapped in a FetchTask and submitted to the ImageClient taken from the
 * static DEFAULT_LOADER provider.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaMetadata;

import javax.inject.Provider;

public final class CachedImageLoader implements ResultConverter {

    public static final Provider DEFAULT_LOADER;

    static {
        DEFAULT_LOADER = Lazies.of(new ImageClientFactory((byte) 1));
    }

    public final AdsCache cache;

    public final ImageClient client;
    public final int maxSize;

    public CachedImageLoader(AlertDialogBuilder builder) {
        cache = new AdsCache((Context)builder.context, (byte) 11);

        client = (ImageClient) DEFAULT_LOADER.get();
        // getClass() throws NullPointerException here if the provider returned null, so
        // construction fails early instead of on the first load.
        client.getClass();
        maxSize = builder.maxSize;
    }

    @Override
    public final ExecutableFuture createFromRequest(MediaMetadata imageRequest) {
        byte[] bytesIn = imageRequest.artworkData;
        if (bytesIn != null) {
            return createFromBytes(bytesIn);
        } else {
            Uri uri = imageRequest.artworkUri;
            if (uri != null) {
                FetchTask task = new FetchTask(this, uri, (byte) 2);
                return client.submit(task);
            }
            // With neither artwork bytes nor a URI there is nothing to load, so callers get null
            // rather than a future.
            return null;
        }
    }

    @Override
    public final ExecutableFuture createFromBytes(byte[] bytes) {
        FetchTask task = new FetchTask(this, bytes, (byte) 1);
        return client.submit(task);
    }

}
