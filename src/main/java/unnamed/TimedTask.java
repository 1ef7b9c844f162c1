/*
 * Callback that receives a single long time value when run.
 */
package unnamed;

public interface TimedTask {
    void run(long time);
}
