package unnamed;

import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.Map;
import java.util.UUID;

/**
 * A DRM session that stays in the error state (media3's DrmSession). Acquire and release are
 * ignored, it never plays clear samples or needs a secure decoder, and it has no crypto config, key
 * status or offline key set. Only the error passed in is kept.
 */
public final class NullCallHandler implements DrmSession {
    public final DrmSession.DrmSessionException handler;

    public NullCallHandler(DrmSession.DrmSessionException error) {
        this.handler = error;
    }

    @Override
    public final void acquire(DrmSessionEventListener.EventDispatcher eventDispatcher) {
    }

    @Override
    public final DrmSession.DrmSessionException getError() {
        return this.handler;
    }

    @Override
    public final CryptoConfig getCryptoConfig() {
        return null;
    }

    @Override
    public final UUID getSchemeUuid() {
        return DefaultIds.DEFAULT_UUID;
    }

    @Override
    public final boolean requiresSecureDecoder(String mimeType) {
        return false;
    }

    @Override
    public final boolean playClearSamplesWithoutKeys() {
        return false;
    }

    @Override
    public final void release(DrmSessionEventListener.EventDispatcher eventDispatcher) {
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final Map<String, String> queryKeyStatus() {
        return null;
    }

    @Override
    public final byte[] getOfflineLicenseKeySetId() {
        return null;
    }
}
