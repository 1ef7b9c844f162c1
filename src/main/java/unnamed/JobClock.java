package unnamed;

/** The clock a scheduled job reads its run times from. */
public interface JobClock {
}
