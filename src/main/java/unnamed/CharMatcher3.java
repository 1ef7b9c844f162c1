package unnamed;

import com.google.common.base.Predicate;

public abstract class CharMatcher3 implements Predicate {

	public static CharMatcher3 forString(String s) {
		int length = s.length();
		return
				(length == 0
						? WordFilter.INSTANCE
						: length != 1
						? (length != 2
						? new NegatableCharMatcher(s)
						: new AnyOfMatcher(s.charAt(0), s.charAt(1)))
						: new CharMatcher2(s.charAt(0), (byte)0));
	}

	public static String toUnicodeEscape(char c) {
		char[] charArray = new char[]{'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
		// fill the hex digits from the lowest nibble upwards
		for (int index = 0; index < 4; index++) {
			charArray[5 - index] = "0123456789ABCDEF".charAt(c & 15);
			c >>= 4;
		}
		return String.copyValueOf(charArray);
	}

	public abstract boolean matches(char c);

	@Override
	public final boolean apply(Object input) {
		return matches((char) ((Character)input));
	}

	public CharMatcher3 negate() {
		return new NegatableCharMatcher(this);
	}
}
