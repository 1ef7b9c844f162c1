/*
 * Passes its task and callback unchanged to CountedToggle, adding nothing.
 */
package unnamed;

public final class PlaceholderHolder2 extends CountedToggle {
    public PlaceholderHolder2(BaseTask2 task, ValueCallback9 callback) {
        super(task, callback);
    }
}
