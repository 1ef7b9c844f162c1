/*
 * Operations over GeneratedMessageBase features: range, validity, item identity, start and end
 * positions, preparing, binding and writing.
 */
package unnamed;

public interface TypedCodec {
    GeneratedMessageBase getRange();
    boolean isValid(Object feature);
    boolean isSameItem(GeneratedMessageBase feature, GeneratedMessageBase obj);
    void prepare(Object state);
    void bind(Object stub, Object state);
    void writeTo(Object writer, DispatchHandler inRange) throws IoException;
    int getStart(GeneratedMessageBase feature);
    int getEnd(GeneratedMessageBase feature);
}
