package unnamed;

/** Told the exception a task failed with. */
public interface vz6 {
    void c(Exception e);
}
