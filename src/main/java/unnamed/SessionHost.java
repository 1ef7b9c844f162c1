/*
 * Contract to close, take a seek map and get sample sinks by id and type.
 */
package unnamed;

public interface SessionHost {
    public static final TypeCode EMPTY = new TypeCode((byte) 19);

    void close();

    void dispatchEvent(SeekMap2 seekMap);

    SampleTrackSink obtainBuffer(int id, int type);
}
