package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

/**
 * Even kinds write a Map.Entry's key and value under one of four field sets; odd kinds only throw.
 */
public final class MapEntryEncoder2 implements Encoder {

    public final byte kind;
    public MapEntryEncoder2(byte b) {
        kind = b;
    }
    public static final MapEntryEncoder2 MAP_ENTRY_ENCODER_A = new MapEntryEncoder2((byte) 0);
    public static final MapEntryEncoder2 UNKNOWN_ENCODER_A = new MapEntryEncoder2((byte) 1);
    public static final MapEntryEncoder2 MAP_ENTRY_ENCODER_B = new MapEntryEncoder2((byte) 2);
    public static final MapEntryEncoder2 UNKNOWN_ENCODER_B = new MapEntryEncoder2((byte) 3);
    public static final MapEntryEncoder2 MAP_ENTRY_ENCODER_C = new MapEntryEncoder2((byte) 4);
    public static final MapEntryEncoder2 UNKNOWN_ENCODER_C = new MapEntryEncoder2((byte) 5);
    public static final MapEntryEncoder2 MAP_ENTRY_ENCODER_D = new MapEntryEncoder2((byte) 6);
    public static final MapEntryEncoder2 UNKNOWN_ENCODER_D = new MapEntryEncoder2((byte) 7);
    @Override
    public final void encode(Object data, Object context) throws IOException {

        // Kind 7 and any unlisted value fall to default and throw.
        switch (kind){

            case 0:
                // data must be a Map.Entry, or the cast throws ClassCastException.
                Map.Entry entry = (Map.Entry) data;
                EncoderContext mStack = (EncoderContext) context;
                // The key is always added before the value.
                mStack.add(MapKeyFields.KEY, entry.getKey());
                mStack.add(MapKeyFields.VALUE, entry.getValue());
                break;
            case 1:
                EncoderContext mStack2 = (EncoderContext) context;
                // Always throws, naming data's class; null data gives NullPointerException
                // instead.
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());

            case 2:
                Map.Entry entry2 = (Map.Entry) data;
                EncoderContext mStack3 = (EncoderContext) context;
                mStack3.add(MapKeyFieldsAlt.KEY, entry2.getKey());
                mStack3.add(MapKeyFieldsAlt.VALUE, entry2.getValue());
                break;
            case 3:
                EncoderContext mStack4 = (EncoderContext) context;
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());

            case 4:
                Map.Entry entry3 = (Map.Entry) data;
                EncoderContext mStack5 = (EncoderContext) context;
                mStack5.add(MapKeyFieldsB.KEY, entry3.getKey());
                mStack5.add(MapKeyFieldsB.VALUE, entry3.getValue());
                break;
            case 5:
                EncoderContext mStack6 = (EncoderContext) context;
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());

            case 6:
                Map.Entry entry4 = (Map.Entry) data;
                EncoderContext mStack7 = (EncoderContext) context;
                mStack7.add(MapKeyFieldsC.KEY, entry4.getKey());
                mStack7.add(MapKeyFieldsC.VALUE, entry4.getValue());
                break;

            default:
                EncoderContext mStack8 = (EncoderContext) context;
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());



        }


    }





}
