/*
 * Spannable wrapper that forwards reads to the wrapped spannable and, on the first setSpan or
 * removeSpan, may swap it for its own SpannableString copy, so later edits do not touch the
 * original. The check that decides whether to copy is chosen by platform version and is consulted
 * at most once per wrapper.
 */
package unnamed;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.stream.IntStream;

public final class CopyOnWriteSpannable implements Spannable {
    /**
     * Set after the first write whether or not a copy was made, so the check never runs twice.
     */
    public boolean spanCopied = false;
    public Spannable spannable;

    public CopyOnWriteSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    /**
     * Starts from a fresh SpannableString built from the source; a first write can still copy
     * again if the check asks for it.
     */
    public CopyOnWriteSpannable(CharSequence source) {
        this.spannable = new SpannableString(source);
    }

    // Before the first change, replaces the wrapped spannable with an own copy when required.
    public final void ensureCopied() {
        Spannable spannable = this.spannable;
        // Versions below 28 use LegacySpanCopyCheck, and later ones use SpanCopyCheck.
        if (!this.spanCopied && (Build.VERSION.SDK_INT < 28 ? new LegacySpanCopyCheck((byte) 0) : new SpanCopyCheck((byte) 0)).needsCopy(spannable)) {
            this.spannable = new SpannableString(spannable);
        }
        this.spanCopied = true;
    }

    @Override
    public final char charAt(int index) {
        return this.spannable.charAt(index);
    }

    public final IntStream chars_2() {
        return PlatformUtils.codePoints(this.spannable);
    }

    public final IntStream codePoints_2() {
        return PlatformUtils.codePointsOf(this.spannable);
    }

    @Override
    public final int getSpanEnd(Object tag) {
        return this.spannable.getSpanEnd(tag);
    }

    @Override
    public final int getSpanFlags(Object tag) {
        return this.spannable.getSpanFlags(tag);
    }

    @Override
    public final int getSpanStart(Object tag) {
        return this.spannable.getSpanStart(tag);
    }

    @Override
    public final Object[] getSpans(int start, int end, Class type) {
        return this.spannable.getSpans(start, end, type);
    }

    @Override
    public final int nextSpanTransition(int start, int limit, Class type) {
        return this.spannable.nextSpanTransition(start, limit, type);
    }

    @Override
    public final void removeSpan(Object what) {
        ensureCopied();
        // ensureCopied must run first so that the removal hits the copy and not the shared
        // original.
        this.spannable.removeSpan(what);
    }

    @Override
    public final void setSpan(Object what, int start, int end, int flags) {
        ensureCopied();
        this.spannable.setSpan(what, start, end, flags);
    }

    @Override
    public final int length() {
        return this.spannable.length();
    }

    @Override
    public final java.util.stream.IntStream chars() {
        // Both stream methods go through PlatformUtils on whichever spannable is wrapped at the
        // time of the call.
        return chars_2();
    }

    @Override
    public final java.util.stream.IntStream codePoints() {
        return codePoints_2();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.spannable.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return this.spannable.toString();
    }
}
