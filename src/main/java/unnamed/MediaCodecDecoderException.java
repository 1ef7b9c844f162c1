/*
 * Wraps a decoder IllegalStateException in a DecoderException whose message names the codec and
 * which records a numeric error code.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

/**
 * Thrown when a failure occurs with a {@link MediaCodec} decoder.
 */
public class MediaCodecDecoderException extends DecoderException {
    /**
     * {@link android.media.MediaCodec.CodecException#getErrorCode()} from API 23 on, before that
     * the code taken from the diagnostic info.
     */
    public final int errorCode;

    public MediaCodecDecoderException(IllegalStateException cause, MediaCodecInfo codecInfo) {
        // A null codecInfo gives the message "Decoder failed: null" through string concatenation.
        super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
        // Stays 0 on API 23 and up when the cause is not a CodecException.
        int errorCode = 0;
        String diagnosticInfo = null;
        if (cause instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException codecException = (MediaCodec.CodecException) cause;
            diagnosticInfo = codecException.getDiagnosticInfo();
        }
        if (Util.SDK_INT >= 23) {
            if (cause instanceof MediaCodec.CodecException) {
                errorCode = ((MediaCodec.CodecException) cause).getErrorCode();
            }
        } else {
            // Below API 23 the code is parsed from the diagnostic text, which stays null unless
            // the cause is a CodecException.
            errorCode = Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticInfo);
        }
        this.errorCode = errorCode;
    }
}
