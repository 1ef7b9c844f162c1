/*
 * Protobuf enum whose number is 1 when its constructor argument was nonzero and 0 otherwise. A
 * constant declared with any nonzero value therefore reports 1.
 */
package unnamed;

public enum SessionEventType implements com.google.protobuf.Internal.EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);


    public final boolean flag;
    SessionEventType(int flag) {
        this.flag = flag != 0;
    }

    @Override
    public final int getNumber() {
        return !this.flag ? 0 : 1;
    }
}
