package unnamed;

/**
 * A buffer a sample stream fills; f is the sample time in microseconds.
 */
public class bhj {
    public long f;
}
