/*
 * Exercises AutoDownloadPreset under Robolectric in three ways. A preset built from values is
 * written with toString and parsed back. An older, shorter string is read together with a second
 * string of defaults. Flags arrays shorter than four slots are padded, and server
 * TL_autoDownloadSettings are merged into the flag and size arrays. The server test makes three
 * calls on one preset, so each later assertion depends on the state the earlier call left.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class AutoDownloadPresetTest {

    @Test
    public void aStoredPresetReadsBackAndAnOlderOneTakesTheMissingPartsFromTheDefaults() {
        // video and file limits past the int range, as the server's long limits can be
        AutoDownloadPreset preset = new AutoDownloadPreset(new int[] {1, 2, 3, 4}, 1000, 3000000000L, 4194304000L, true, false, true, true, 5, true);
        // The defaults argument is empty here, so everything read back comes from the toString
        // output; maxSizes[2] holding 4194304000 shows that a long above the int range survives
        // the round trip.
        AutoDownloadPreset read = new AutoDownloadPreset(preset.toString(), "");
        assertEquals(4194304000L, read.maxSizes[2]);
        assertTrue(read.equalsSettings(preset));
        assertTrue(read.roamingEnabled);
        assertTrue(read.phoneCallsLessData);

        // The first string has eleven fields: four flags, three sizes and four more values; the
        // asserted true, 7 and true below match the last three fields of the defaults string.
        AutoDownloadPreset old = new AutoDownloadPreset("1_2_3_4_1000_2000_3000_524288_1_0_1",
                "0_0_0_0_0_0_0_0_0_0_0_1_7_1");
        assertArrayEquals(new int[] {1, 2, 3, 4}, old.autoDownloadFlags);
        // Sizes follow the four flags, so the third size field, 3000, lands in maxSizes[2].
        assertEquals(3000, old.maxSizes[2]);
        assertTrue(old.phoneCallsLessData);
        assertEquals(7, old.videoUploadMaxBitrate);
        assertTrue(old.configured);
    }

    @Test
    public void aPresetTakesAFlagsArrayShorterThanFourSlots() {
        AutoDownloadPreset preset = new AutoDownloadPreset(new int[] {1, 2, 3}, 1000, 2000, 3000, false, false, false, false, 0, false);
        // The missing fourth slot reads as 0.
        assertArrayEquals(new int[] {1, 2, 3, 0}, preset.autoDownloadFlags);
    }

    @Test
    public void serverSettingsSetTheMediaBitsAndRaiseSmallLimits() {
        // Bit 2 in slot 0 has no media meaning here, and the video bit 4 sits in slot 2, so the
        // result shows both bits being kept and bits being cleared.
        AutoDownloadPreset preset = new AutoDownloadPreset(new int[] {2, 0, 4, 8}, 0, 0, 0, false, false, false, false, 0, false);
        TLRPC.TL_autoDownloadSettings settings = new TLRPC.TL_autoDownloadSettings();
        settings.photo_size_max = 100000;
        settings.video_size_max = 0;
        settings.file_size_max = 10000000;
        // With photo and file limits set and the video limit at 0, each slot gains bit 1 and bit 8
        // and loses bit 4. Slot 0 goes from 2 to 2|1|8 = 11, slot 2 goes from 4 to 1|8 = 9, and
        // slot 3 goes from 8 to 9.
        preset.applyServerSettings(settings);
        // photos on, videos off, files on; the unrelated 2 bit stays
        assertArrayEquals(new int[] {11, 9, 9, 9}, preset.autoDownloadFlags);
        // The photo limit of 100000 is raised to 512000, while the larger file limit of 10000000
        // is kept as given.
        assertEquals(512000, preset.maxSizes[0]);
        assertEquals(10000000, preset.maxSizes[2]);
        assertTrue(preset.configured);

        settings.video_size_max = 2000000;
        // A nonzero video limit now adds bit 4 to every slot, so 11 becomes 15 and 9 becomes 13.
        preset.applyServerSettings(settings);
        assertArrayEquals(new int[] {15, 13, 13, 13}, preset.autoDownloadFlags);
        settings.disabled = true;
        // With disabled set, bits 1, 4 and 8 are cleared in every slot, and only the unrelated 2
        // in slot 0 remains.
        preset.applyServerSettings(settings);
        assertArrayEquals(new int[] {2, 0, 0, 0}, preset.autoDownloadFlags);
    }
}
