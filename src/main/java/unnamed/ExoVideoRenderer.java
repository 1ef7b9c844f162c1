/*
 * Video renderer that hands all construction to MediaDecoder and changes only its format-change
 * decision. A superclass result whose kind is 1 is swapped for a new CacheKey built from the codec
 * name and both formats, with kind 3.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class ExoVideoRenderer extends MediaDecoder {
    @Override
    public final CacheKey resolveFormat(CodecInfo selectedCodecInfo, Flags2 oldFormat, Flags2 newFormat, boolean useBinaryDiff) {
        CacheKey decReuseEval = super.resolveFormat(selectedCodecInfo, oldFormat, newFormat, useBinaryDiff);
        if (decReuseEval.kind == 1) {
            decReuseEval = new CacheKey(selectedCodecInfo.name, oldFormat, newFormat, 3, 0);
        }
        return decReuseEval;
    }

    public ExoVideoRenderer(Context context, MediaSelector mediaCodecSelector, boolean enableFallback, Handler eventHandler, MediaEventListener eventListener, DrmSessionManager drmSessionManager) {
        super(context, mediaCodecSelector, enableFallback, eventHandler, eventListener, drmSessionManager);
    }
}
