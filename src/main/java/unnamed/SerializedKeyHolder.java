package unnamed;

import java.util.Arrays;

/** Key holder whose base class receives the first 25 bytes of the key. */
public final class SerializedKeyHolder extends BaseKeyHolder {
  
  /**
   * Held by reference, not copied. getKeyBytes returns this same array.
   */
  public final byte[] keyBytes;

  public SerializedKeyHolder(byte[] keyBytes) {
     // A key shorter than 25 bytes is zero-padded by copyOfRange.
     super(Arrays.copyOfRange(keyBytes,0,25));
    this.keyBytes = keyBytes;
  }

  @Override
  public final byte[] getKeyBytes() {
    return keyBytes;
  }
}
