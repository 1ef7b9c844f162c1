package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class TextCursorTest {

    /** keyOf turns an id into a file-safe key sized by the shorter display side, capped at 1440. */
    @Test
    public void keyOfBuildsSafeSizedKey() {
        android.graphics.Point saved = new android.graphics.Point(AndroidUtilities.displaySize);
        AndroidUtilities.displaySize.set(1080, 2400);
        TextCursor key = TextCursor.keyOf("a/b c-d_\u00e9");
        assertEquals("s-a.b.c-d_.", key.text);
        assertEquals(1080, key.pos);
        assertEquals("s-a.b.c-d_._w1080_v1.pgm.gz", key.cacheFileName());
        // The default pattern's id keeps its own fixed name.
        assertEquals("r-default_pattern", TextCursor.keyOf("fqv01SQemVIBAAAApND8LDRUhRU").text);
        AndroidUtilities.displaySize.set(3000, 2000);
        assertEquals(1440, TextCursor.keyOf("x").pos);
        AndroidUtilities.displaySize.set(saved.x, saved.y);
    }

    /** A "type number rest" line gives the number as pos and keeps the whole line; short or non-numeric lines fail. */
    @Test
    public void parsesTypeNumberLine() {
        TextCursor line = new TextCursor("a 12 b  c");
        assertEquals(12, line.pos);
        assertEquals("a 12 b  c", line.toString());
        assertThrows(IllegalStateException.class, () -> new TextCursor("single"));
        assertThrows(NumberFormatException.class, () -> new TextCursor("a x b"));
        // Other kinds: 2 shows "pos: text", 3 the unread rest.
        assertEquals("3: abcdef", new TextCursor(3, "abc%s", new Object[] {"def"}).toString());
        assertEquals("def", new TextCursor((byte) 3, 3, "abcdef").toString());
    }

    /** Packed values span chars from 0xD800 on, 13 bits each; passed code points encode as cp << 3 | char count. */
    @Test
    public void readsPackedValuesAndCodePoints() {
        TextCursor packed = new TextCursor(0, "\u0041\ue005\u0002\ue001\ue002\u0003");
        assertEquals(0x41, packed.readVarInt());
        assertEquals(16389, packed.readVarInt());
        assertEquals(1 | 2 << 13 | 3 << 26, packed.readVarInt());
        assertFalse(packed.hasRemaining());

        TextCursor text = new TextCursor(0, "A\ud83d\ude00b");
        assertEquals('A', text.nextCodePoint());
        assertEquals(0x1F600, text.nextCodePoint());
        assertEquals(3, text.pos);
        assertEquals(65 << 3 | 1, text.encodedCodePointAt(0));
        assertEquals(0x1F600 << 3 | 2, text.encodedCodePointAt(1));
        assertEquals(-8, text.encodedCodePointAt(3));
    }

    /** After the screen turns (the activity handles it) or changes density (it is made again), keys are sized by the new display. */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void keyOfFollowsTheDisplayAfterAConfigurationChange() {
        ShadowEnvironment.addExternalDir("external");
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(320, TextCursor.keyOf("x").pos);
        try {
            RuntimeEnvironment.setQualifiers("w900dp-h410dp-mdpi");
            controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            assertEquals(410, TextCursor.keyOf("x").pos);
            RuntimeEnvironment.setQualifiers("w900dp-h600dp-xhdpi");
            controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            assertEquals(1200, TextCursor.keyOf("x").pos);
        } finally {
            controller.pause().stop().destroy();
            // Later tests in this process read the same statics: back to the screen they start on.
            AndroidUtilities.density = 1;
            AndroidUtilities.displaySize.set(320, 470);
        }
    }
}
