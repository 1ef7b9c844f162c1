/*
 * Reports one ad-unit exposure event to the host's ad service when the task runs. Type 0 reports
 * the start of exposure, and every other type reports its end. Both use the start time inherited
 * from GuardedTask.
 */
package unnamed;

import java.util.Objects;

public final class AdExposureTask extends GuardedTask {

    public final byte exposureType;
    public final String adUnitId;
    public final ServiceHost manager;

    public AdExposureTask(ServiceHost manager, String adUnitId, byte exposureType) {
        super(manager, true);
        this.exposureType = exposureType;

        // Both branches store the same values, so the constructor behaves the same for every type.
        // A null manager throws from requireNonNull after it has already been passed to the
        // superclass.
        switch (exposureType) {
            case 1:
                this.adUnitId = adUnitId;
                this.manager = Objects.requireNonNull(manager);
                break;
            default:
                this.adUnitId = adUnitId;
                this.manager = Objects.requireNonNull(manager);
                break;
        }
    }

    @Override
    public final void execute() {
        // Only 0 selects the begin call, so types 1, 2 and any other value end the exposure. The
        // service is read from the manager each time the task runs, not captured at construction.
        switch (exposureType) {
            case 0: {
                AdExposureReporter service = manager.adService;
                Preconditions2.checkNotNull(service);
                service.beginAdUnitExposure(adUnitId, startElapsedMillis);
                break;
            }
            default: {
                AdExposureReporter service = manager.adService;
                Preconditions2.checkNotNull(service);
                service.endAdUnitExposure(adUnitId, startElapsedMillis);
                break;
            }
        }
    }
}
