/*
 * Keeps a number as its text and parses that text on every access, so one instance can give int,
 * long, float and double values. Equality and hashing follow the text, so "1" and "1.0" are
 * unequal even though their values match.
 */
package unnamed;

/**
 * A number backed by its String form, parsed each time a value is requested.
 */
public final class StringNumber extends Number {

    public final String text;

    /**
     * Creates a new instance.
     *
     * @param text the String to store.
     */
    public StringNumber(String text) {
        this.text = text;
    }

    @Override
    public final int intValue() {
        String s = text;
        // intValue tries int, then long narrowed by a cast that keeps only the low 32 bits, so
        // "4294967297" gives 1. Anything else goes to NumberParser.
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(s);
            } catch (NumberFormatException e2) {
                return NumberParser.parse(s).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String s = text;
        // longValue has no middle step: text that Long.parseLong rejects goes straight to
        // NumberParser.
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return NumberParser.parse(s).longValue();
        }
    }

    @Override
    public final float floatValue() {
        // Float and double parse directly, so text they reject throws NumberFormatException here
        // and never reaches NumberParser.
        return Float.parseFloat(text);
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(text);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof StringNumber) {
            StringNumber other = (StringNumber) obj;
            return text.equals(other.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return text;
    }
}
