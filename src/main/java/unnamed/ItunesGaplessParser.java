/*
 * Reads gapless playback info, meaning encoder delay and padding, from iTunSMPB entries in ID3
 * metadata. applyGaplessInfo walks the entries in order and hands each matching text, comment or
 * iTunes internal frame to parseGaplessData. It stops at the first entry that parses with a
 * nonzero value. Both fields stay -1 when nothing matches.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItunesGaplessParser {
    /**
     * Requires a leading space, skips the first 8-hex-digit group, and captures the next two as
     * delay and padding.
     */
    public static final Pattern smpbPattern = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int paddingSamples = -1;

    public final void applyGaplessInfo(Metadata metadata) {
        int i = 0;
        while (true) {
            if (i >= metadata.length()) {
                return;
            }
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame textInformationFrame = (TextInformationFrame) entry;
                // A text frame keeps its data in value, while a comment or internal frame keeps it
                // in text.
                if ("iTunSMPB".equals(textInformationFrame.description) && parseGaplessData(textInformationFrame.value)) {
                    return;
                }
            } else if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                if ("iTunSMPB".equals(commentFrame.description) && parseGaplessData(commentFrame.text)) {
                    return;
                }
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                // An internal frame counts only with the iTunes domain and the iTunSMPB description.
                if ("com.apple.iTunes".equals(internalFrame.domain) && "iTunSMPB".equals(internalFrame.description) && parseGaplessData(internalFrame.text)) {
                    return;
                }
            }
            i++;
        }
    }

    public final boolean parseGaplessData(String data) {
        Matcher matcher = smpbPattern.matcher(data);
        if (matcher.find()) {
            try {
                String group = matcher.group(1);
                int sdk = Util.SDK_INT;
                // For " 00000000 00000840 000001C0", delay is 0x840 = 2112 and padding is 0x1C0 =
                // 448. A group above 7FFFFFFF overflows int, throws NumberFormatException and
                // yields false.
                int delay = Integer.parseInt(group, 16);
                int padding = Integer.parseInt(matcher.group(2), 16);
                // If both values are zero, nothing is stored and false is returned, so the scan
                // moves on to later entries.
                if (delay > 0 || padding > 0) {
                    this.encoderDelay = delay;
                    this.paddingSamples = padding;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }
}
