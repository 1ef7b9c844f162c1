package unnamed;

/**
 * Asks the host's measurement service for one of the values it keeps, to be handed to the receiver:
 * kind 0 the current screen class, 1 the current screen name, 3 the app instance id, 4 the app's
 * Google app id. A task that does not run answers the receiver with null, so its caller stops
 * waiting.
 */
public final class ResultTask extends GuardedTask {
    public final ServiceHost host;
    public final BundleCallbackStub receiver;
    public final byte kind;

    public ResultTask(ServiceHost host, BundleCallbackStub receiver, byte kind) {
        super(host, true);
        this.host = host;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void execute() {
        AdExposureReporter service = host.adService;
        Preconditions2.checkNotNull(service);
        switch (kind) {
            case 0:
                service.getCurrentScreenClass(receiver);
                return;
            case 1:
                service.getCurrentScreenName(receiver);
                return;
            case 3:
                service.getAppInstanceId(receiver);
                return;
            default:
                service.getGmpAppId(receiver);
                return;
        }
    }

    @Override
    public final void onFinish() {
        receiver.onBundleReceived(null);
    }
}
