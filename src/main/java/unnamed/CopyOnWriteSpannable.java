package unnamed;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.stream.IntStream;

public final class CopyOnWriteSpannable implements Spannable {
    public boolean spanCopied = false;
    public Spannable spannable;

    public CopyOnWriteSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public CopyOnWriteSpannable(CharSequence charSequence) {
        this.spannable = new SpannableString(charSequence);
    }

    // Before the first change, replaces the wrapped spannable with an own copy when required.
    public final void ensureCopied() {
        Spannable spannable = this.spannable;
        if (!this.spanCopied && (Build.VERSION.SDK_INT < 28 ? new LegacySpanCopyCheck((byte) 0) : new SpanCopyCheck((byte) 0)).needsCopy(spannable)) {
            this.spannable = new SpannableString(spannable);
        }
        this.spanCopied = true;
    }

    @Override
    public final char charAt(int i) {
        return this.spannable.charAt(i);
    }

    public final IntStream chars_2() {
        return PlatformUtils.codePoints(this.spannable);
    }

    public final IntStream codePoints_2() {
        return PlatformUtils.codePointsOf(this.spannable);
    }

    @Override // android.text.Spanned
    public final int getSpanEnd(Object obj) {
        return this.spannable.getSpanEnd(obj);
    }

    @Override // android.text.Spanned
    public final int getSpanFlags(Object obj) {
        return this.spannable.getSpanFlags(obj);
    }

    @Override // android.text.Spanned
    public final int getSpanStart(Object obj) {
        return this.spannable.getSpanStart(obj);
    }

    @Override // android.text.Spanned
    public final Object[] getSpans(int i, int i2, Class cls) {
        return this.spannable.getSpans(i, i2, cls);
    }

    @Override // android.text.Spanned
    public final int nextSpanTransition(int i, int i2, Class cls) {
        return this.spannable.nextSpanTransition(i, i2, cls);
    }

    @Override // android.text.Spannable
    public final void removeSpan(Object obj) {
        ensureCopied();
        this.spannable.removeSpan(obj);
    }

    @Override // android.text.Spannable
    public final void setSpan(Object obj, int i, int i2, int i3) {
        ensureCopied();
        this.spannable.setSpan(obj, i, i2, i3);
    }

    @Override
    public final int length() {
        return this.spannable.length();
    }

    @Override // java.lang.CharSequence
    public final java.util.stream.IntStream chars() {
        return chars_2();
    }

    @Override // java.lang.CharSequence
    public final java.util.stream.IntStream codePoints() {
        return codePoints_2();
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        return this.spannable.subSequence(i, i2);
    }

    @Override
    public final String toString() {
        return this.spannable.toString();
    }
}
