/*
 * Serves as a protobuf field encoder for map entries through eight shared instances that differ
 * only by kind. The writing kinds cast data to Map.Entry and context to ValueHolder2, then add the
 * key under ProtobufEncoder.KEY followed by the value under ProtobufEncoder.VALUE. The throwing
 * kinds report the data's canonical class name in an EncodingException.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

/**
 * Even kinds write a Map.Entry's key and value under one field set (key tag 1, value tag 2); odd kinds only throw.
 */
public final class MapEntryEncoder2 implements Encoder {

    /**
     * Kinds 1, 3 and 5 throw from their own cases. Kind 7, and any byte outside 0–7, including
     * negative values, reaches the default branch and throws the same way.
     */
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

        switch (kind){

            case 0:
                // A ClassCastException is thrown here, before anything is written, if data is not
                // a Map.Entry or context is not a ValueHolder2.
                Map.Entry entry = (Map.Entry) data;
                ValueHolder2 mStack = (ValueHolder2) context;
                mStack.add(ProtobufEncoder.KEY, entry.getKey());
                mStack.add(ProtobufEncoder.VALUE, entry.getValue());
                break;
            case 1:
                ValueHolder2 mStack2 = (ValueHolder2) context;
                // Null data throws a NullPointerException at getClass instead of an
                // EncodingException. For anonymous or local classes, getCanonicalName returns
                // null, which shows up in the message as "null".
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());

            case 2:
                Map.Entry entry2 = (Map.Entry) data;
                ValueHolder2 mStack3 = (ValueHolder2) context;
                mStack3.add(ProtobufEncoder.KEY, entry2.getKey());
                mStack3.add(ProtobufEncoder.VALUE, entry2.getValue());
                break;
            case 3:
                ValueHolder2 mStack4 = (ValueHolder2) context;
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());

            case 4:
                Map.Entry entry3 = (Map.Entry) data;
                ValueHolder2 mStack5 = (ValueHolder2) context;
                mStack5.add(ProtobufEncoder.KEY, entry3.getKey());
                mStack5.add(ProtobufEncoder.VALUE, entry3.getValue());
                break;
            case 5:
                ValueHolder2 mStack6 = (ValueHolder2) context;
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());

            case 6:
                Map.Entry entry4 = (Map.Entry) data;
                ValueHolder2 mStack7 = (ValueHolder2) context;
                mStack7.add(ProtobufEncoder.KEY, entry4.getKey());
                mStack7.add(ProtobufEncoder.VALUE, entry4.getValue());
                break;

            // Also reached for kind 7, and for any byte the switch does not list.
            default:
                ValueHolder2 mStack8 = (ValueHolder2) context;
                throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());



        }


    }





}
