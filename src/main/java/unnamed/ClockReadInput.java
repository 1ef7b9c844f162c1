package unnamed;

/**
 * Input a ClockSource reads its time from.
 */
public interface ClockReadInput {
}
