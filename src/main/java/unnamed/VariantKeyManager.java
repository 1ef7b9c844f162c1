/*
 * Converts between serialized key and parameter records, identified by type URL, and in-memory key
 * and parameter objects for AES-GCM, AES-CMAC, AES-CTR-HMAC-AEAD, AES-SIV, X-AES-GCM and HPKE. It
 * also decrypts ChaCha20-Poly1305, either through a FIPS provider's Cipher or through
 * ChaCha20Poly1305Impl. The byte passed to the constructor picks the branch in the methods that
 * switch on it, and variant 6 of accept2 dispatches a playback timeout error instead. Parsers log
 * and return null on a wrong type URL or unparsable bytes. Version checks throw
 * GeneralSecurityException except in the AES-CTR-HMAC-AEAD branch, which logs and returns null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class VariantKeyManager
        implements KeyCreator,
        KeyTemplateParser,
        KeySerializer,
        ClassRegistry,
        PrimitiveFactory3,
        KeyFormatter,
        ResultCallback17,
        KeyDeserializer,
        AeadCipher,
        ResultCallback7,
        ProtoHandler {
    
	/**
	 * Read only by createPrimitive (4 or other), parseParameters (2 or other) and accept2 (6, 10,
	 * 11 or other). The other methods behave the same for every value.
	 */
	public final byte variant;

    public VariantKeyManager(byte variant) {
        this.variant = variant;
    }
	
	@Override
	public final Object createKey(RangeChecks input) throws GeneralSecurityException {
		StateHolder3 parameters = (StateHolder3) input;
		KeyData keyData = parameters.config;
        Integer outputPrefixType = (Integer) keyData.idRequirement;
		
		int variantValue = keyData.variantValue;
		int varianIndex = EnumSwitchMap2.stateSwitchMap[ActionNames.variantIndex(variantValue)];
		MessageBuilder7 builder = KeyProto.newBuilder();

		String typeUrl = (String) keyData.typeUrl;
		builder.copyOnWrite();
		KeyProto.setTypeUrl((KeyProto) builder.instance, typeUrl);
		ByteString value = (ByteString) keyData.keyValue;
		builder.copyOnWrite();
		KeyProto.setValue((KeyProto) builder.instance, value);
		builder.copyOnWrite();
		KeyProto.setVariantValue((KeyProto) builder.instance, variantValue);
		Primitive primitive1 = (Primitive) KeyManagerRegistry.getPrimitive((KeyProto) builder.build(), Primitive.class);
		
		int outputPrefixType1 = ((OutputPrefixType) keyData.outputPrefixType).ordinal();
        switch (outputPrefixType1) {
            case 1:
                FrameHeaders.oneTagged(outputPrefixType).build();
                break;
            case 2: 
            case 4: 
				FrameHeaders.zeroTagged(outputPrefixType).build();
                break;
            case 3:
                FrameHeaders.EMPTY.build();
                break;
            default:
                ErrorLogger.logError("unknown output prefix type");
                return null;
        }

		return new KeyPrimitive();
	}
	
	@Override
	public final KeyParams newPrimitive(RangeChecks input) throws GeneralSecurityException {
		VariantParams params = (VariantParams) input;
		MessageBuilder7 builder = KeyFormatProto.newBuilder();
		// The ByteString covers the whole key array, from offset 0 for its full length.
		byte[] bytes = ((KeyMaterial) params.material.value).bytes();
		ByteSlice string = ByteString.fromBytes(0, bytes.length, bytes);
		
		builder.copyOnWrite();
		KeyFormatProto.setKeyValue((KeyFormatProto) builder.instance, string);
		
		MessageBuilder7 paramsBuilder = SimpleMessage.newBuilder();
		ParamsInfo info = params.info;
		int version = info.version;
		paramsBuilder.copyOnWrite();
		SimpleMessage.setValue((SimpleMessage) paramsBuilder.instance, version);
		SimpleMessage build = (SimpleMessage) paramsBuilder.build();
		
		builder.copyOnWrite();
		KeyFormatProto.setParams((KeyFormatProto) builder.instance, build);
	
		ByteSlice byteString3 = ((KeyFormatProto) builder.build()).serialize();
		SimpleQuery variant = info.variant;
		// Only the TINK and NO_PREFIX variants can be serialized. Any other variant throws with
		// its description, and no KeyParams is returned.
		OutputPrefixType prefixType;
		if (variant != SimpleQuery.TINK) {
			if (variant != SimpleQuery.NO_PREFIX) {
				throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.description));
			}
			prefixType = OutputPrefixType.RAW;
		} else {
			prefixType = OutputPrefixType.TINK;
		}
		// The record carries the X-AES-GCM type URL, the serialized key proto, the symmetric
		// material type, the chosen prefix and the caller's idRequirement unchanged.
		return KeyParams.create(
                "type.googleapis.com/google.crypto.tink.XAesGcmKey",
                byteString3,
                com.google.crypto.tink.proto.KeyData.KeyMaterialType.SYMMETRIC,
                prefixType,
                params.idRequirement);
	}
	
	@Override
	public final byte[] chaCha20Poly1305Decrypt(byte[] symmetricKey, byte[] nonce, byte[] ciphertextAndTag, int tagSize, byte[] associatedData) throws GeneralSecurityException {
		if (symmetricKey.length != 32) {
		    throw new InvalidAlgorithmParameterException("Unexpected key length: 32");
		}
		if (FipsSupport.isSupported()) {
			Provider providerInstance = FipsSupport.getInstance().getProvider();
			if (!BundleUtils.isAllowed(1)) {
			    throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
			}
		    if (symmetricKey.length != 32) {
		        throw new InvalidKeyException("The key length in bytes must be 32.");
		    }
	        SecretKeySpec keySpec = new SecretKeySpec(symmetricKey, "ChaCha20");
	        if (ciphertextAndTag == null) {
	            TaggedAdapter.failNull("ciphertext is null");
	    		return null;
	        } else if (nonce.length != 12) {
	            throw new GeneralSecurityException("nonce length must be 12 bytes.");
	        } else if (ciphertextAndTag.length < tagSize + 16) {
				throw new GeneralSecurityException("ciphertext too short");
	        }
	        IvParameterSpec paramSpec = new IvParameterSpec(nonce);
	        Cipher cipherInstance = Cipher.getInstance("ChaCha20-Poly1305", providerInstance);
	        // Mode 2 is Cipher.DECRYPT_MODE, and associated data is passed only when non-empty. A
	        // null associatedData would fail at the length check.
	        cipherInstance.init(2, keySpec, paramSpec);
	        if (associatedData.length != 0) {
	            cipherInstance.updateAAD(associatedData);
	        }
	        return cipherInstance.doFinal(ciphertextAndTag, tagSize, ciphertextAndTag.length - tagSize);
		}
	    // Without FIPS support, the bytes after the prefix are copied into a new array and
	    // decrypted with the software implementation.
	    byte[] ciphertext = Arrays.copyOfRange(ciphertextAndTag, tagSize, ciphertextAndTag.length);
	    return new ChaCha20Poly1305Impl(symmetricKey, (byte) 0).decrypt(
	        ByteBuffer.wrap(ciphertext),
	        nonce,
	        associatedData);
	}
	
	@Override
	public final KeyWrapperBase createPrimitive(KeyParams keyParams) throws GeneralSecurityException {
		switch (this.variant) {
			case 4:
				if (!((String) keyParams.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
					Logger5.warn("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
					return null;
				}
				
				try {
					AesGcmKeyProto proto = AesGcmKeyProto.parseFrom((ByteString3) keyParams.value, ExtensionRegistry.EMPTY_REGISTRY);
				
					if (proto.getBitField() != 0) {
						throw new GeneralSecurityException("Only version 0 keys are accepted");
					}
					
					AesGcmParamsBuilder builder = AesGcmParams.newBuilder();
					builder.setKeyValue(proto.getValue().copyToByteString());
					// The version and extra parameters are cleared, so the parameters carry only
					// the key value and the prefix converted from the record.
					builder.clearVersion();
					builder.clearParams();
					builder.prefix = AesGcmPrefixConverter.toPrefix((OutputPrefixProto) keyParams.outputPrefixType);
					
					AesGcmParams keyParameters = builder.build();
					KeyWrapperFactory builder2 = new KeyWrapperFactory((byte) 16);
					builder2.keyHolder = null;
					builder2.idRequirement = null;
					
					builder2.primitive = keyParameters;
					byte[] byteArray = proto.getValue().toBytes();
					// The key holder wraps the raw key bytes from the proto, and the record's
					// idRequirement is copied across unchanged.
					ListenerAdapter2 keyHolder = new ListenerAdapter2(ByteArrayHolder2.wrap(byteArray), (byte) 19);
					builder2.keyHolder = keyHolder;
					
					Integer idRequirement = (Integer) keyParams.idRequirement;
					builder2.idRequirement = idRequirement;
					return builder2.build();
					
				} catch (InvalidProtocolException e) {
					ErrorLogger.logError("Parsing AesGcmKey failed");
			        return null;
				}
			default:
				if (!((String) keyParams.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
					Logger5.warn("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
					return null;
				}
				
				try {
					AesCmacKeyProto proto = AesCmacKeyProto.parseFrom((ByteString3) keyParams.value, ExtensionRegistry.EMPTY_REGISTRY);
				
					if (proto.getBitField() != 0) {
						throw new GeneralSecurityException("Only version 0 keys are accepted");
					}
					
					ProfileBuilder builder = Profile.newBuilder();
					builder.setKeySize(proto.getKeyValue().copyToByteString());
					builder.setTagSize(proto.getParams().getTagSize());
					// The CMAC parameters take their key, tag size and prefix from the proto and
					// the record, and buildCmac is used instead of build.
					builder.prefix = AbstractFutureBase.fromOutputPrefix((OutputPrefixProto) keyParams.outputPrefixType);
					Profile object = builder.build();
					
					KeyWrapperFactory builder2 = new KeyWrapperFactory((byte) 25);
					builder2.keyHolder = null;
					builder2.idRequirement = null;
					
					builder2.primitive = object;
					byte[] byteArray = proto.getKeyValue().toBytes();
					ListenerAdapter2 keyHolder = new ListenerAdapter2(ByteArrayHolder2.wrap(byteArray), (byte) 19);
					builder2.keyHolder = keyHolder;
					
					Integer idRequirement = (Integer) keyParams.idRequirement;
					builder2.idRequirement = idRequirement;
					return builder2.buildCmac();
					
				} catch (InvalidProtocolException | IllegalArgumentException e) {
					ErrorLogger.logError("Parsing AesCmacKey failed");
			        return null;
				}
		}
	}
	
	@Override
	public final byte[] sliceBytes(int start, int length, byte[] input) {
		// Copies length bytes starting at start. For example, start 2 and length 3 copy indices 2,
		// 3 and 4. Arrays.copyOfRange throws if start is negative or past the end, and pads with
		// zeros when start + length runs past the input.
		return Arrays.copyOfRange(input, start, length + start);
	}
	
	@Override
	public final void onResult(Object callback, SparseBoolKey resultData) {
        StreamListener streamListener = (StreamListener) callback;
	}
	
	@Override
	public final ParametersEnvelope serializeParameters(KeyDataBase keyParameters) throws GeneralSecurityException {
		KeyTemplate keyTemplate = (KeyTemplate) keyParameters;
		OutputPrefixProto outputPrefix = TemplateConverter.toOutputPrefix(keyTemplate.outputPrefixType);
		BaseWrapper builder = ProtoMessageLite2.newBuilder();
		ConfigMessage17 message = TemplateConverter.toConfig(keyTemplate);
		
		builder.copyOnWrite();
		ProtoMessageLite2.setConfig((ProtoMessageLite2) builder.instance, message);
	
		return ParametersEnvelope.create("type.googleapis.com/google.crypto.tink.HpkePrivateKey", outputPrefix, ((ProtoMessageLite2) builder.build()).serialize());
	}

	@Override
	public final KeyDataBase parseParameters(ParametersEnvelope parametersEnvelope) throws GeneralSecurityException {
		AesSivBuilder builder;
	
		switch (this.variant) {
			case 2:
				String str = (String) parametersEnvelope.typeUrl;
				if (str.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
				
					AesCtrHmacAeadProto proto;
					try {
						proto = AesCtrHmacAeadProto.parseFrom((ByteString3) parametersEnvelope.serializedValue, ExtensionRegistry.EMPTY_REGISTRY);
					} catch (InvalidProtocolException e) {
						ErrorLogger.logErrorWithCause("Parsing AesCtrHmacAeadParameters failed: ", e);
			        	return null;
					}
					
					// In this branch a non-zero version is logged and null is returned, rather
					// than thrown.
					if (!(proto.getVersionInfo().getVersion() == 0)) {
						ErrorLogger.logError("Only version 0 keys are accepted");
						return null;
					}
					
					// Each builder field is read from the proto field used on its own line, so
					// changing the proto layout means checking each line separately.
					CodecArgs args = AesCtrHmacBuilder.newBuilder();
					args.setAesKeySize(proto.getAesCtrParams().getKeySize());
					args.setHmacKeySize(proto.getVersionInfo().getKeySize());
					args.setIvSize(proto.getAesCtrParams().getHmacParams().getKeySize());
					args.setTagSize(proto.getVersionInfo().getHash().getKeySize());
					args.hashType = HashTypes.toHashType(proto.getVersionInfo().getHash().getTypeName());
					args.outputPrefix = HashTypes.toOutputPrefix((OutputPrefixProto) parametersEnvelope.outputPrefixType);
					
					return args.build();
				}
				Logger5.warn(MathUtils2.concatTwo(
						"Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ", str));
				return null;
			default:
				String str2 = (String) parametersEnvelope.typeUrl;
				if (str2.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
					IntPairMessage proto1;
					try {
						proto1 = IntPairMessage.parseFrom((ByteString3) parametersEnvelope.serializedValue, ExtensionRegistry.EMPTY_REGISTRY);
							
						// A non-zero second value is rejected here, and the first value supplies
						// the key size below.
						if (!(proto1.getSecondValue() == 0)) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}
	                } catch (InvalidProtocolException e2) {
	                	ErrorLogger.logErrorWithCause("Parsing AesSivParameters failed: ", e2);
			        	return null;
	                }
					
					builder = AesSivBuilderFactory.newBuilder();
					int keySize = proto1.getFirstValue();
	                builder.setKeySize(keySize);
					builder.secondary = PrefixParser.parseOutputPrefix((OutputPrefixProto) parametersEnvelope.outputPrefixType);
					
					return builder.buildParameters();
				}
				Logger5.warn(MathUtils2.concatTwo(
						"Wrong type URL in call to AesSivParameters.parseParameters: ", str2));
				return null;
		}
	}
	
	@Override
	public final int getKeySize() {
		return 32;
	}
	
	@Override
	public final void accept2(Object listener) {
		switch (this.variant) {
			case 6: {
				MessageDispatcher dispatcher = (MessageDispatcher) listener;
				EvalException cause = new EvalException("Player release timed out.", (byte) 20);
				PlaybackError error = new PlaybackError(2, cause, 1003);
				MediaPeriodRef mediaPeriod = error.mediaPeriod;
				PlaybackEventTime eventTime;
				if (mediaPeriod != null) {
					eventTime = dispatcher.eventTimeFor(mediaPeriod);
				} else {
					eventTime = dispatcher.currentEventTime();
				}
				dispatcher.dispatch(eventTime, 10, new SelectedDevice(eventTime, error));
				return;
			}
			case 10:
				StreamListener streamListener = (StreamListener) listener;
				return;
			case 11:
				StreamListener streamListener2 = (StreamListener) listener;
				return;
			default:
				StreamListener streamListener3 = (StreamListener) listener;
				return;
		}
	}
	
	@Override
	public final RawMessageInfo3 findInstance(Class cls) {
		// Always throws, and hasInstance below always returns false, so callers that check
		// hasInstance first never reach this.
		throw new IllegalStateException("This should never be called.");
	}
	
	@Override
	public final boolean hasInstance(Class cls) {
		return false;
	}
	
	@Override
	public final byte[] getOutputPrefix() {
		// Always returns the shared empty prefix constant.
		return PrefixConstants.EMPTY_PREFIX;
	}

}
