/*
 * Read side of TL data, through which TL objects read themselves; getPosition and remaining track
 * how far a reader has got.
 */
package org.telegram.tgnet;

/** Reading side of the TL wire format (little-endian, 4-byte aligned byte strings). */
public interface InputSerializedData {
    boolean readBool(boolean exception);
    int readInt32(boolean exception);
    long readInt64(boolean exception);
    byte readByte(boolean exception);
    void readBytes(byte[] b, boolean exception);
    byte[] readData(int count, boolean exception);
    String readString(boolean exception);
    byte[] readByteArray(boolean exception);
    double readDouble(boolean exception);
    float readFloat(boolean exception);
    int length();
    void skip(int count);
    int getPosition();
    /**
     * The bytes left after the position; readByteArray checks lengths against it.
     */
    int remaining();
}
