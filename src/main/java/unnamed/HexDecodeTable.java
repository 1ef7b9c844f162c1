package unnamed;

import java.util.Arrays;

public abstract class HexDecodeTable {
  // Maps ASCII '0'-'9', 'A'-'Z' and 'a'-'z' to 0-35; every other code is -1
  public static final byte[] hexValues;

  static {
    // This table is indexed by character code, so callers must reject codes of 128 or more.
    hexValues = new byte[128];
    Arrays.fill(hexValues, (byte) -1);
    for (int i = 0; i < 10; i++) {
      hexValues[i + 48] = (byte) i;
    }
    for (byte i = 0; i < 26; i++) {
      hexValues[i + 65] = (byte) (i + 10);
      hexValues[i + 97] = (byte) (i + 10);
    }
  }
}
