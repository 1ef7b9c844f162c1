/*
 * On release, when the HCP_REPORT setting is on and a host exists, reports whether the ad view
 * sits inside Jetpack Compose. It walks the view's parent chain, then sends an event built by the
 * factory with action "hcp", the found value and the request parameters.
 */
package unnamed;

public final class HcpReporter implements Releasable {
    public final AdWebViewBridge host;
    public final ReportFactory eventFactory;
    public final AdRequestParams reportContext;

    public HcpReporter(AdWebViewBridge host, ReportFactory eventFactory, AdRequestParams reportContext) {
        this.host = host;
        this.eventFactory = eventFactory;
        this.reportContext = reportContext;
    }

    @Override
    public void release() {
        if (!(Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.HCP_REPORT))
            return;
        var adView = host;
        if (adView == null)
            return;
        // "1" when some ancestor of the ad view belongs to Jetpack Compose, "0" otherwise
        var parent = adView.getAdView().getParent();
        String value;
        for (;;) {
            if (parent == null) {
                value = "0";
                break;
            }
            String parentClassName = parent.getClass().getName();
            // Matching is by class-name prefix, so any class in androidx.compose.ui or its
            // subpackages counts, and the walk stops at the first hit.
            if (parentClassName.startsWith("androidx.compose.ui")) {
                value = "1";
                break;
            }
            parent = parent.getParent();
        }
        var event = eventFactory.create();
        event.putIfNotEmpty("action", "hcp");
        event.putIfNotEmpty("hcp", value);
        event.putAdRequestParams(reportContext);
        event.executeTask();
    }
}
