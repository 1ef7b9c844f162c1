/*
 * Scores one audio format of a track group for selection. The constructor reads the renderer
 * options, the format's fields, the decoder support check and the system UI locales once, and
 * stores every ranking input in final fields. getSupportLevel reports a level of 0, 1 or 2 derived
 * from the flags. isSameFormat decides whether two candidates describe the same audio setup, and
 * compareTo delegates to compareCandidates, which orders candidates through a fixed chain of these
 * fields.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class AudioTrackCandidate extends TrackCandidate implements Comparable {

    public final RenderOptions properties;

    public final String language;

    public final boolean isTerminal;

    public final int preferredLanguageIndex;

    public final int preferredLanguageScore;

    public final int roleFlagsScore;

    public final boolean isMainOrDefault;

    public final boolean isDefaultTrack;

    public final boolean isSpatialCodec;

    public final int cropLeft;

    public final int cropTop;

    public final int effectiveBitrate;

    public final boolean isSupported; // decoderSupport.isSupported()

    public final int localeIndex;

    public final int localeScore;

    public final int preferredMimeIndex;

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public final byte supportLevel; // see getSupportLevel()

    public AudioTrackCandidate(int rendererIndex, TrackGroupArray trackGroupArray, int groupIndex, RenderOptions properties, int flags, boolean allowMixedMimeAdaptiveness, FormatSupportChecker decoderSupport) {
        super(rendererIndex, trackGroupArray, groupIndex);

        this.properties = properties;

        boolean isFavorite = properties.isPrefetched;
        ImmutableList mimeTypes = properties.preferredMimeTypes;
        ImmutableList languages = properties.preferredLanguages;

        // When properties.isPrefetched is false the mask is 16, otherwise 24, so with isPrefetched
        // set either bit 8 or bit 16 in flags passes the last support check below.
        int requiredAdaptiveSupport = (true != isFavorite) ? 16 : 24;

        this.language = TrackSelector.normalizeLanguage(this.format.language);
        this.isTerminal = Transforms.isTerminalFlag(flags, false);

        int bestLangIndex = Integer.MAX_VALUE;
        int bestLangScore = 0;

        // Keeps the first preferred language that the format scores above zero against, so earlier
        // entries win: with languages [fr, en] and a format matching only en, the index becomes 1.
        // With no match or an empty list the index stays Integer.MAX_VALUE and the score stays 0.
        for (int i = 0; i < languages.size; i++) {
            String language = (String) languages.get(i);
            int score = TrackSelector.getLanguageScore(this.format, language, false);
            if (score > 0) {
                bestLangIndex = i;
                bestLangScore = score;
                break;
            }
        }

        this.preferredLanguageIndex = bestLangIndex;
        this.preferredLanguageScore = bestLangScore;

        Format format = this.format;
        int roleFlags = format.height;
        this.roleFlagsScore = (roleFlags != 0 && roleFlags == 0) ? Integer.MAX_VALUE : 0;
        // True when the value read from height is zero or has bit 0 set, while isDefaultTrack
        // tests bit 0 of width.
        this.isMainOrDefault = (roleFlags == 0) || ((roleFlags & 1) != 0);
        this.isDefaultTrack = 1 == (format.width & 1);

        // Spatial codec heuristic
        boolean spatial = false;
        String sampleMime = format.sampleMime;
        if (sampleMime != null) {
            switch (sampleMime) {
                case "audio/eac3-joc":
                case "audio/ac4":
                case "audio/iamf":
                    spatial = true;
                    break;
            }
        }
        this.isSpatialCodec = spatial;
        this.cropLeft = format.cropLeft;
        this.cropTop = format.cropTop;
        this.effectiveBitrate = format.effectiveBitrate;
        this.isSupported = decoderSupport.isSupported(format);

        // Preferred UI locale(s)
        Configuration configuration = Resources.getSystem().getConfiguration();
        String[] uiLocales;
        // From API 24 every configured locale comes from the comma-separated tag list, and the -1
        // limit keeps trailing empty entries. Older releases expose only the single primary
        // locale.
        if (Util.SDK_INT >= 24) {
            uiLocales = configuration.getLocales().toLanguageTags().split(",", -1);
        } else {
            uiLocales = new String[] {configuration.locale.toLanguageTag()};
        }

        for (int i = 0; i < uiLocales.length; i++) {
            uiLocales[i] = Util.normalizeLanguageCode(uiLocales[i]);
        }

        // Reset and reused for the UI locale pass, which follows the same rule: the first positive
        // score wins, otherwise Integer.MAX_VALUE and 0.
        bestLangIndex = Integer.MAX_VALUE;
        bestLangScore = 0;

        for (int i = 0; i < uiLocales.length; i++) {
            String language = uiLocales[i];
            int score = TrackSelector.getLanguageScore(this.format, language, false);
            if (score > 0) {
                bestLangIndex = i;
                bestLangScore = score;
                break;
            }
        }

        this.localeIndex = bestLangIndex;
        this.localeScore = bestLangScore;

        // Index of the first preferred MIME type equal to the format's sampleMime. It stays
        // Integer.MAX_VALUE when the list is empty, the MIME is null or nothing matches.
        int bestMimeIndex = Integer.MAX_VALUE;
        for (int i = 0; i < mimeTypes.size; i++) {
            String mimeType = this.format.sampleMime;
            if (mimeType != null && mimeType.equals(mimeTypes.get(i))) {
                bestMimeIndex = i;
                break;
            }
        }

        this.preferredMimeIndex = bestMimeIndex;

        // primaryFlag needs bit 0x80 set and bit 0x100 clear, so flags 0x80 gives true and 0x180
        // gives false. secondaryFlag needs only bit 0x40.
        this.primaryFlag = (flags & 0x180) == 0x80;
        this.secondaryFlag = (flags & 0x40) == 0x40;

        // Transforms tests against this.properties
        RenderOptions ktastPropertiesRef = this.properties;

        // Support level
        int supportLevel = 0;
        // Level 1 needs the terminal check with isDithered to pass, plus decoder support or
        // isCached. Level 2 also needs the terminal check with false, real decoder support, a
        // bitrate other than -1, isLowMemory or no mixed-MIME adaptiveness, and a bit from
        // requiredAdaptiveSupport.
        if (Transforms.isTerminalFlag(flags, ktastPropertiesRef.isDithered)) {
            if (this.isSupported || ktastPropertiesRef.isCached) {
                supportLevel++;
                if (Transforms.isTerminalFlag(flags, false)) {
                    if (this.isSupported) {
                        if (this.format.effectiveBitrate != -1) {
                            if (ktastPropertiesRef.isLowMemory || (!allowMixedMimeAdaptiveness)) {
                                if ((flags & requiredAdaptiveSupport) != 0) {
                                    supportLevel++;
                                }
                            }
                        }
                    }
                }
            }
        }
        this.supportLevel = (byte) supportLevel;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public final boolean isSameFormat(TrackCandidate other) {
        // The argument must be an AudioTrackCandidate, or the cast throws ClassCastException.
        AudioTrackCandidate o = (AudioTrackCandidate) other;
        Format of = o.format;

        Format other1 = this.format;
        // True only when cropLeft and cropTop are both set (not -1) and equal, sampleMime is
        // non-null and equal, and both flag pairs match. An unset value on this side never
        // matches, even against an equally unset one.
        if (other1.cropLeft != -1 && other1.cropLeft == of.cropLeft) {
            if (other1.sampleMime != null && TextUtils.equals(other1.sampleMime, of.sampleMime)) {
                if (other1.cropTop != -1 && other1.cropTop == of.cropTop) {
                    if (this.primaryFlag == o.primaryFlag) {
                        return this.secondaryFlag == o.secondaryFlag;
                    }
                }
            }
        }
        return false;
    }

    public final int compareCandidates(AudioTrackCandidate other) {
        boolean deselected;
        // A candidate that is not both supported and terminal gets a FallbackOrdering for its crop
        // and bitrate comparisons instead of TrackSelector.emptyParameters.
        if (this.isSupported && this.isTerminal) {
            deselected = false;
        } else {
            deselected = true;
        }
        ValueOrdering addOrder = deselected ? new FallbackOrdering() : TrackSelector.emptyParameters;

        // Steps run in priority order, so a later field only decides the result when every earlier
        // one ties. Moving a step changes which candidate wins.
        ComparisonChain2 chain = ComparisonChain2.EQUAL
                .compareFalseFirst(this.isTerminal, other.isTerminal)
                .compareWithComparator(this.preferredLanguageIndex, other.preferredLanguageIndex, BasicOrdering.DEFAULT)
                .compareInts(this.preferredLanguageScore, other.preferredLanguageScore)
                .compareInts(this.roleFlagsScore, other.roleFlagsScore)
                .compareFalseFirst(this.isDefaultTrack, other.isDefaultTrack)
                .compareFalseFirst(this.isMainOrDefault, other.isMainOrDefault)
                .compareWithComparator(this.localeIndex, other.localeIndex, BasicOrdering.DEFAULT)
                .compareInts(this.localeScore, other.localeScore)
                .compareFalseFirst(this.isSupported, other.isSupported)
                .compareWithComparator(this.preferredMimeIndex, other.preferredMimeIndex, BasicOrdering.DEFAULT)
                .compareFalseFirst(this.primaryFlag, other.primaryFlag)
                .compareFalseFirst(this.secondaryFlag, other.secondaryFlag)
                .compareFalseFirst(this.isSpatialCodec, other.isSpatialCodec)
                .compareWithComparator(this.cropLeft, other.cropLeft, addOrder)
                .compareWithComparator(this.cropTop, other.cropTop, addOrder);

        // Bitrate is only compared between candidates of the same language
        return (Objects.equals(this.language, other.language)
                ? chain.compareWithComparator(Integer.valueOf(this.effectiveBitrate), Integer.valueOf(other.effectiveBitrate), addOrder)
                : chain).getResult();
    }

    @Override
    public final int compareTo(Object another) {
        // Raw Comparable, so any argument that is not an AudioTrackCandidate fails the cast.
        return this.compareCandidates((AudioTrackCandidate) another);
    }
}
