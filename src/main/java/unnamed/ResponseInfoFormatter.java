package unnamed;

/**
 * A load's response info, read through the service that reports it.
 */
public final class ResponseInfoFormatter {
    public final PnvService service;

    public ResponseInfoFormatter(PnvService service) {
        this.service = service;
    }
}
