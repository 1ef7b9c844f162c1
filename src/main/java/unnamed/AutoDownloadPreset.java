/*
 * Holds one auto-download preset: four int flag words, four long size limits and several switches.
 * It can be built from explicit values, overwritten from a TL_autoDownloadSettings reply, copied
 * from another preset, and written to or read back from an underscore-separated string of 14
 * numbers. toString and the String constructor use the same positions, so a saved string parses
 * back to the same values. Both arrays are created once with length 4, and only their contents
 * change afterwards.
 */
package unnamed;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class AutoDownloadPreset {
    /**
     * Four bit-mask words; applyServerSettings sets or clears bits 1, 4 and 8 in every word and
     * leaves the other bits alone.
     */
    public final int[] autoDownloadFlags;
    public boolean audioPreloadNext;
    public boolean configured;
    /**
     * Slots 0 to 2 come from the photo, video and file arguments or from server maxima; slot 3 is
     * written only by the constructors and copyFrom.
     */
    public final long[] maxSizes;
    public boolean phoneCallsLessData;
    public boolean roamingEnabled;
    public int videoUploadMaxBitrate;
    public boolean videoPreloadLarge;

    public AutoDownloadPreset(int[] flags, long maxPhotoSize, long maxVideoSize, long maxFileSize, boolean videoPreloadLarge, boolean audioPreloadNext, boolean roamingEnabled, boolean phoneCallsLessData, int videoUploadMaxBitrate, boolean configured) {
        int[] flagsCopy = new int[4];
        this.autoDownloadFlags = flagsCopy;
        long[] sizes = new long[4];
        this.maxSizes = sizes;
        // Copies at most four flag words. A shorter array leaves the rest at 0, a longer one is
        // cut off, and the caller's array is not kept.
        System.arraycopy(flags, 0, flagsCopy, 0, Math.min(flags.length, 4));
        sizes[0] = maxPhotoSize;
        sizes[1] = maxVideoSize;
        sizes[2] = maxFileSize;
        // The fourth limit is fixed at 524288 whatever the arguments.
        sizes[3] = 524288;
        this.videoPreloadLarge = videoPreloadLarge;
        this.audioPreloadNext = audioPreloadNext;
        this.phoneCallsLessData = phoneCallsLessData;
        this.videoUploadMaxBitrate = videoUploadMaxBitrate;
        this.roamingEnabled = roamingEnabled;
        this.configured = configured;
    }

    /**
     * Compares flags, sizes, videoPreloadLarge, audioPreloadNext, videoUploadMaxBitrate and
     * configured. Presets that differ only in roamingEnabled or phoneCallsLessData count as equal.
     */
    public final boolean equalsSettings(AutoDownloadPreset autoDownloadPreset) {
        int[] flags = this.autoDownloadFlags;
        int i = flags[0];
        int[] otherFlags = autoDownloadPreset.autoDownloadFlags;
        if (i != otherFlags[0] || flags[1] != otherFlags[1] || flags[2] != otherFlags[2] || flags[3] != otherFlags[3]) {
            return false;
        }
        long[] sizes = this.maxSizes;
        long size = sizes[0];
        long[] otherSizes = autoDownloadPreset.maxSizes;
        return size == otherSizes[0] && sizes[1] == otherSizes[1] && sizes[2] == otherSizes[2] && sizes[3] == otherSizes[3] && this.videoPreloadLarge == autoDownloadPreset.videoPreloadLarge && this.audioPreloadNext == autoDownloadPreset.audioPreloadNext && this.videoUploadMaxBitrate == autoDownloadPreset.videoUploadMaxBitrate && this.configured == autoDownloadPreset.configured;
    }

    /**
     * Returns true as soon as one flag word is nonzero, whatever bits it holds; four zero words
     * give false.
     */
    public final boolean isAnyEnabled() {
        for (int i = 0; i < this.autoDownloadFlags.length; i++) {
            if (this.autoDownloadFlags[i] != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites this preset's own arrays in place rather than sharing the other preset's arrays;
     * roamingEnabled is the one field left unchanged.
     */
    public final void copyFrom(AutoDownloadPreset autoDownloadPreset) {
        int[] flags = this.autoDownloadFlags;
        System.arraycopy(autoDownloadPreset.autoDownloadFlags, 0, flags, 0, flags.length);
        this.videoPreloadLarge = autoDownloadPreset.videoPreloadLarge;
        this.audioPreloadNext = autoDownloadPreset.audioPreloadNext;
        this.phoneCallsLessData = autoDownloadPreset.phoneCallsLessData;
        this.videoUploadMaxBitrate = autoDownloadPreset.videoUploadMaxBitrate;
        long[] sizes = this.maxSizes;
        System.arraycopy(autoDownloadPreset.maxSizes, 0, sizes, 0, sizes.length);
        this.configured = autoDownloadPreset.configured;
    }

    /**
     * Takes the preload switches and bitrate as given, raises the three size limits to a floor and
     * updates one bit per kind in all four flag words. maxSizes slot 3 and roamingEnabled stay as
     * they were.
     */
    public final void applyServerSettings(TLRPC.TL_autoDownloadSettings settings) {
        this.audioPreloadNext = settings.audio_preload_next;
        this.videoPreloadLarge = settings.video_preload_large;
        this.phoneCallsLessData = settings.phonecalls_less_data;
        this.videoUploadMaxBitrate = settings.video_upload_maxbitrate;
        long[] sizes = this.maxSizes;
        // Limits below 512000 are raised to it, so a reported 0 is stored as 512000 while the
        // matching flag bit is cleared below.
        sizes[0] = Math.max(512000, settings.photo_size_max);
        sizes[1] = Math.max(512000L, settings.video_size_max);
        sizes[2] = Math.max(512000L, settings.file_size_max);
        int i = 0;
        while (true) {
            int[] flags = this.autoDownloadFlags;
            if (i >= flags.length) {
                // configured is set only after every flag word has been updated.
                this.configured = true;
                return;
            }
            // Example: photo_size_max 0, video_size_max 10485760 and file_size_max 2000 with
            // disabled false turn a word of 0 into 12 (bit 1 cleared, bits 4 and 8 set); with
            // disabled true all three bits are cleared whatever the sizes.
            if (settings.photo_size_max == 0 || settings.disabled) {
                flags[i] = flags[i] & (-2);
            } else {
                flags[i] = flags[i] | 1;
            }
            if (settings.video_size_max == 0 || settings.disabled) {
                flags[i] = flags[i] & (-5);
            } else {
                flags[i] = flags[i] | 4;
            }
            if (settings.file_size_max == 0 || settings.disabled) {
                flags[i] = flags[i] & (-9);
            } else {
                flags[i] = flags[i] | 8;
            }
            i++;
        }
    }

    /**
     * Booleans are written as 1 or 0, in the order flags, sizes, videoPreloadLarge,
     * audioPreloadNext, roamingEnabled, phoneCallsLessData, videoUploadMaxBitrate, configured.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.autoDownloadFlags[0]).append("_");
        sb.append(this.autoDownloadFlags[1]).append("_");
        sb.append(this.autoDownloadFlags[2]).append("_");
        sb.append(this.autoDownloadFlags[3]).append("_");
        sb.append(this.maxSizes[0]).append("_");
        sb.append(this.maxSizes[1]).append("_");
        sb.append(this.maxSizes[2]).append("_");
        sb.append(this.maxSizes[3]).append("_");
        sb.append(this.videoPreloadLarge ? 1 : 0).append("_");
        sb.append(this.audioPreloadNext ? 1 : 0).append("_");
        sb.append(this.roamingEnabled ? 1 : 0).append("_");
        sb.append(this.phoneCallsLessData ? 1 : 0).append("_");
        sb.append(this.videoUploadMaxBitrate).append("_");
        sb.append(this.configured ? 1 : 0);
        return sb.toString();
    }

    public AutoDownloadPreset(String data, String defaults) {
        this.autoDownloadFlags = new int[4];
        this.maxSizes = new long[4];
        String[] parts = data.split("_");
        // With fewer than 11 parts every flag and size stays 0 and every switch stays false.
        if (parts.length < 11) {
            return;
        }
        this.autoDownloadFlags[0] = Utilities.parseInt(parts[0]).intValue();
        this.autoDownloadFlags[1] = Utilities.parseInt(parts[1]).intValue();
        this.autoDownloadFlags[2] = Utilities.parseInt(parts[2]).intValue();
        this.autoDownloadFlags[3] = Utilities.parseInt(parts[3]).intValue();
        this.maxSizes[0] = Utilities.parseLong(parts[4]);
        this.maxSizes[1] = Utilities.parseLong(parts[5]);
        this.maxSizes[2] = Utilities.parseLong(parts[6]);
        this.maxSizes[3] = Utilities.parseLong(parts[7]);
        this.videoPreloadLarge = Utilities.parseInt(parts[8]).intValue() == 1;
        this.audioPreloadNext = Utilities.parseInt(parts[9]).intValue() == 1;
        this.roamingEnabled = Utilities.parseInt(parts[10]).intValue() == 1;
        // Values missing from older saved strings are taken from the defaults string
        String[] defaultParts = null;
        // An 11-part string takes positions 11 to 13 from defaults, which must then have at least
        // 14 parts; defaultParts is split at most once and reused.
        if (parts.length >= 12) {
            this.phoneCallsLessData = Utilities.parseInt(parts[11]).intValue() == 1;
        } else {
            defaultParts = defaults.split("_");
            this.phoneCallsLessData = Utilities.parseInt(defaultParts[11]).intValue() == 1;
        }
        if (parts.length >= 13) {
            this.videoUploadMaxBitrate = Utilities.parseInt(parts[12]).intValue();
        } else {
            if (defaultParts == null) {
                defaultParts = defaults.split("_");
            }
            this.videoUploadMaxBitrate = Utilities.parseInt(defaultParts[12]).intValue();
        }
        if (parts.length >= 14) {
            this.configured = Utilities.parseInt(parts[13]).intValue() == 1;
        } else {
            if (defaultParts == null) {
                defaultParts = defaults.split("_");
            }
            this.configured = Utilities.parseInt(defaultParts[13]).intValue() == 1;
        }
    }
}
