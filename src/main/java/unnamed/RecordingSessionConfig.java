package unnamed;

import android.content.Context;

import java.io.File;

/**
 * What a voice recording session is built from. cacheDir may be null (the context's cache directory
 * is used); host pairs the RecorderDelegate (first) with the RecorderV2 (second); logSink may be
 * null.
 */
public final class RecordingSessionConfig {
    public Context context;
    public File cacheDir;
    public NoiseSuppressionMode noiseMode;
    public boolean enabled;
    public Pair2 host;
    public Object analytics;
    public RecordLogger logSink;
}
