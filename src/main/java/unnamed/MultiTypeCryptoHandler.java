/*
 * Implements several Tink key and parameter conversion interfaces in one class. The type byte
 * picks the branch in serializeKey, parseProtoParameters and accept, while constructPrimitive,
 * getInstance, parseParameters, serializeParameters and get ignore it. Keys and parameters are
 * converted between in-memory objects and protobuf records named by a type URL, covering AES-CMAC,
 * AES-EAX, XChaCha20-Poly1305, HPKE and HMAC. Failed checks and parse errors are logged through
 * ErrorLogger or Logger5 and end in a null result, except an unknown HMAC version, which throws
 * GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

import org.telegram.messenger.WearAuthListenerService;

public final class MultiTypeCryptoHandler implements PrimitiveFactoryFn, KeyToProtoFn, CryptoEngineSource, ParamsFromTemplateFn, ValueSupplier4, ParamsToTemplateFn, ResultCallback17, ParamsFromProtoFn, ValueConsumer2 {
   public final byte type;

   /**
    * The argument is ignored and the type is always 7, which matches no case in the switches here,
    * so every switch takes its default branch.
    */
   public MultiTypeCryptoHandler(WearAuthListenerService wearAuthListenerService) {
      this.type = 7;
   }

   public MultiTypeCryptoHandler(byte type) {
      this.type = type;
   }

   /**
    * Builds an AES-CMAC primitive only for 32-byte keys and only when BundleUtils.isAllowed(1)
    * holds, and otherwise logs why and returns null. When SecurityProviders.find returns a
    * provider, CmacComputation.create is tried with it, and a GeneralSecurityException from that
    * call is swallowed.
    */
   @Override
   public final Object constructPrimitive(KeyWrapperBase rawKey) {
      CmacKeyMaterial key = (CmacKeyMaterial)rawKey;
      if (key.parameters.keySize == 32) {
         if (BundleUtils.isAllowed(1)) {
            Provider provider = SecurityProviders.find();
            if (provider != null) {
               try {
                  return CmacComputation.create(key, provider);
               } catch (GeneralSecurityException ignored) {
               }
            }

            // Falls back to the default implementation when no provider could be used.
            return new CmacComputation();
         } else {
            ErrorLogger.error("Cannot use AES-CMAC in FIPS-mode.");
            return null;
         }
      } else {
         ErrorLogger.error("AesCmacKey size wrong, must be 32 bytes");
         return null;
      }
   }

   @Override
   public final KeyParams serializeKey(KeyWrapperBase rawKey) throws GeneralSecurityException {
      // Type 3 serializes an AES-EAX key, which carries parameters and key bytes. Every other type
      // treats the key as XChaCha20-Poly1305 material, which carries only key bytes and a variant.
      switch (this.type) {
         case 3:
            RequestResult key = (RequestResult)rawKey;
            BaseWrapper protoBuilder = ProtoConfigMessage.newBuilder();
            EaxParamsProto params = ObjectUtils.toParamsProto(key.config);
            protoBuilder.ensureMutable();
            ProtoConfigMessage.setSettings((ProtoConfigMessage)protoBuilder.instance, params);
            byte[] keyBytes = ((ByteArrayHolder2)key.request.value).copyBytes();
            // copyFrom takes the offset and length first, here 0 and the full array length, so all
            // key bytes go into the proto.
            ArrayByteString3 keyValue = ByteString3.copyFrom(0, keyBytes.length, keyBytes);
            protoBuilder.ensureMutable();
            ProtoConfigMessage.setConfig((ProtoConfigMessage)protoBuilder.instance, keyValue);
            // The output prefix comes from the config's variant, and key.code fills the argument
            // that idRequirement fills in the XChaCha branch.
            return KeyParams.create(
               "type.googleapis.com/google.crypto.tink.AesEaxKey",
               ((ProtoConfigMessage)protoBuilder.build()).toByteString(),
               KeyMaterialType.SYMMETRIC,
               ObjectUtils.toOutputPrefix(key.config.variant),
               key.code
            );
         default:
            XChaChaKeyMaterial xchachaKey = (XChaChaKeyMaterial)rawKey;
            BaseWrapper builder = XChaChaKeyProto.newBuilder();
            byte[] rawBytes = ((ByteArrayHolder2)xchachaKey.keyBytes.value).copyBytes();
            ArrayByteString3 rawValue = ByteString3.copyFrom(0, rawBytes.length, rawBytes);
            builder.ensureMutable();
            XChaChaKeyProto.setKeyValue((XChaChaKeyProto)builder.instance, rawValue);
            return KeyParams.create(
               "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
               ((XChaChaKeyProto)builder.build()).toByteString(),
               KeyMaterialType.SYMMETRIC,
               XChaCha20Poly1305Registry.toOutputPrefixType(xchachaKey.parameters.variant),
               xchachaKey.idRequirement
            );
      }
   }

   /**
    * Uses the default KeyAgreement lookup when no provider is given and otherwise asks that
    * provider for algoName, and NoSuchAlgorithmException propagates.
    */
   @Override
   public final Object getInstance(String algoName, Provider providerOrNull) throws NoSuchAlgorithmException {
      return providerOrNull == null ? KeyAgreement.getInstance(algoName) : KeyAgreement.getInstance(algoName, providerOrNull);
   }

   /**
    * Accepts only the AES-CMAC type URL and parses the stored value as CmacKeyFormat into
    * parameters with key size, tag size and a variant from the output prefix type. A parse failure
    * is logged and yields null, and a wrong URL goes to Logger5.fail, after which null is
    * returned.
    */
   @Override
   public final RequestSource parseParameters(MultiRoleAdapter serialized) throws GeneralSecurityException {
      KeyTemplateProto protoKey = (KeyTemplateProto)serialized.template;
      if (protoKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
         CmacKeyFormat cmacParams;
         try {
            ByteStringData value = protoKey.getValue();
            LazyInstance instance = LazyInstance.instance;
            ProtoRegistry registry = ProtoRegistry.empty;
            cmacParams = CmacKeyFormat.parseFrom(value, LazyInstance.defaultInstance);
         } catch (ProtoParseException e) {
            ErrorLogger.errorWithCause("Parsing AesCmacParameters failed: ", e);
            return null;
         }

         ProfileBuilder builder = new ProfileBuilder((byte)18);
         builder.setKeySize(cmacParams.getKeySize());
         builder.setTagSize(cmacParams.getParams().getTagSize());
         builder.variant = CmacKeyTemplates.toVariant(protoKey.getOutputPrefixType());
         return builder.build();
      } else {
         Logger5.fail("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ".concat(String.valueOf(protoKey.getTypeUrl())));
         return null;
      }
   }

   /**
    * The template value is an empty default message, so the variant, written as the output prefix
    * type, is the only information it carries.
    */
   @Override
   public final MultiRoleAdapter serializeParameters(RequestSource rawSpec) throws GeneralSecurityException {
      XChaChaParams spec = (XChaChaParams)rawSpec;
      KeyTemplateBuilder builder = KeyTemplateProto.newBuilder();
      builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
      builder.setValue(ProtoMessage25.getDefaultInstance().toByteString());
      builder.setOutputPrefixType(XChaChaVariants.toProtoPrefix(spec.variant));
      return MultiRoleAdapter.fromWrapper((KeyTemplateProto)builder.build());
   }

   /**
    * Type 8 reads HPKE parameters and every other type reads HMAC parameters. Each branch first
    * checks the type URL, and a wrong URL or a parse error is logged and returns null.
    */
   @Override
   public final KeyDataBase parseProtoParameters(ParamsSerialization serialized) throws GeneralSecurityException {
      byte type = this.type;
      KeyParameters result = null;
      switch (type) {
         case 8: {
            String typeUrl = (String)serialized.typeUrl;
            if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.HpkePrivateKey")) {
               Logger5.fail(AlertPresenter.join("Wrong type URL in call to HpkeProtoSerialization.parseParameters: ", typeUrl));
               return result;
            } else {
               ProtoMessageLite2 hpkeParams;
               try {
                  hpkeParams = ProtoMessageLite2.parseFrom((ByteString3)serialized.value, ExtensionRegistry.EMPTY);
               } catch (InvalidProtocolException e) {
                  ErrorLogger.errorWithCause("Parsing HpkeParameters failed: ", e);
                  return result;
               }

               result = HpkeParamsConverter.fromProto((PrefixType)serialized.outputPrefixType, hpkeParams.getConfig());
               return result;
            }
         }
         default: {
            String typeUrl = (String)serialized.typeUrl;
            if (typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
               ConfigMessage16 hmacParams;
               try {
                  hmacParams = ConfigMessage16.parseFrom((ByteString3)serialized.value, ExtensionRegistry.EMPTY);
               } catch (InvalidProtocolException e) {
                  ErrorLogger.errorWithCause("Parsing HmacParameters failed: ", e);
                  return result;
               }

               // Only version 0 is accepted, so version 1, for example, throws with that number
               // appended to the message. getMode supplies the key size, and the hash type and
               // variant are mapped through HmacProtoConverters.
               if (hmacParams.getLevel() != 0) {
                  throw new GeneralSecurityException(StringFormat.withNumber(hmacParams.getLevel(), "Parsing HmacParameters failed: unknown Version "));
               } else {
                  MediaSpecBuilder builder = MediaSpec.builder();
                  builder.keySize = hmacParams.getMode();
                  builder.tagSize = hmacParams.getParams().getTagSize();
                  builder.hashType = (DigestAlgorithm)HmacProtoConverters.hashTypes.fromProto(hmacParams.getParams().getHash());
                  builder.variant = HmacProtoConverters.toVariant((PrefixType)serialized.outputPrefixType);
                  result = builder.build();
                  return result;
               }
            } else {
               Logger5.fail(AlertPresenter.join("Wrong type URL in call to HmacProtoSerialization.parseParameters: ", typeUrl));
               return result;
            }
         }
      }
   }

   /**
    * Returns a new DefaultEntry on each call, so callers never share an instance.
    */
   @Override
   public final Object get() {
      return new DefaultEntry();
   }

   /**
    * Does nothing with the argument beyond a cast. Types 9 to 13 cast it to StreamListener, and
    * other types call getClass on it as a ConsumedItem, so null fails only on the default branch
    * and an object of the wrong type throws ClassCastException.
    */
   @Override
   public final void accept(Object capturedContext) {
      StreamListener context;
      switch (this.type) {
         case 9:
            context = (StreamListener)capturedContext;
            break;
         case 10:
            context = (StreamListener)capturedContext;
            break;
         case 11:
            context = (StreamListener)capturedContext;
            break;
         case 12:
            context = (StreamListener)capturedContext;
            break;
         case 13:
            context = (StreamListener)capturedContext;
            break;
         default:
            ((ConsumedItem)capturedContext).getClass();
      }
   }
}
