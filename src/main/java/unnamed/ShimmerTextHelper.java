/*
 * Animates text typed into a TextView by using spans on its Editable. typeText rewrites only the
 * part of the text that differs. It gives each newly shown word a delay span and a fade span timed
 * from its place in the new text, then calls updateSpans. updateSpans closes the previous active
 * range at a position and opens a new one after it. setActive lays a shimmer style over the whole
 * text, with a gradient built lazily from the colors set in setColors. Every change ends in
 * scheduleFrame, which posts frameTask for the next animation frame. Every method returns early
 * when the view has no Editable.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;

public final class ShimmerTextHelper {
    public final TextView textView;
    /**
     * Blend fraction used for the two middle gradient colors. setColors sets it to 0.6 for dark
     * themes and 0.75 for light ones.
     */
    public float fraction = 0.5F;
    public int baseColor;
    public int highlightColor;
    public int brightColor;
    public int dimColor;
    public LinearGradient gradient;
    public AnimatedTextStyle animatedStyle;
    /**
     * Set to 1 when the shimmer is switched on and to 0 when it is switched off.
     */
    public float gradientAlpha;
    public ActiveRangeSpan activeSpan;
    public final Matrix gradientMatrix = new Matrix();
    /**
     * While true, scheduleFrame posts nothing, so at most one frame task is pending.
     */
    public boolean frameScheduled;
    public final BatchCallback frameTask = new BatchCallback(this, (byte) 8);
    public ItemClickListener3 listener;

    public ShimmerTextHelper(TextView v) {
        textView = v;
    }

    /**
     * For t at or above 0.5 this is 1 - (2 - 2t)^3 / 2. For example, t = 0.75 gives 1 - 0.125 / 2
     * = 0.9375, and t = 1 gives 1.
     */
    public static float easing(float t) {
        return t < 0.5 ? MiscUtils.scaleProduct(t, 4.0F, t, t) : 1 - (float) Math.pow(t * -2 + 2, 3.0) / 2;
    }

    public final void setActive(boolean active) {
        Editable editable = textView.getEditableText();
        if (editable == null) return;

        if (active) {
            // The gradient is rebuilt only when null, and setColors nulls it. It spans 150 dp with
            // highlightColor at both ends and mirrors beyond that width.
            if (gradient == null) {
                float width = ZeroActivity.dp(150.0F);
                int mid1 = ColorUtils2.blend(fraction, highlightColor, dimColor);
                int mid2 = ColorUtils2.blend(fraction, highlightColor, brightColor);
                gradient = new LinearGradient(0.0F, 0.0F, width, 0.0F,
                        new int[]{highlightColor, mid1, ColorUtils2.blend(0.5F, mid1, mid2), mid2, highlightColor},
                        new float[]{0.0F, 0.3F, 0.5F, 0.7F, 1.0F}, Shader.TileMode.MIRROR);
            }
            AnimatedTextStyle style = animatedStyle;
            if (style == null) animatedStyle = style = new AnimatedTextStyle(this, (byte) 0);
            gradientAlpha = 1.0F;
            // SPAN_EXCLUSIVE_INCLUSIVE makes the style span grow over text appended at the end, so
            // later typed text shimmers too.
            editable.setSpan(style, 0, editable.length(), android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            scheduleFrame();
        } else {
            // The style object is kept after removal so that the next activation reuses it.
            if (animatedStyle != null) {
                gradientAlpha = 0.0F;
                editable.removeSpan(animatedStyle);
            }
        }
    }

    public final void setColors(int input, int textColor, boolean isDarkTheme) {
        baseColor = input;
        highlightColor = textColor;
        // The two accent colors come from fixed ARGB values picked by theme and passed through
        // applyHueShift.
        dimColor = GlowBorderRenderer.applyHueShift(isDarkTheme ? -10777345 : -15374904);
        brightColor = GlowBorderRenderer.applyHueShift(isDarkTheme ? -6128385 : -15823740);
        fraction = isDarkTheme ? 0.6F : 0.75F;
        gradient = null;
    }

    public final void clearSpans() {
        Editable editable = textView.getEditableText();
        if (editable == null) return;
        WordFadeSpan[] fadeSpans = editable.getSpans(0, editable.length(), WordFadeSpan.class);
        for (WordFadeSpan span : fadeSpans) editable.removeSpan(span);

        WordDelaySpan[] delaySpans = editable.getSpans(0, editable.length(), WordDelaySpan.class);
        for (WordDelaySpan span : delaySpans) editable.removeSpan(span);

        ActiveRangeSpan[] activeSpans = editable.getSpans(0, editable.length(), ActiveRangeSpan.class);
        for (ActiveRangeSpan span : activeSpans) editable.removeSpan(span);

        // Clearing the reference keeps updateSpans from trying to close a span that is no longer
        // attached.
        activeSpan = null;
    }

    public final void typeText(int start, int end, String text) {
        TextView v = textView;
        Editable editable = v.getEditableText();
        if (editable == null) return;

        // start is clamped to the range 0 to length. Everything from start to the end is compared
        // with the new text.
        start = Math.max(0, Math.min(start, editable.length()));
        String oldText = editable.subSequence(start, editable.length()).toString();
        // For identical text, only the active range moves. An end below zero means the full
        // length.
        if (oldText.equals(text)) {
            updateSpans(editable, end < 0 ? editable.length() : start + end);
            return;
        }

        // Only the part after the common prefix is rewritten. With old text "hello wor" and new
        // text "hello world again", the prefix is 9 and the new suffix is "ld again".
        int limit = Math.min(oldText.length(), text.length());
        int prefixLen = 0;
        while (prefixLen < limit && oldText.charAt(prefixLen) == text.charAt(prefixLen)) prefixLen++;

        String newSuffix = text.substring(prefixLen);
        String oldSuffix = oldText.substring(prefixLen).trim();
        // Counts the old suffix's words that contain a letter or digit. That many leading new
        // words count as already visible. An empty suffix splits into one empty word and counts 0.
        int existingWordCount = 0;
        for (String word : oldSuffix.split("\\s+")) {
            for (int j = 0, wordLen = word.length(); j < wordLen; j++) {
                if (Character.isLetterOrDigit(word.charAt(j))) {
                    existingWordCount++;
                    break;
                }
            }
        }

        BaseInputConnection.removeComposingSpans(editable);
        int writeStart = start + prefixLen;
        // An append adds only new characters, so the count is reset to 0 and every word gets a
        // delay.
        boolean isAppend = writeStart == editable.length();

        if (isAppend) editable.append(newSuffix);
        else editable.replace(writeStart, editable.length(), newSuffix);

        int writeEnd = writeStart + newSuffix.length();
        if (isAppend) existingWordCount = 0;

        long now = SystemClock.uptimeMillis();
        int wordIndex = 0, charCount = 0;

        // Walks whitespace-separated words in the rewritten range. In the example, "ld" gets a
        // show time of now + 0, and "again" gets now + 2 * 22 = now + 44, because two new
        // characters came before it.
        for (int i = writeStart; i < writeEnd; ) {
            while (i < writeEnd && Character.isWhitespace(editable.charAt(i))) i++;
            if (i >= writeEnd) break;

            int wordEnd = i;
            while (wordEnd < writeEnd && !Character.isWhitespace(editable.charAt(wordEnd))) wordEnd++;

            // A word without a letter or digit does not advance wordIndex, so punctuation alone
            // does not use up an already-visible slot.
            boolean alreadyVisible = wordIndex < existingWordCount;
            for (int j = i; j < wordEnd; j++) {
                if (Character.isLetterOrDigit(editable.charAt(j))) {
                    wordIndex++;
                    break;
                }
            }

            // New words appear 22 ms per preceding new character
            long showTime = alreadyVisible ? 0 : now + charCount * 22L;

            // The fade span is widened to the whole word around the new characters, so "ld"
            // appended to "wor" fades all of "world".
            int spanStart = i;
            while (spanStart > 0 && !Character.isWhitespace(editable.charAt(spanStart - 1))) spanStart--;
            int spanEnd = wordEnd;
            while (spanEnd < editable.length() && !Character.isWhitespace(editable.charAt(spanEnd))) spanEnd++;

            WordFadeSpan[] overlapping = editable.getSpans(spanStart, spanEnd, WordFadeSpan.class);
            for (WordFadeSpan s : overlapping) {
                // getSpans can return spans that only touch the range. This check removes only
                // those that truly overlap the word.
                if (editable.getSpanStart(s) < spanEnd && editable.getSpanEnd(s) > spanStart) {
                    editable.removeSpan(s);
                }
            }

            // Already-visible words have a show time of 0 and get no delay span. A delay span
            // covers only the new characters, not the whole word.
            if (showTime > 0) {
                WordDelaySpan delaySpan = new WordDelaySpan(showTime, baseColor);
                delaySpan.length = wordEnd - i;
                editable.setSpan(delaySpan, i, wordEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The fade starts at the later of now and the word's show time.
            WordFadeSpan fadeSpan = new WordFadeSpan(Math.max(now, showTime), baseColor, highlightColor);
            editable.setSpan(fadeSpan, spanStart, spanEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only characters of new words push back later words.
            if (!alreadyVisible) charCount += wordEnd - i;
            i = wordEnd;
        }

        // Moving the cursor to the end keeps typing at the tail after the text is replaced.
        updateSpans(editable, end < 0 ? editable.length() : start + end);
        if (v instanceof EditText) ((EditText) v).setSelection(editable.length());
        scheduleFrame();
    }

    public final void updateSpans(Editable editable, int textLength) {
        // With length 20 and position 12, an active span starting at 5 becomes a fixed span from 5
        // to 12 stamped now, and a new active span covers 12 to 20. At position 20 no active span
        // remains.
        int end = editable.length();
        textLength = Math.max(0, Math.min(textLength, end));
        long now = SystemClock.uptimeMillis();

        // Close the existing active span at the given position, stamped with the current time
        ActiveRangeSpan oldSpan = activeSpan;
        if (oldSpan != null) {
            int start = editable.getSpanStart(oldSpan);
            // The old span is turned into a fixed range only if it starts before the new position.
            // Otherwise it is just dropped.
            if (start >= 0 && start < textLength) {
                ActiveRangeSpan fixedSpan = new ActiveRangeSpan();
                fixedSpan.startTime = now;
                editable.setSpan(fixedSpan, start, textLength, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            editable.removeSpan(activeSpan);
            activeSpan = null;
        }

        // Re-apply the remaining ActiveRangeSpan spans, dropping empty ones
        ActiveRangeSpan[] spans = editable.getSpans(0, end, ActiveRangeSpan.class);
        // Each ActiveRangeSpan, including the fixed one just added, is removed and set again with
        // the same bounds. Empty ones are not set back.
        for (ActiveRangeSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanEnd > spanStart) {
                editable.setSpan(span, spanStart, spanEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Create new active span for the text after the given position
        if (textLength < end) {
            editable.setSpan(activeSpan = new ActiveRangeSpan(), textLength, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        scheduleFrame();
    }

    public final void scheduleFrame() {
        // Repeat calls are ignored until frameScheduled is false again, which merges many changes
        // into one posted frame task.
        if (frameScheduled) return;
        frameScheduled = true;
        textView.postOnAnimation(frameTask);
    }
}
