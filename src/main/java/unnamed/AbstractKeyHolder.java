/*
 * Declares four shared static handlers built from one key type URL and two proto classes, each
 * adapter given the same byte argument. The instance initializer fixes kind at 2, so toString
 * prints whatever createValue returns.
 */
package unnamed;

/** Holds the handlers registered for the XAesGcmKey type URL. */
public abstract class AbstractKeyHolder {
  public static final PrimitiveKeyManager primitiveKeyManager =
      new PrimitiveKeyManager(AesGcmKeyProto.class, new TinkKeyAdapter((byte) 5));
  public static final KeyTypeUrlManager keyTypeUrlManager =
      new KeyTypeUrlManager("type.googleapis.com/google.crypto.tink.XAesGcmKey", new KeyTypeAdapter((byte) 5));
  public static final KeyFactoryDelegate keyFactoryDelegate =
      new KeyFactoryDelegate(AesGcmKeyFormatProto.class,
          new KeyFormatAdapter((byte) 5));
  public static final KeyTypeUrlFactory keyTypeUrlFactory =
      new KeyTypeUrlFactory("type.googleapis.com/google.crypto.tink.XAesGcmKey", new TinkKeyManager((byte) 5));


  public final byte kind;
  {
    kind = 2;
  }

  public abstract Object createValue();

  @Override
  public final String toString() {
    // kind is final and set to 2 for every instance, so this switch always takes the createValue
    // branch.
    switch (this.kind) {
      case 2:
        return createValue().toString();
      default:
        return super.toString();
    }
  }
}
