package unnamed;

/** A remote service the caller releases when done with it. */
public interface ReleasableService {
    void release();
}
