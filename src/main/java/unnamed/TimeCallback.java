/*
 * Callback interface with one method that receives a long time value.
 */
package unnamed;

public interface TimeCallback {
    void run(long time);
}
