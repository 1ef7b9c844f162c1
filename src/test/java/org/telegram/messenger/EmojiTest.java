package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    @Test
    public void skinToneChoiceIsSavedToPreferences() {
        Emoji.emojiColor.clear();
        Emoji.emojiColor.put("\uD83D\uDC4D", "\uD83C\uDFFD");
        Emoji.saveEmojiColors();
        String saved = ApplicationLoader.applicationContext
                .getSharedPreferences("emoji", Context.MODE_PRIVATE).getString("color", "");
        assertEquals("\uD83D\uDC4D=\uD83C\uDFFD", saved);
    }
}
