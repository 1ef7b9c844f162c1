package unnamed;

public final class DigestParams extends LiteMessageBase {
  private static final DigestParams DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;
  private int digestSize_;
  private int hashType_;

  public DigestParams() {
    this.hashType_ = 0;
    this.digestSize_ = 0;
  }

  public static void setDigestSize(final DigestParams params, final int digestSize_) {
    params.digestSize_ = digestSize_;
  }

  public static WrapperChild newBuilder() {
    return (WrapperChild)DigestParams.DEFAULT_INSTANCE.createBuilder();
  }

  public static DigestParams getDefaultInstance() {
    return DigestParams.DEFAULT_INSTANCE;
  }

  public static void setHashType(final DigestParams params, final DigestHashType hashType_) {
    params.hashType_ = hashType_.toNumber();
  }

  @Override
  public final Object invokeMethod(final int method, final LiteMessageBase arg) {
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
        MessageParser parser = DigestParams.PARSER;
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

  public final DigestHashType getHashType() {
    final int hashType_ = this.hashType_;
    DigestHashType hashType = null;
    switch (hashType_) {
      default: {
        hashType = null;
        break;
      }
      case 5: {
        hashType = DigestHashType.SHA224;
        break;
      }
      case 4: {
        hashType = DigestHashType.SHA512;
        break;
      }
      case 3: {
        hashType = DigestHashType.SHA256;
        break;
      }
      case 2: {
        hashType = DigestHashType.SHA384;
        break;
      }
      case 1: {
        hashType = DigestHashType.SHA1;
        break;
      }
      case 0: {
        hashType = DigestHashType.UNKNOWN_HASH;
        break;
      }
    }
    DigestHashType unrecognized = hashType;
    if (hashType == null) {
      unrecognized = DigestHashType.UNRECOGNIZED;
    }
    return unrecognized;
  }

  static {
    DEFAULT_INSTANCE = new DigestParams();
    LiteMessageBase.registerDefaultInstance(DigestParams.class, DigestParams.DEFAULT_INSTANCE);
  }
}
