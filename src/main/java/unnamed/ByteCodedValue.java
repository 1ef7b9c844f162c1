/*
 * Holds a numeric value, a byte type code and a string resource id, and gives the localized text
 * for that id.
 */
package unnamed;

import org.telegram.messenger.LocaleController;

public final class ByteCodedValue extends ResultValue {

  public final int resId;
  @Override public final int getValue() {
    return value;
  }

  @Override
  public final String getText() {
    // The text is looked up on each call, so it follows the current locale.
    return LocaleController.getString(this.resId, null);
  }

  public final byte type;
  public final int value;

  public ByteCodedValue(int type, int resId, int value) {
    // The int type is narrowed to a byte, so values outside -128..127 wrap.
    this.type = (byte) type;
    this.resId = resId;
    this.value = value;
  }

}
