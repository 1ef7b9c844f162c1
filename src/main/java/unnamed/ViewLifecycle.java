package unnamed;

/** A block of work that may fail with a ProcessingException, such as configuring a codec. */
public interface ViewLifecycle {

    void run() throws ProcessingException;
}
