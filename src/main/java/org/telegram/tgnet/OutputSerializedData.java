/*
 * Write side of TL data, through which each TL object writes itself in serializeToStream.
 */
package org.telegram.tgnet;

/** Writing side of the TL wire format. */
public interface OutputSerializedData {
    void writeInt32(int x);
    void writeInt64(long x);
    void writeBool(boolean value);
    void writeBytes(byte[] b);
    void writeBytes(byte[] b, int offset, int count);
    void writeByte(int i);
    void writeByte(byte b);
    void writeString(String s);
    void writeByteArray(byte[] b, int offset, int count);
    void writeByteArray(byte[] b);
    void writeDouble(double d);
    void writeFloat(float f);
    /**
     * In SerializedData, skipping moves the position without writing, and a count of zero or less
     * is ignored.
     */
    void skip(int count);
    int getPosition();
}
