package unnamed;

import android.content.Context;
import android.net.Uri;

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
        client.getClass();
        maxSize = builder.maxSize;
    }

    @Override
    public final ExecutableFuture createFromRequest(ImageRequest imageRequest) {
        byte[] bytesIn = imageRequest.bytesIn;
        if (bytesIn != null) {
            return createFromBytes(bytesIn);
        } else {
            Uri uri = imageRequest.uri;
            if (uri != null) {
                FetchTask task = new FetchTask(this, uri, (byte) 2);
                return client.submit(task);
            }
            return null;
        }
    }

    @Override
    public final ExecutableFuture createFromBytes(byte[] bytes) {
        FetchTask task = new FetchTask(this, bytes, (byte) 1);
        return client.submit(task);
    }

}
