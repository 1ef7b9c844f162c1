/*
 * Resumes in two steps: tryResume returns a KeyPrefix, and completeResume then takes a state.
 */
package unnamed;

public interface ResumableContinuation extends ContinuationParent {
    KeyPrefix tryResume(Object value, CancelHandler key);
    void completeResume(Object state);
}
