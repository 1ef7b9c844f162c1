/*
 * Gathers unrelated callbacks in one class: UTF-8 decoding of protobuf string bytes from arrays or
 * ByteBuffers, Tink key conversions between serialized KeyParams or templates and key objects
 * (AES-CTR-HMAC AEAD, HMAC, ECIES private keys, ChaCha20-Poly1305, AES-CMAC), primitive lookup by
 * class, a codec score and a context-bound object factory. The type byte set at construction is
 * read only by accept2; every other method ignores it. Most failures are logged and answered with
 * null, while key version mismatches throw GeneralSecurityException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.Util;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ProtoKeyHandler implements ParametersParser, KeyFactory2, PrimitiveFactory3, KeySerializer, ResultCallback17, PrimitiveWrapper, PrimitiveFactory2, KeyTypeRegistry, KeyDeriver, ProtoParser, CodecSupplier, ScoreProvider, ValueConsumer2 {
    /**
     * Selects the accept2 branch; it is final, so one instance always takes the same branch.
     */
    public final byte type;

    public ProtoKeyHandler(byte b) {
        this.type = b;
    }

    /**
     * Decodes i10 bytes of bArr starting at index i as UTF-8. The output array holds i10 chars,
     * which is enough because no sequence yields more chars than bytes (four bytes give two
     * chars). Example: bytes 41 C3 A9 give 'A' from the ASCII pass, then one two-byte sequence, so
     * a 2-char string from 3 bytes.
     */
    public static String decodeUtf8(int i, int i10, byte[] bArr) {
        int length = bArr.length;
        // One sign test covers three conditions: offset, size and the bytes left after the range
        // must all be non-negative, since OR-ing them is negative if any one is. With length 10, i
        // 4 and i10 8, 10-4-8 is -2 and the range is rejected.
        if ((i | i10 | (length - i) - i10) >= 0) {
            int i11 = i10 + i;
            char[] cArr = new char[i10];
            int i12 = 0;
            // Fast path copies leading ASCII bytes directly and stops at the first byte with the
            // high bit set, which is negative as a Java byte.
            while (i < i11) {
                byte b = bArr[i];
                if (b < 0) {
                    break;
                }
                i++;
                cArr[i12] = (char) b;
                i12++;
            }
            int i13 = i12;
            // The signed lead byte picks the sequence length, and each branch checks that enough
            // bytes remain before the range end i11.
            while (i < i11) {
                int i14 = i + 1;
                byte b2 = bArr[i];
                if (b2 >= 0) {
                    char c = (char) b2;
                    cArr[i13] = c;
                    i13++;
                    i = i14;
                    while (i < i11) {
                        byte b3 = bArr[i];
                        if (b3 < 0) {
                            break;
                        }
                        i++;
                        cArr[i13] = (char) b3;
                        i13++;
                    }
                } else if (b2 < -32) {
                    // Leads below -32 take one trailing byte; a lead that is the last byte in
                    // range is truncated input.
                    if (i14 >= i11) {
                        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    int i15 = i13 + 1;
                    i += 2;
                    Utf8Decoder2.decodeTwoByteUtf8(b2, bArr[i14], cArr, i13);
                    i13 = i15;
                } else if (b2 < -16) {
                    // Leads from -32 to -17 need two trailing bytes, so i14 must be below i11 - 1.
                    if (i14 >= i11 - 1) {
                        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    int i16 = i13 + 1;
                    byte b4 = bArr[i14];
                    i += 3;
                    Utf8Decoder2.decodeThreeByteUtf8(b2, b4, bArr[i14 + 1], cArr, i13);
                    i13 = i16;
                } else if (i14 < i11 - 2) {
                    byte b5 = bArr[i14];
                    int i17 = i + 3;
                    byte b6 = bArr[i + 2];
                    i += 4;
                    Utf8Decoder2.decodeFourByteUtf8(b2, b5, b6, bArr[i17], cArr, i13);
                    i13 += 2;
                } else {
                    ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
                    return null;
                }
            }
            // Only the i13 chars actually written are used, so multi-byte input gives a string
            // shorter than the array.
            return new String(cArr, 0, i13);
        }
        MultiTaskAdapter.throwFormatted("buffer length=%d, index=%d, size=%d", new Object[]{length, i, i10});
        return null;
    }

    /**
     * Same decoding as decodeUtf8, but reading the ByteBuffer with absolute get(index), so its
     * position is left unchanged; the range is checked against limit().
     */
    public static final String decodeUtf8Buffer(ByteBuffer byteBuffer, int i, int i10) {
        if ((i | i10 | (byteBuffer.limit() - i) - i10) >= 0) {
            int i11 = i10 + i;
            char[] cArr = new char[i10];
            int i12 = 0;
            while (i < i11) {
                byte b = byteBuffer.get(i);
                if (b < 0) {
                    break;
                }
                i++;
                cArr[i12] = (char) b;
                i12++;
            }
            int i13 = i12;
            while (i < i11) {
                int i14 = i + 1;
                byte b2 = byteBuffer.get(i);
                if (b2 >= 0) {
                    char c = (char) b2;
                    cArr[i13] = c;
                    i13++;
                    i = i14;
                    while (i < i11) {
                        byte b3 = byteBuffer.get(i);
                        if (b3 < 0) {
                            break;
                        }
                        i++;
                        cArr[i13] = (char) b3;
                        i13++;
                    }
                } else if (b2 < -32) {
                    if (i14 >= i11) {
                        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    int i15 = i13 + 1;
                    i += 2;
                    Utf8Decoder2.decodeTwoByteUtf8(b2, byteBuffer.get(i14), cArr, i13);
                    i13 = i15;
                } else if (b2 < -16) {
                    if (i14 >= i11 - 1) {
                        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    int i16 = i13 + 1;
                    byte b4 = byteBuffer.get(i14);
                    i += 3;
                    Utf8Decoder2.decodeThreeByteUtf8(b2, b4, byteBuffer.get(i14 + 1), cArr, i13);
                    i13 = i16;
                } else if (i14 < i11 - 2) {
                    byte b5 = byteBuffer.get(i14);
                    int i17 = i + 3;
                    byte b6 = byteBuffer.get(i + 2);
                    i += 4;
                    Utf8Decoder2.decodeFourByteUtf8(b2, b5, b6, byteBuffer.get(i17), cArr, i13);
                    i13 += 2;
                } else {
                    ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
                    return null;
                }
            }
            return new String(cArr, 0, i13);
        }
        MultiTaskAdapter.throwFormatted("buffer limit=%d, index=%d, limit=%d", new Object[]{byteBuffer.limit(), i, i10});
        return null;
    }

    /**
     * Accepts only parameters whose keySize is 32; the AES-CMAC key object is returned only when
     * FipsChecker.isEnabled(1) is true, otherwise the FIPS-mode error is logged and null returned.
     */
    @Override
    public final Object createAesCmacKey(RangeChecks rangeChecks) {
        ParametersHolder parametersHolder = (ParametersHolder) rangeChecks;
        if (parametersHolder.params.keySize == 32) {
            AesCmacKeyImpl aesCmacKeyImpl = new AesCmacKeyImpl();
            if (FipsChecker.isEnabled(1)) {
                return aesCmacKeyImpl;
            }
            ErrorLogger.logError("Can not use AES-CMAC in FIPS-mode.");
            return null;
        }
        ErrorLogger.logError("AesCmacKey size wrong, must be 32 bytes");
        return null;
    }

    /**
     * Casts the wrapper to EciesPrivateKeyProto and delegates; a wrapper of another type fails
     * with ClassCastException.
     */
    @Override
    public final Object serializeKey(KeyWrapperBase keyWrapperBase) throws GeneralSecurityException {
        return EciesKeySerializer.serialize((EciesPrivateKeyProto) keyWrapperBase);
    }

    /**
     * Builds the serialized ECIES private-key proto in order: default version, nested parameter
     * message, key payload; it is then wrapped in KeyParams with the ECIES private-key type URL,
     * asymmetric-private material type, converted hash type and the key's id requirement.
     */
    @Override
    public final KeyParams serializeEciesPrivateKey(KeyWrapperBase keyWrapperBase) throws GeneralSecurityException {
        EciesPrivateKey eciesPrivateKeyProto = (EciesPrivateKey) keyWrapperBase;
        BuilderBase newBuilder = MessageConfig2.newBuilder();
        newBuilder.clear();
        MessageConfig2.setDefaultVersion((MessageConfig2) newBuilder.message);
        newBuilder.clear();
        MessageConfig2.setNestedMessage((MessageConfig2) newBuilder.message, EcParameters.toNestedMessage(eciesPrivateKeyProto.parameter));
        EciesParameters parameters = eciesPrivateKeyProto.parameter.parameters;
        // When parameters.curve equals PointFormatType.UNCOMPRESSED the payload is a copy of the
        // public point bytes; otherwise it is the private scalar encoded into toCurveSize(curve)
        // bytes.
        if (parameters.curve.equals(PointFormatType.UNCOMPRESSED)) {
            byte[] bArr = ((ByteArrayHolder2) eciesPrivateKeyProto.publicPoint.value).copyBytes();
            ByteString3 copyFrom = ByteString3.copyFrom(0, bArr.length, bArr);
            newBuilder.clear();
            MessageConfig2.setPayload((MessageConfig2) newBuilder.message, copyFrom);
        } else {
            int curveSize = EcParameters.toCurveSize(parameters.curve);
            byte[] bytes = BigIntegers.toFixedBytes((BigInteger) eciesPrivateKeyProto.privateScalar.value, curveSize);
            ByteString3 copyFrom2 = ByteString3.copyFrom(0, bytes.length, bytes);
            newBuilder.clear();
            MessageConfig2.setPayload((MessageConfig2) newBuilder.message, copyFrom2);
        }
        return KeyParams.create("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey", ((MessageConfig2) newBuilder.build()).serialize(), KeyMaterialType.ASYMMETRIC_PRIVATE, EcParameters.toHashType(parameters.hashType), eciesPrivateKeyProto.getIdRequirement());
    }

    /**
     * Parses an AES-CTR-HMAC AEAD key from its proto form; any other type URL is logged and null
     * returned.
     */
    @Override
    public final KeyWrapperBase createPrimitive(KeyParams keyParams) throws GeneralSecurityException {
        if (((String) keyParams.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            try {
                ContentMessage parseFrom = ContentMessage.parseFrom((ByteString3) keyParams.value, ExtensionRegistry.EMPTY);
                // These version checks on the outer key and both inner keys throw
                // GeneralSecurityException, which the catch below does not intercept, so they
                // reach the caller instead of becoming null.
                if (parseFrom.getPageCount() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                if (parseFrom.getTitle().getPageCount() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
                }
                if (parseFrom.getCredits().getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
                }
                // Parameters are filled from both inner keys and their params plus the output
                // prefix type; the key material itself is attached to connectionState afterwards.
                CodecArgs createBuilder = KeyBuilder.createBuilder();
                createBuilder.setAesCtrKey(parseFrom.getTitle().getKey().toBytes());
                createBuilder.setHmacKey(parseFrom.getCredits().getKey().toBytes());
                createBuilder.setAesKeySize(parseFrom.getTitle().getParams().getSize());
                createBuilder.setHmacTagSize(parseFrom.getCredits().getParams().getTagSize());
                createBuilder.hashType = ProtoConverters.toHashType(parseFrom.getCredits().getParams().getHash());
                createBuilder.variant = ProtoConverters.toVariant((OutputPrefixType) keyParams.outputPrefixType);
                KeyBuilder build = createBuilder.build();
                // The slots are cleared, then set to the parameters, the wrapped AES key bytes,
                // the wrapped HMAC key bytes and the id requirement before buildAesCtrHmacParams
                // assembles the key.
                ConnectionState connectionState = new ConnectionState((byte) 27, false);
                connectionState.slotC = null;
                connectionState.slotD = null;
                connectionState.slotE = null;
                connectionState.slotB = build;
                byte[] value = parseFrom.getTitle().getKey().getValue();
                connectionState.slotC = new ListenerAdapter2(ByteArrayHolder2.wrap(value), (byte) 19);
                byte[] value2 = parseFrom.getCredits().getKey().getValue();
                connectionState.slotD = new ListenerAdapter2(ByteArrayHolder2.wrap(value2), (byte) 19);
                connectionState.slotE = (Integer) keyParams.idRequirement;
                return connectionState.buildAesCtrHmacParams();
            } catch (InvalidProtocolException unused) {
                ErrorLogger.logError("Parsing AesCtrHmacAeadKey failed");
                return null;
            }
        }
        Logger5.logError("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        return null;
    }

    /**
     * Exact class match: Primitive.class gets an HmacPrimitive-backed StreamSource wrapper and
     * HybridPrimitive.class a ProtoKeyHandler2-backed wrapper; subtypes and any other class are
     * logged and answered with null.
     */
    @Override
    public final Object getPrimitive(TextCallback textCallback, Class cls) throws GeneralSecurityException {
        if (cls.equals(Primitive.class)) {
            return cls.cast(StreamSource.wrap(textCallback, new HmacPrimitive((byte) 8)));
        }
        if (cls.equals(HybridPrimitive.class)) {
            return cls.cast(TinkUtil.wrap(textCallback, new ProtoKeyHandler2((byte) 8)));
        }
        ErrorLogger.logError("HybridConfigurationV1 can only create HybridEncrypt and HybridDecrypt primitives");
        return null;
    }

    /**
     * Parses an HMAC key proto into a key holding parameters (key size, tag size, hash, variant),
     * key bytes and id requirement; other type URLs are logged and null returned.
     */
    @Override
    public final RangeChecks create(KeyParams keyData) throws GeneralSecurityException {
        if (((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                HmacKeyProto hmacKeyProto = (HmacKeyProto) keyData.value;
                LazyInstance lazyInstance = LazyInstance.instance;
                ProtoRegistry protoRegistry = ProtoRegistry.instance;
                UserSettingsMessage parseFrom = UserSettingsMessage.parseFrom(hmacKeyProto, LazyInstance.defaultInstance);
                // A non-zero version throws GeneralSecurityException, which escapes because only
                // ProtoParseException and IllegalArgumentException are caught below.
                if (parseFrom.getIntValue() == 0) {
                    EvalContext evalContext = new EvalContext((byte) 4);
                    evalContext.setKeyBytes(parseFrom.getHashBytes().getSize());
                    evalContext.setTagSize(parseFrom.getInnerMessage().getValue());
                    evalContext.hashAlgorithm = (HashAlgorithm) HmacKeyTemplates.hashConverter.convert(parseFrom.getInnerMessage().getHash());
                    evalContext.variant = (Variant) HmacKeyTemplates.variantConverter.convert((OutputPrefix) keyData.outputPrefixType);
                    HmacParams hmacParams = evalContext.build();
                    KeyBuilder2 keyBuilder2 = new KeyBuilder2((byte) 19, false);
                    keyBuilder2.parameters = hmacParams;
                    keyBuilder2.keyBytes = ByteStringUtil.fromBytes(parseFrom.getHashBytes().getValue());
                    keyBuilder2.idRequirement = (Integer) keyData.idRequirement;
                    return keyBuilder2.build();
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (ProtoParseException | IllegalArgumentException unused2) {
                ErrorLogger.logError("Parsing HmacKey failed");
                return null;
            }
        }
        Logger5.logError("Wrong type URL in call to HmacProtoSerialization.parseKey");
        return null;
    }

    /**
     * Builds a template from the ChaCha20-Poly1305 type URL, the key's serialized variant and the
     * bytes of the default SettingsMessage2 instance.
     */
    @Override
    public final KeyTemplate serializeChaCha20Poly1305Key(KeyDataBase keyDataBase) throws GeneralSecurityException {
        return KeyTemplate.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ChaCha20Poly1305Keys.serializeVariant(((KeyWrapper3) keyDataBase).key), SettingsMessage2.getDefaultInstance().toBytes());
    }

    /**
     * Resolves the Android Context from the component graph and binds the new object to it.
     */
    @Override
    public final Object createContextBoundObject(AppComponents2 appComponents2) {
        return new ContextBoundObject((Context) appComponents2.resolve(Context.class));
    }

    /**
     * Ranks codecs by name: the two listed prefixes score 1 and other names 0, except that below
     * API 26 the one listed raw audio decoder name scores -1. Example: "c2.android.aac.decoder"
     * gives 1.
     */
    @Override
    public final int scoreOf(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        HashMap hashMap = ComparatorCache.entries;
        String str = codecInfo.name;
        if (str.startsWith("OMX.google")) {
            return 1;
        }
        if (str.startsWith("c2.android")) {
            return 1;
        }
        if (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return 0;
        }
        return -1;
    }

    /**
     * Type 5 and 6 dispatch events 22 and 23 to the dispatcher's listeners with new handler
     * objects, 10 and 11 only cast obj to StreamListener, and any other value shuts the given
     * ExecutorService down.
     */
    @Override
    public final void accept2(Object obj) {
        switch (this.type) {
            case 5:
                MessageDispatcher messageDispatcher = (MessageDispatcher) obj;
                int i = EventIds.DEFAULT;
                messageDispatcher.dispatch(messageDispatcher.getListeners(), 22, new TinkKeyManager((byte) 10));
                return;
            case 6:
                MessageDispatcher messageDispatcher2 = (MessageDispatcher) obj;
                messageDispatcher2.dispatch(messageDispatcher2.getListeners(), 23, new KeyProtoHelper((byte) 10));
                return;
            // These cases do nothing beyond the cast, which throws ClassCastException if obj is
            // not a StreamListener.
            case 10:
                StreamListener streamListener = (StreamListener) obj;
                return;
            case 11:
                StreamListener streamListener2 = (StreamListener) obj;
                return;
            // Example: an instance built with type 3 treats obj as an ExecutorService and calls
            // shutdown().
            default:
                ((ExecutorService) obj).shutdown();
                return;
        }
    }
}
