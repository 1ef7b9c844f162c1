/*
 * Protobuf-lite style message holding a hash type, stored as its enum number, and a digest size. A
 * shared default instance is built and registered in the static initializer. newBuilder and
 * dynamicMethod derive builders, fresh instances and message info from that instance.
 * dynamicMethod picks the operation by the index from ActionNames.toIndex, and the parser it
 * returns is created lazily once. The static setters write straight into a given instance.
 */
package unnamed;

import com.google.crypto.tink.proto.HashType;

public final class DigestParams extends GeneratedMessageLite {
  private static final DigestParams DEFAULT_INSTANCE;
  /**
   * volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
   * other threads.
   */
  private static volatile Marker2 PARSER;
  private int digestSize_;
  private int hashType_;

  public DigestParams() {
    this.hashType_ = 0;
    this.digestSize_ = 0;
  }

  /**
   * Writes the field directly with no range check, so any int, including negatives, is stored.
   */
  public static void setDigestSize(final DigestParams params, final int digestSize_) {
    params.digestSize_ = digestSize_;
  }

  public static WrapperChild newBuilder() {
    return (WrapperChild)DigestParams.DEFAULT_INSTANCE.createBuilder();
  }

  public static DigestParams getDefaultInstance() {
    return DigestParams.DEFAULT_INSTANCE;
  }

  public static void setHashType(final DigestParams params, final HashType hashType_) {
    // Only the wire number is kept; getHashType maps it back to the enum.
    params.hashType_ = hashType_.getNumber();
  }

  @Override
  public final Object dynamicMethod(final int method, final GeneratedMessageLite arg) {
    // Index 0 returns byte 1, 2 message info, 3 a new empty message, 4 a builder on the default
    // instance, 5 the default instance, 6 the shared parser. Any other index, 1 included, reaches
    // throw null and raises NullPointerException.
    switch (ActionNames.toIndex(method)) {
      default: {
        throw null;
      }
      case 5: {
        return DigestParams.DEFAULT_INSTANCE;
      }
      case 4: {
        return new WrapperChild(DigestParams.DEFAULT_INSTANCE);
      }
      case 3: {
        return new DigestParams();
      }
      case 2: {
        final Object[] objects = {"", ""};
        return new RawMessageInfo3(DigestParams.DEFAULT_INSTANCE, "", objects);
      }
      case 0: {
        return (byte)1;
      }
      case 6: {
        // Fast path with no lock. The second read under the class lock ensures only one parser is
        // ever created, even if two threads see null at once.
        Marker2 parser = DigestParams.PARSER;
        if (parser != null) {
          return parser;
        }
        synchronized (DigestParams.class) {
          parser = DigestParams.PARSER;
          if (parser == null) {
            parser = new DefaultRegistrations();
            DigestParams.PARSER = parser;
          }
          return parser;
        }
      }
    }
  }

  public final int getDigestSize() {
    return this.digestSize_;
  }

  public final HashType getHashType() {
    final int hashType_ = this.hashType_;
    HashType hashType = null;
    // Numbers 0 to 5 map as shown: 1 is SHA1, 2 SHA384, 3 SHA256, 4 SHA512, 5 SHA224. A number
    // such as 9 falls to default and comes back as UNRECOGNIZED, never null.
    switch (hashType_) {
      default: {
        hashType = null;
        break;
      }
      case 5: {
        hashType = HashType.SHA224;
        break;
      }
      case 4: {
        hashType = HashType.SHA512;
        break;
      }
      case 3: {
        hashType = HashType.SHA256;
        break;
      }
      case 2: {
        hashType = HashType.SHA384;
        break;
      }
      case 1: {
        hashType = HashType.SHA1;
        break;
      }
      case 0: {
        hashType = HashType.UNKNOWN_HASH;
        break;
      }
    }
    HashType unrecognized = hashType;
    if (hashType == null) {
      unrecognized = HashType.UNRECOGNIZED;
    }
    return unrecognized;
  }

  static {
    // The default instance must exist before registration and before any newBuilder call, since
    // both use it.
    DEFAULT_INSTANCE = new DigestParams();
    GeneratedMessageLite.registerDefaultInstance(DigestParams.class, DigestParams.DEFAULT_INSTANCE);
  }
}
