/*
 * Bundles many single-purpose interface implementations in one class, with the type byte fixed at
 * construction choosing behaviour in the methods that switch on it; type is the only field. The
 * key methods create AES-CMAC keys, look up MAC primitives, serialize ChaCha20Poly1305 keys, parse
 * XChaCha20Poly1305 parameters and AES-EAX keys, and serialize AES-CMAC or AES-EAX parameters to
 * typed proto bytes. Other methods build a KeyAgreement, log module install failures, and convert
 * a fetched flag result into a RolloutMetadata message.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

public final class ProtoKeyHandler2 implements KeyMaterialFactory, PrimitiveBuilder, PrimitiveFactory3, KeyEncoder, KeyDecoder, ResultCallback17, ParamsEncoder, ParamsDecoder, Continuation, KeySetPrimitiveFactory, OnFailureListener, CipherFactory2 {
    public final byte type;
    /**
     * Both arguments are ignored; every instance built through this constructor carries type 15.
     */
    public ProtoKeyHandler2(KeyConfig _config, int i) {
	    type = (byte) 15;
    }
    public ProtoKeyHandler2(byte id) {
	    type = id;
    }
    @Override
	public final Object newKey(RangeChecks keyFormat) {
		// Only a 32-byte key size produces a CmacKey; other sizes are reported through
		// ErrorLogger.error and null is returned if that call comes back.
		CmacKeyFormat format = (CmacKeyFormat) keyFormat;
		if (format.params.keySize == 32) {
			return new CmacKey(format);
		}
		ErrorLogger.error("AesCmacKey size wrong, must be 32 bytes");
		return null;
    }
    @Override
	public final Object createCipher(String transformation, Provider provider) throws NoSuchAlgorithmException {
      KeyAgreement cipher;
      // With no provider, the JCA picks the first installed provider that supports the requested
      // algorithm.
      if (provider == null) {
        cipher = KeyAgreement.getInstance(transformation);
      } else {
        cipher = KeyAgreement.getInstance(transformation, provider);
      }
      return cipher;
    }
    @Override
	public final Object getPrimitive(KeyHolder primitiveSet) throws GeneralSecurityException {
		// Dispatch is by the runtime class of the held key; only MacKey and ChunkedKey are handled
		// and any other class raises GeneralSecurityException naming it.
		KeyWrapperBase key = primitiveSet.key;
		if (key instanceof MacKey) {
			return MacFactory.create((MacKey) key);
		}
		if (key instanceof ChunkedKey) {
			return ChunkedFactory.create((ChunkedKey) key);
		}
		throw new GeneralSecurityException("Unknown key class: ".concat(String.valueOf(key.getClass())));
    }
    @Override
	public final Object getPrimitive(KeyWrapperBase key) throws GeneralSecurityException {
		// The key is cast to MacKey unconditionally, so other key classes fail with
		// ClassCastException.
		return MacFactory.create((MacKey) key);
	}
    @Override
	public final KeyParams serializeKey(KeyWrapperBase keyValue) throws GeneralSecurityException {
        ChaChaKeyData key = (ChaChaKeyData) keyValue;
        BaseWrapper builder = ChaChaKeyProto.newBuilder();
        // The raw key bytes are copied out and wrapped whole, offset 0 through their length.
        byte[] bs = ((ByteArrayHolder2) key.keyBytes.data).copyBytes();
        ArrayByteString3 byteString = ByteString3.copyFrom(0, bs.length, bs);
        // copyOnWrite precedes each write to builder.instance, following the protobuf-lite builder
        // pattern so messages already built are not altered.
        builder.copyOnWrite();
        ChaChaKeyProto.setKeyValue((ChaChaKeyProto) builder.instance, byteString);
        // The key is recorded as symmetric material; the output prefix type comes from the
        // parameters' variant and the id requirement passes through unchanged.
        return KeyParams.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((ChaChaKeyProto) builder.build()).toByteString(), KeyMaterialType.SYMMETRIC, ChaCha20Poly1305Keys.serializeVariant(key.parameters.variant), key.idRequirement);
    }
    @Override
	public final KeyDataBase parseParameters(SerializationHolder serializedParameters)
			throws GeneralSecurityException {
		// Here the holder carries the type URL in third, the serialized format in first and the
		// output prefix type in second; a mismatched URL is rejected and null returned.
		if (!((String) serializedParameters.third).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
			Logger5.reject(AlertPresenter.concat(
					"Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ",
					(String) serializedParameters.third));
			return null;
		}
		XChaChaParamsProto format;
		try {
			format = XChaChaParamsProto.parseFrom((ByteString3) serializedParameters.first,
					ProtoExtensions.EMPTY);
		} catch (InvalidProtocolException e) {
			// The parse exception is kept as the cause of the reported error.
			ErrorLogger.errorWithCause(
					"Parsing XChaCha20Poly1305Parameters failed: ", e);
			return null;
		}
		// Apart from the version check the parsed format is not used; the parameters are built
		// from the prefix type alone.
		if (format.getVersion() != 0) {
			ErrorLogger.error("Only version 0 parameters are accepted");
			return null;
		}
		return new XChaChaParams(XChaCha20Poly1305Registry.toVariant((PrefixType) serializedParameters.second));
	}
	@Override
	public final KeyWrapperBase createPrimitive(KeyParams serializedKeyParams) throws GeneralSecurityException {
		if (!((String) serializedKeyParams.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
			Logger5.reject("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
			return null;
		}
		ProtoConfigMessage format;
		try {
			format = ProtoConfigMessage.parseFrom((ByteString3) serializedKeyParams.value, ProtoExtensions.EMPTY);
		} catch (InvalidProtocolException unused) {
			ErrorLogger.error("Parsing AesEaxKey failed");
			return null;
		}
		// A non-zero version throws directly instead of returning null like the earlier
		// rejections.
		if (format.getFlags() != 0) {
			throw new GeneralSecurityException("Only version 0 keys are accepted");
		}
		EaxParamsBuilder builder = EaxParams.builder();
		// Key size comes from the payload length, so a 16-byte payload gives keySize 16; the IV
		// size is read from the stored settings.
		builder.setKeySize(format.getPayload().size());
		builder.setIvSize(format.getSettings().getIvSize());
		builder.setTagSize();
		builder.variant = ObjectUtils.toVariant((PrefixType) serializedKeyParams.outputPrefixType);
		EaxParams aesParams = builder.buildAesKeyParams();
		// The holder is then filled as a key builder: first holds the parameters, third the
		// wrapped key bytes and second the id requirement, and buildKey assembles the key from
		// them.
		SerializationHolder keyBuilder = new SerializationHolder((byte) 13, false);
		keyBuilder.third = null;
		keyBuilder.second = null;
		keyBuilder.first = aesParams;
		keyBuilder.third = new ListenerAdapter2(ByteArrayHolder2.wrap(format.getPayload().toByteArray()), (byte) 19);
		keyBuilder.second = (Integer) serializedKeyParams.idRequirement;
		return keyBuilder.buildKey();
	}
	@Override
	public final SerializationHolder serializeParameters(KeyDataBase parameters)
			throws GeneralSecurityException {
		// Type 2 serializes AES-EAX parameters; every other type value, through the default
		// branch, serializes AES-CMAC parameters.
		switch ((int) type) {
		default: {
			Profile aesParams = (Profile) parameters;
			PrefixType prefixType = CmacVariants.toPrefixType(aesParams.variant);
			BaseWrapper builder = ResourceConfigMessage.newBuilder();
			BaseWrapper configBuilder = SubConfig.newBuilder();
			// configValue goes into a nested SubConfig message and size into the outer message's
			// number field before both are serialized under the AesCmacKey type URL.
			int i = aesParams.configValue;
			configBuilder.copyOnWrite();
			SubConfig.setValue((SubConfig) configBuilder.instance, i);
			SubConfig config = (SubConfig) configBuilder.build();
			builder.copyOnWrite();
			ResourceConfigMessage.setConfig((ResourceConfigMessage) builder.instance, config);
			int size = aesParams.size;
			builder.copyOnWrite();
			ResourceConfigMessage.setNumber((ResourceConfigMessage) builder.instance, size);
			return SerializationHolder.createParameters("type.googleapis.com/google.crypto.tink.AesCmacKey",
					prefixType,
					((ResourceConfigMessage) builder.build()).toByteString());
		}
		case 2: {
			EaxParams aesParams = (EaxParams) parameters;
			PrefixType prefixType = ObjectUtils.toPrefixType(aesParams.variant);
			BaseWrapper builder = EaxKeyFormatProto.newBuilder();
			// The EAX settings are converted to their proto form by ObjectUtils, while the key
			// size is set on the outer format message.
			EaxParamsProto d = ObjectUtils.toProtoParams(aesParams);
			builder.copyOnWrite();
			EaxKeyFormatProto.setParams((EaxKeyFormatProto) builder.instance, d);
			int size = aesParams.keySize;
			builder.copyOnWrite();
			EaxKeyFormatProto.setKeySize((EaxKeyFormatProto) builder.instance, size);
			return SerializationHolder.createParameters("type.googleapis.com/google.crypto.tink.AesEaxKey",
					prefixType,
					((EaxKeyFormatProto) builder.build()).toByteString());
		}
		}
	}
    @Override
    public final void onFailure(Exception e) {
      // The failure is only logged; nothing is rethrown or retried here.
      Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
    }
    @Override
    public final Object then(Task task) {
      // Task.getResult throws when the task failed, so a failure propagates out of this
      // continuation instead of yielding metadata.
      FlagsResult flagsGroupList = (FlagsResult) task.getResult();
      AccountRequestBase builder = RolloutMetadata.getDefaultInstance();
      String name = flagsGroupList.name;
      builder.copyOnWrite();
      ((RolloutMetadata) builder.instance).setName(name);
      String value = flagsGroupList.value;
      builder.copyOnWrite();
      ((RolloutMetadata) builder.instance).setValue(value);
      boolean enabled = flagsGroupList.enabled;
      builder.copyOnWrite();
      ((RolloutMetadata) builder.instance).setEnabled(enabled);
      long timestamp = flagsGroupList.timestamp;
      builder.copyOnWrite();
      ((RolloutMetadata) builder.instance).setTimestamp(timestamp);
      byte[] source = flagsGroupList.source;
      // A null source leaves the source field unset.
      if (source != null) {
        ArrayByteString bytes = ByteSequence.copyFrom(0, source.length, source);
        builder.copyOnWrite();
        ((RolloutMetadata) builder.instance).setSource(bytes);
      }
      // Each flag becomes one ValueMessage appended as a parameter, group by group in flag order;
      // each group's parameterKeys follow its flags, and a null key array adds none.
      for (FlagsGroup flagsGroup : flagsGroupList.groups) {
        for (Flag flag : flagsGroup.flags) {
          ValueMessage flagValue;
          int i = flag.type;
          String flagName = flag.name;
          // flag.type picks the value field to copy: 1 long, 2 boolean, 3 double, 4 string, 5
          // bytes, each stored alongside the flag name set through setText.
          switch (i) {
            case 1:
              TextSetter titleSetter = ValueMessage.newBuilder();
              titleSetter.setText(flagName);
              if (flag.type == 1) {
                long longValue = flag.longValue;
                titleSetter.copyOnWrite();
                ((ValueMessage) titleSetter.instance).setLongValue(longValue);
                flagValue = (ValueMessage) titleSetter.build();
              } else {
                Logger5.reject("Not a long type");
                return null;
              }
              break;
            case 2:
              TextSetter titleSetter2 = ValueMessage.newBuilder();
              titleSetter2.setText(flagName);
              if (flag.type == 2) {
                boolean boolValue = flag.boolValue;
                titleSetter2.copyOnWrite();
                ((ValueMessage) titleSetter2.instance).setBoolValue(boolValue);
                flagValue = (ValueMessage) titleSetter2.build();
              } else {
                Logger5.reject("Not a boolean type");
                return null;
              }
              break;
            case 3:
              TextSetter titleSetter3 = ValueMessage.newBuilder();
              titleSetter3.setText(flagName);
              if (flag.type == 3) {
                double d = flag.doubleValue;
                titleSetter3.copyOnWrite();
                ((ValueMessage) titleSetter3.instance).setDoubleValue(d);
                flagValue = (ValueMessage) titleSetter3.build();
              } else {
                Logger5.reject("Not a double type");
                return null;
              }
              break;
            case 4:
              TextSetter titleSetter4 = ValueMessage.newBuilder();
              titleSetter4.setText(flagName);
              if (flag.type == 4) {
                String stringValue = flag.stringValue;
                // String values, and bytes values below, go through Preconditions2.checkNotNull
                // before being stored.
                Preconditions2.checkNotNull(stringValue);
                titleSetter4.copyOnWrite();
                ((ValueMessage) titleSetter4.instance).setStringValue(stringValue);
                flagValue = (ValueMessage) titleSetter4.build();
              } else {
                Logger5.reject("Not a String type");
                return null;
              }
              break;
            case 5:
              TextSetter titleSetter5 = ValueMessage.newBuilder();
              titleSetter5.setText(flagName);
              if (flag.type == 5) {
                byte[] bytesValue = flag.bytesValue;
                Preconditions2.checkNotNull(bytesValue);
                ArrayByteString bytes2 = ByteSequence.copyFrom(0, bytesValue.length, bytesValue);
                titleSetter5.copyOnWrite();
                ((ValueMessage) titleSetter5.instance).setBytesValue(bytes2);
                flagValue = (ValueMessage) titleSetter5.build();
              } else {
                Logger5.reject("Not a bytes type");
                return null;
              }
              break;
            default:
              // The builder capacity is the type's digit count plus 24, the length of the prefix
              // text, so type 17 gives 26; any unsupported type stops the conversion without
              // returning partial metadata.
              int length = String.valueOf(flag.type).length();
              StringBuilder sb = new StringBuilder(length + 24);
              Logger5.reject(Interpolation2.appendWithNumber(flag.type, "Unrecognized flag type: ", sb));
              return null;
          }
          builder.copyOnWrite();
          ((RolloutMetadata) builder.instance).addParameters(flagValue);
        }
        String[] keys = flagsGroup.parameterKeys;
        if (keys != null) {
          for (int i2 = 0; i2 < keys.length; i2++) {
            String key = keys[i2];
            builder.copyOnWrite();
            ((RolloutMetadata) builder.instance).addParameterKeys(key);
          }
        }
      }
      return (RolloutMetadata) builder.build();
    }
    @Override
    public final void accept2(Object obj) {
        // The casts only check the argument's type.
        switch (type) {
			// Type 6 expects a MessageDispatcher; 9 and every other value expect a StreamListener.
			case 6: {
				MessageDispatcher dispatcher;
				dispatcher = (MessageDispatcher) obj;
				break;
			}
			case 9: {
				StreamListener listener;
				listener = (StreamListener) obj;
				break;
			}
			default: {
				StreamListener listener;
				listener = (StreamListener)obj;
				break;
			}
        }
    }
}
