package unnamed;

/**
 * Scores a media codec (a media3 {@code MediaCodecInfo}) for ordering the decoders found for a
 * format: a higher score is preferred.
 */
public interface CodecScorer {
    int classifyCodec(Object codecInfo);
}
