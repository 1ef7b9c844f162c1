/*
 * Skin-tone choices live in emojiColor. They are read once from the "emoji" preferences when the
 * class loads, and saveEmojiColors writes them back as one comma-separated string of key=value
 * pairs. Every replaceEmoji overload ends in the five-argument one, which returns the text it was
 * given.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Emoji in text, and the skin-tone choice made for each emoji. The emoji images are not shipped
 * with the app: replaceEmoji is a stand-in that leaves the characters for the system font to draw.
 */
public class Emoji {

    public static HashMap<String, String> emojiColor = new HashMap<>();
    public static HashMap<String, Integer> emojiUseHistory = new HashMap<>();

    static {
        loadEmojiColors();
    }

    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("emoji", Context.MODE_PRIVATE);
    }

    /**
     * Without an application context nothing is read and the map stays empty; a pair that splits
     * into other than two parts, such as "a=b=c", is skipped.
     */
    private static void loadEmojiColors() {
        if (ApplicationLoader.applicationContext == null) {
            return;
        }
        String saved = getPreferences().getString("color", "");
        if (saved.length() > 0) {
            for (String pair : saved.split(",")) {
                String[] parts = pair.split("=");
                if (parts.length == 2) {
                    emojiColor.put(parts[0], parts[1]);
                }
            }
        }
    }

    public static void saveEmojiColors() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : emojiColor.entrySet()) {
            if (builder.length() != 0) {
                builder.append(',');
            }
            // A map of a→b and c→d becomes "a=b,c=d", in the HashMap's iteration order.
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // apply stores the value in memory at once and writes it to disk in the background.
        getPreferences().edit().putString("color", builder.toString()).apply();
    }

    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        return replaceEmoji(cs, fontMetrics, createNew, null, 0);
    }

    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetrics, int size, int[] emojiOnly) {
        return replaceEmoji(cs, fontMetrics, false, emojiOnly, 0);
    }

    /**
     * Returns cs unchanged; the font metrics, flags, emojiOnly array and alignment have no effect.
     */
    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetrics, boolean createNew, int[] emojiOnly, int alignment) {
        return cs;
    }
}
