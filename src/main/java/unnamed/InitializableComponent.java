/*
 * Gives a component a one-time initialization step and keeps counts on the shared host of how many
 * components were created and how many were initialized.
 */
package unnamed;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(ComponentContext context) {
        super(context);
        // Counts every component as created, whether or not it is later initialized.
        host.createdCount++;
    }

    public void onInitialize() {}

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        Errors.fail("Not initialized");
    }

    public final void initialize() {
        if (!this.initialized) {
            // The flag and counter change only after onInitialize returns, so if the hook throws,
            // the component stays uninitialized.
            onInitialize();
            host.initializedCount++;
            this.initialized = true;
            return;
        }
        Errors.fail("Can't initialize twice");
    }
}
