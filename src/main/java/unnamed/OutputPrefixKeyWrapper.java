/*
 * Wraps a KeyParams once secret-key access has been checked, and derives from it the KeyData
 * parameters, the ID requirement and a prefix holder chosen by the output prefix type.
 */
package unnamed;

import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;

/** A key wrapper for a primitive which has an OutputPrefix. */
public final class OutputPrefixKeyWrapper extends KeyWrapperBase {
  public final KeyParams keyParams;

  /**
   * Only symmetric and private key material needs secret-key access.
   */
  public static void validateParams(KeyParams keyParams, SecretKeyAccess keyManager) throws GeneralSecurityException {
    if (keyParams.codec == KeyMaterialType.SYMMETRIC || keyParams.codec == KeyMaterialType.ASYMMETRIC_PRIVATE) {
        SecretKeyAccess.requireAccess(keyManager);
    }
  }

  public OutputPrefixKeyWrapper(
      KeyParams keyParams,
      SecretKeyAccess keyManager) throws GeneralSecurityException {
    // The check runs before the field is set, so a failed check throws and no wrapper is built.
    validateParams(keyParams, keyManager);
    this.keyParams = keyParams;
  }

  @Override
  public final KeyDataBase getParameters() {
      // Only the type URL and output prefix type go into the KeyData; the ID requirement is
      // exposed separately.
      return new KeyData(this.keyParams.typeUrl, this.keyParams.outputPrefixType);
  }

  @Override
  public final Integer getIdRequirement() {
    return this.keyParams.idRequirement;
  }

  public final ByteArrayHolder2 getPrimitive() throws GeneralSecurityException {
    OutputPrefixType outputPrefixType = this.keyParams.outputPrefixType;
    Integer idRequirement = this.keyParams.idRequirement;

    // RAW gives an empty holder and ignores idRequirement; TINK and LEGACY/CRUNCHY build their
    // holders from idRequirement through two different MessageFrames helpers.
    if (outputPrefixType.equals(OutputPrefixType.RAW)) {
      return ByteArrayHolder2.wrap(new byte[0]);
    }
    if (outputPrefixType.equals(OutputPrefixType.TINK)) {
      return MessageFrames.compressedHeader(idRequirement);
    }
    if (outputPrefixType == OutputPrefixType.LEGACY
        || outputPrefixType == OutputPrefixType.CRUNCHY) {
      return MessageFrames.plainHeader(idRequirement);
    }
    // Any other prefix type is logged and null is returned.
    ErrorLogger.logError("Unknown output prefix type");
    return null;
  }
}
