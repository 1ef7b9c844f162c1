package unnamed;

/** State of a resumable task: the mode it resumes in. */
public abstract class ContinuationState2 {

    public final int resumeMode;

    public ContinuationState2(int resumeMode) {
        this.resumeMode = resumeMode;
    }
}
