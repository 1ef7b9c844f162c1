/*
 * Holds ten collaborators supplied at construction and uses them to wire a request's
 * UrlActionDelivery and, when enabled, a web view's behavior. bind first configures the delivery
 * with the header list, collector, queue, media policy and a NotificationForwarder over the
 * NotificationCenter, then sets its relay. Only if the WEB_VIEW_BEHAVIOR config flag is true and
 * the bridge has a behavior does it register the click URL resolver and event store with that
 * behavior.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class ServiceBundle {
    public final SetBackedList header;
    public final NotificationCenter listener;
    public final BundleCollector cache;
    public final ActionQueue matcher;
    public final MediaCache policy;
    public final EventRelay sink;
    public final ReportFactory tracker;
    public final ResultListener reporter;
    public final EventStore store;
    public final ClickUrlResolver clock;

    public ServiceBundle(SetBackedList header2, NotificationCenter listener2, BundleCollector cache2, ActionQueue matcher2, MediaCache policy2, EventRelay sink2, ReportFactory tracker2, ResultListener reporter2, EventStore store2, ClickUrlResolver clock2) {
        this.header = header2;
        this.listener = listener2;
        this.cache = cache2;
        this.matcher = matcher2;
        this.policy = policy2;
        this.sink = sink2;
        this.tracker = tracker2;
        this.reporter = reporter2;
        this.store = store2;
        this.clock = clock2;
    }

    public final void bind(BindRequest request, AdWebViewBridge webViewBridge) {
        UrlActionDelivery urlActionDelivery = request.delivery;
        NotificationCenter notificationCenter = this.listener;
        // A fresh forwarder is built on each bind call, wrapping the notification center.
        NotificationForwarder clickListener = new NotificationForwarder(notificationCenter, (byte) 1);
        SetBackedList headerList = this.header;
        BundleCollector collector = this.cache;
        ActionQueue queue = this.matcher;
        MediaCache bundlePolicy = this.policy;
        EventRelay executor = this.sink;
        // Holding the delivery's monitor makes configure and the relay assignment one step for any
        // other code that synchronizes on that delivery.
        synchronized (urlActionDelivery) {
            urlActionDelivery.configure(headerList, collector, queue, bundlePolicy, clickListener);
            urlActionDelivery.relay = executor;
        }
        if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.WEB_VIEW_BEHAVIOR) && webViewBridge != null && webViewBridge.getBehavior() != null) {
            WebViewBehavior behavior = webViewBridge.getBehavior();
            ClickUrlResolver urlResolver = this.clock;
            // Both registrations share the same resolver and store; only the result listener and
            // report factory differ.
            behavior.registerResultListener(urlResolver, this.store, this.reporter);
            behavior.registerReportFactory(urlResolver, this.store, this.tracker);
        }
    }
}
