/*
 * Builds one of many SDK components on demand, choosing the recipe by a byte kind that is fixed at
 * construction. Each constructor stores its five dependencies into the five generic slots firstDep
 * to fifthDep, in the layout the matching case of get reads them back. get switches on kind and
 * resolves the slots by calling get on providers, calling factory methods on modules or reading
 * holder fields. It passes the results to a new component; kinds 3, 8 and 11 go through the create
 * methods. Except in case 14, every call builds a fresh object.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ProviderFactory implements SessionFactoryInterface {
    /**
     * Selects the branch of get. Constructors without a kind argument fix it at 1, 3, 4, 5, 8, 10
     * or 15; the others take it from the caller.
     */
    public final byte kind;
    /**
     * Typed Object because, depending on kind, it holds a holder, a module or a provider; each
     * case casts it to what it needs.
     */
    public final Object firstDep;
    public final Provider2 secondDep;
    public final Provider2 thirdDep;
    public final Provider2 fourthDep;
    /**
     * The only slot typed as javax.inject.Provider, so cases call get on it without a cast; in
     * kind 5 it is passed on unresolved.
     */
    public final Provider fifthDep;

    /**
     * Keeps argument order: p1 goes to firstDep through p5 to fifthDep, and the caller chooses the
     * kind.
     */
    public ProviderFactory(Provider2 p1, SessionFactoryInterface p2, Provider2 p3, Provider2 p4, Provider p5, byte kind) {
        this.kind = kind;
        this.firstDep = p1;
        this.secondDep = p2;
        this.thirdDep = p3;
        this.fourthDep = p4;
        this.fifthDep = p5;
    }

    /**
     * Kind 8: laid out for createSignalCollector. dep3 goes to fifthDep and is read as the
     * UiState; dep4 and dep5 go to thirdDep and fourthDep.
     */
    public ProviderFactory(ContextHolder3 holder, ServiceFactory7 dep2, Provider dep3, ServiceProvider2 dep4, ServiceFactory3 dep5) {
        this.kind = 8;
        this.firstDep = holder;
        this.secondDep = dep2;
        this.fifthDep = dep3;
        this.thirdDep = dep4;
        this.fourthDep = dep5;
    }

    /**
     * Caller-chosen kind with the context holder first; dep2 goes to fifthDep, and dep3 to dep5
     * fill secondDep to fourthDep in order.
     */
    public ProviderFactory(ContextHolder3 holder, Provider dep2, Provider2 dep3, Provider2 dep4, Provider2 dep5, byte kind) {
        this.kind = kind;
        this.firstDep = holder;
        this.fifthDep = dep2;
        this.secondDep = dep3;
        this.thirdDep = dep4;
        this.fourthDep = dep5;
    }

    /**
     * dep2 goes to fifthDep, dep3 to fourthDep, and dep4 and dep5 to secondDep and thirdDep, so
     * the chosen kind's case must read that layout.
     */
    public ProviderFactory(Object snapshot, Provider dep2, Provider2 dep3, Provider dep4, Provider dep5, byte kind) {
        this.kind = kind;
        this.firstDep = snapshot;
        this.fifthDep = dep2;
        this.fourthDep = dep3;
        this.secondDep = dep4;
        this.thirdDep = dep5;
    }

    /**
     * Kind 15: case 15 hands dep1, holder, dep2, dep3 and sc to SessionComponent in that order;
     * dep1 in fifthDep supplies the Context.
     */
    public ProviderFactory(Provider dep1, ContextHolder2 holder, Provider dep2, Provider dep3, WriterModule sc) {
        this.kind = 15;
        this.fifthDep = dep1;
        this.firstDep = holder;
        this.secondDep = dep2;
        this.thirdDep = dep3;
        this.fourthDep = sc;
    }

    /**
     * Kind 3: createRequestComponent reads firstDep, thirdDep, fifthDep, fourthDep, secondDep in
     * turn, which are a, b, c, d, e, so RequestComponent gets them in argument order.
     */
    public ProviderFactory(RequestParamsModule a,
                           RequestParamsModule b,
                           Provider c,
                           RequestParamsModule d,
                           Provider e) {

        this.kind = 3;

        this.firstDep  = a;
        this.thirdDep  = b;
        this.fifthDep  = c;
        this.fourthDep = d;
        this.secondDep = e;
    }

    /**
     * Caller-chosen kind with a javax provider first in fifthDep, the three factories in firstDep,
     * thirdDep and fourthDep, and dep5 in secondDep.
     */
    public ProviderFactory(Provider dep1,
                           SessionFactoryInterface dep2,
                           SessionFactoryInterface dep3,
                           SessionFactoryInterface dep4,
                           Provider dep5,
                           byte kind) {

        this.kind = kind;
        this.fifthDep = dep1;
        this.firstDep = dep2;
        this.thirdDep = dep3;
        this.fourthDep = dep4;
        this.secondDep = dep5;
    }

    /**
     * Caller-chosen kind with the factories in firstDep, thirdDep and fourthDep, dep4 in fifthDep
     * and dep5 in secondDep.
     */
    public ProviderFactory(SessionFactoryInterface dep1,
                           SessionFactoryInterface dep2,
                           SessionFactoryInterface dep3,
                           Provider dep4,
                           Provider dep5,
                           byte kind) {

        this.kind = kind;
        this.firstDep = dep1;
        this.thirdDep = dep2;
        this.fourthDep = dep3;
        this.fifthDep = dep4;
        this.secondDep = dep5;
    }

    /**
     * Caller-chosen kind whose holder goes first and whose factory b goes to fourthDep, with c, d
     * and e in fifthDep, secondDep and thirdDep.
     */
    public ProviderFactory(ContextHolder2 a,
                           SessionFactoryInterface b,
                           Provider c,
                           Provider d,
                           Provider e,
                           byte kind) {

        this.kind = kind;

        this.firstDep  = a;
        this.fourthDep = b;
        this.fifthDep  = c;
        this.secondDep = d;
        this.thirdDep  = e;
    }

    /**
     * Kind 4: a goes to secondDep, where case 4 builds the token callback from it. b supplies the
     * Context, c the native loader, d the WebView and e the inner loader.
     */
    public ProviderFactory(SdkContextModule a,
                           ContextHolder3 b,
                           Provider c,
                           WebViewModule d,
                           Provider2 e) {
        this.kind = 4;

        this.secondDep = a;
        this.firstDep  = b;
        this.fifthDep  = c;
        this.thirdDep  = d;
        this.fourthDep = e;
    }

    /**
     * Kind 5: the three map holders fill the first three slots, d becomes fifthDep and the extras
     * module e becomes fourthDep.
     */
    public ProviderFactory(EmptyMapHolder a,
                           EmptyMapHolder b,
                           EmptyMapHolder c,
                           Provider d,
                           ExtrasModule e) {

        this.kind = 5;
        this.firstDep  = a;
        this.secondDep = b;
        this.thirdDep  = c;
        this.fifthDep  = d;
        this.fourthDep = e;
    }

    /**
     * Kind 1: a lands in fifthDep and e in firstDep. Case 1 reads fifthDep, secondDep, thirdDep,
     * fourthDep, then firstDep, so AdLoadCoordinator receives a, b, c, d, e in order.
     */
    public ProviderFactory(Provider a,
                           Provider b,
                           Provider c,
                           Provider d,
                           Provider e) {

        this.kind = 1;

        this.fifthDep  = a;
        this.secondDep = b;
        this.thirdDep  = c;
        this.fourthDep = d;
        this.firstDep  = e;
    }

    /**
     * Kind 10: c is the ContextHolder2 whose holder field case 10 reads as the SessionConfig; a,
     * b, d and e fill the other slots in the order SessionComponent takes them.
     */
    public ProviderFactory(Provider a,
                           Provider b,
                           ContextHolder2 c,
                           Provider d,
                           Provider e) {

        this.kind = 10;

        this.fifthDep  = a;
        this.secondDep = b;
        this.firstDep  = c;
        this.thirdDep  = d;
        this.fourthDep = e;
    }

    /**
     * Kind 3 recipe: the params and format come from module methods and the identifier from a
     * config field, while the two providers are resolved with get on each call.
     */
    public final RequestComponent createRequestComponent() {
        AdRequestParams snapshot = ((RequestParamsModule) this.firstDep).provideParams();
        String s1 = (String) ((RequestParamsModule) this.thirdDep).config.identifier;
        EventContext dep5 = (EventContext) this.fifthDep.get();
        FormatInfo supply4 = ((RequestParamsModule) this.fourthDep).config.buildFormat();
        String s2 = (String) ((Provider) this.secondDep).get();
        return new RequestComponent(snapshot, s1, dep5, supply4, s2);
    }

    /**
     * Kind 8 recipe: apart from the UiState provider, each part comes from a different module's
     * factory method, called again on every invocation.
     */
    public final SignalCollector createSignalCollector() {
        Context ctx = ((ContextHolder3)      this.firstDep).getContext();
        DeviceInfo info   = ((ServiceFactory7)  this.secondDep).buildInfo();
        UiState ui     = (UiState)           this.fifthDep.get();
        SocketClient client = ((ServiceProvider2) this.thirdDep).createSocketClient();
        Preferences prefs  = ((ServiceFactory3) this.fourthDep).createPreferences();
        return new SignalCollector(ctx, info, ui, client, prefs);
    }

    /**
     * Kind 11 recipe. The config is read from a holder field and the Transport is created by the
     * fourthDep factory. The shared default dispatcher passes through
     * WireReader.checkNotNullReturn before it is handed on.
     */
    public final TransportComponent createTransportComponent() {
        ClientConfig config = (ClientConfig) ((ContextHolder2) this.firstDep).holder;
        Transport transport = ((ServiceFactory) this.fourthDep).create();
        LogSink logger = (LogSink) this.fifthDep.get();
        ScheduledExecutorService executor = (ScheduledExecutorService) ((Provider) this.secondDep).get();
        ClientFactory mainDispatcher = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(mainDispatcher);
        PayloadCodec codec = (PayloadCodec) ((Provider) this.thirdDep).get();
        return new TransportComponent(config, transport, logger, executor, mainDispatcher, codec);
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Provider dep5    = this.fifthDep;
        Provider2 dep3    = this.thirdDep;
        Provider2 dep2    = this.secondDep;
        Provider2 dep4    = this.fourthDep;
        Object holder     = this.firstDep;

        switch (kind) {
            case 0: {
                Context ctx = ((ContextHolder3) holder).getContext();
                // The fifthDep result is cast to Long and unboxed, so a null from that provider
                // throws NullPointerException.
                long id = (Long) dep5.get();
                PackageInfo info = (PackageInfo) ((Provider) dep2).get();
                EventLogger logger = (EventLogger) ((Provider) dep3).get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) ((Provider) dep4).get();
                return new PackageInfoComponent(ctx, id, info, logger, scheduler);
            }
            case 1: {
                LazyAdsLoader loader = (LazyAdsLoader) dep5.get();
                AdRepository repo = (AdRepository) ((Provider) dep2).get();
                Executor executor = (Executor) ((Provider) dep3).get();
                CacheManager cm = (CacheManager) ((Provider) dep4).get();
                Callback2 callback = (Callback2) ((Provider) holder).get();
                return new AdLoadCoordinator(loader, repo, executor, cm, callback);
            }
            case 2: {
                Context     ctx    = ((ContextHolder3) holder).getContext();
                // The bridge is read from the supplier's source field rather than produced by a
                // get call.
                AdWebViewBridge webView = (AdWebViewBridge) ((ValueSupplier2) dep2).source.bridge;
                AdRequestParams params = ((RequestParamsModule) dep3).provideParams();
                SdkVersionInfo version = ((SettingsProvider) dep4).getVersionInfo();
                BridgeComponent bridge  = (BridgeComponent) dep5.get();
                return new AdViewComponent(ctx, webView, params, version, bridge);
            }
            case 3:
                return createRequestComponent();
            case 4: {
                SdkContextModule repo = (SdkContextModule) dep2;
                Context sdkCtx = repo.contextModule.getContext();
                String token = repo.tokenModule.provideToken().value;
                Callback5  tokenProvider = new Callback5(sdkCtx, token);
                Context     ctx    = ((ContextHolder3) holder).getContext();
                NativeAdLoader native_  = (NativeAdLoader) dep5.get();
                AdWebViewBridge wf   = (AdWebViewBridge) ((WebViewModule) dep3).holder.bridge;
                // wv stays null when the module's bridge field is unset; the token callback was
                // built from the SdkContextModule's context and token.
                WebView     wv     = wf == null ? null : wf.getWebView();
                AdLoader    inner  = (AdLoader) dep4.get();
                return new WebViewLoaderComponent(tokenProvider, ctx, native_, wv, inner);
            }
            case 5: {
                Map snapA = (Map) ((EmptyMapHolder) holder).get();
                Map snapB = (Map) ((EmptyMapHolder) dep2).get();
                Map snapC = (Map) ((EmptyMapHolder) dep3).get();
                RequestExtras extras = (RequestExtras) ((ExtrasModule) dep4).values.extras;
                WireReader.checkNotNullReturn(extras);
                // dep5 is handed over as the provider itself, so ExtrasComponent can resolve it
                // later; the three maps, by contrast, are read now.
                return new ExtrasComponent(snapA, snapB, snapC, dep5, extras);
            }
            case 6: {
                Context ctx  = ((ContextHolder3) holder).getContext();
                String pkg   = ((ContextHolder3) ((SwitchSupplier) dep2).delegate).getContext().getPackageName();
                WireReader.checkNotNullReturn(pkg);
                SdkVersionInfo version = ((SettingsProvider) dep3).getVersionInfo();
                AdLoader inner = (AdLoader) this.fourthDep.get();
                String key = (String) (dep5).get();
                TaggedHolder h = new TaggedHolder(new ContextBinding(ctx, (byte) 21));
                MessageBuilder7 builder = ProtoMessage8.newBuilder();
                int major = version.major;
                builder.ensureMutable();
                ((ProtoMessage8) builder.instance).setFirst(major);
                int minor = version.minor;
                builder.ensureMutable();
                ((ProtoMessage8) builder.instance).setSecond(minor);
                // The third field is 0 in test mode and 2 otherwise, so a version with testMode
                // false yields 2.
                int extra = true != version.testMode ? 2 : 0;
                builder.ensureMutable();
                ((ProtoMessage8) builder.instance).setThird(extra);
                ProtoMessage8 params = (ProtoMessage8) builder.build();
                // The returned holder wraps a Context binding and carries one MultiRoleHolder
                // built from the inner loader, package name, version params and key.
                h.add(new MultiRoleHolder(inner, pkg, params, key, (byte) 27));
                return h;
            }
            case 7: {
                Context ctx = ((ContextHolder3) holder).getContext();
                ClientFactory io = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(io);
                // Options and KeyParamsProvider are created fresh with fixed tag bytes, and the
                // SDK params come from the task factory behind fourthDep's delegate.
                Options opts = new Options((byte) 8);
                SdkConfig config = (SdkConfig) ((SdkConfigModule) dep3).holder.config;
                WireReader.checkNotNullReturn(config);
                KeyParams sdkParams = ((ServiceTaskFactory) ((DelegateProvider) this.fourthDep).delegate).createSdkConstantsTask();
                KeyParamsProvider paramsProv = new KeyParamsProvider(sdkParams, (byte) 9);
                ArrayDeque queue = (ArrayDeque) dep5.get();
                DataStore store = (DataStore) ((Provider) dep2).get();
                return new RequestJournal(ctx, io, opts, config, paramsProv, queue, store);
            }
            case 8:
                return createSignalCollector();
            case 9: {
                Context ctx = ((ContextHolder3)          holder).getContext();
                SdkVersionInfo version   = ((SettingsProvider)       this.secondDep).getVersionInfo();
                AdRequestParams params   = ((RequestParamsModule)    this.thirdDep).provideParams();
                // The bridge comes from calling get on fourthDep as a SessionFactoryInterface, so
                // another factory such as a ProviderFactory can supply it.
                AdWebViewBridge webView  = (AdWebViewBridge)         ((SessionFactoryInterface) fourthDep).get();
                ReportFactory   parent   = (ReportFactory)           this.fifthDep.get();
                return new BridgeComponent(ctx, version, params, webView, parent);
            }
            case 10: {
                Context ctx = (Context) dep5.get();
                Executor executor = (Executor) ((Provider) dep2).get();
                SessionConfig session = (SessionConfig) ((ContextHolder2) holder).holder;
                StartupInfo start = (StartupInfo) ((Provider) dep3).get();
                ReportFactory parent = (ReportFactory) ((Provider) dep4).get();
                return new SessionComponent(ctx, executor, session, start, parent);
            }
            case 11:
                return createTransportComponent();
            case 12: {
                SenderConfig senderConfig = (SenderConfig) ((ContextHolder2) holder).holder;
                ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatcher);
                ServiceProvider2 clock = (ServiceProvider2) dep4;

                WireReader.checkNotNullReturn(dispatcher);

                // Two parsers come from the ServiceProvider2: one from its component and one from
                // its delegate's delegate. The second feeds the LazyExtractor, and both reach the
                // ProfileBuilder along with the default dispatcher.
                MuteReasonParser dep = ((ParserProvider) clock.component).get();

                MuteReasonParser musicDep = ((ParserProvider) ((DelegateProvider) clock.delegate).delegate).get();

                LazyExtractor ser = new LazyExtractor(dispatcher, musicDep);

                ProfileBuilder mc = new ProfileBuilder(dispatcher, dep, ser, false, (byte) 11);

                ObjectPool2 cnt = (ObjectPool2) dep5.get();

                LogLevel level = (LogLevel) ((Provider) dep2).get();

                PayloadCodec logger = (PayloadCodec) ((Provider) dep3).get();

                return new SenderComponent(senderConfig, dispatcher, mc, cnt, level, logger);
            }
            case 13: {
                SdkConfig account = (SdkConfig) ((ContextHolder2) holder).holder;
                Environment env = ((ValueSupplier7) dep3).source.createEnvironment();
                // Diagnostics is read straight from a module field, while the batching policy and
                // event context come from providers.
                Diagnostics diagnostics = ((DiagnosticsModule) dep4).diagnostics;
                BatchingPolicy batching = (BatchingPolicy) dep5.get();
                EventContext context  = (EventContext) ((Provider) dep2).get();
                return new AccountComponent(account, env, diagnostics, batching, context);
            }
            case 14: {
                Callback2 callback = (Callback2) dep5.get();
                ConfigFactory configFactory = (ConfigFactory) dep4;
                EventDispatcher dispatcher = (EventDispatcher)
                        configFactory.firstProvider.get();
                ConfigStorage storage = (ConfigStorage)
                        configFactory.secondProvider.get();
                ReportFactory reports = (ReportFactory)
                        configFactory.thirdProvider.get();
                ProfileBuilder ad = new ProfileBuilder(dispatcher, storage, reports, false, (byte) 14);

                EventContext env = (EventContext) ((Provider) dep2).get();

                ResultListener diag = (ResultListener) ((Provider) dep3).get();

                // Every dependency above has already been resolved before this check. When the
                // DispatchHandler's state is set, that state is returned; while it is null, each
                // call builds a new BatchingPolicy.
                BatchingPolicy batch = (BatchingPolicy) ((DispatchHandler) holder).state;

                return batch == null ? new BatchingPolicy(callback, ad, env, diag) : batch;
            }
            case 15: {
                Context ctx = (Context) dep5.get();
                ClientConfig config = (ClientConfig) ((ContextHolder2) holder).holder;
                Sender sender = (Sender) ((Provider) dep2).get();
                ClientFactory mc = (ClientFactory) ((Provider) dep3).get();
                // The writer comes from a field of the WriterModule's holder rather than from a
                // provider.
                ReportWriter writer = (ReportWriter) ((WriterModule) dep4).holder.writer;
                return new SessionComponent(ctx, config, sender, mc, writer);
            }
            case 16: {
                Context ctx = (Context) dep5.get();

                RequestListener cfg = (RequestListener) ((ExtrasModule) holder).values.listener;

                AccountStore code = ((ValueSupplier7) dep3).getRequiredValue();

                // The network monitor is created by the factory behind fourthDep's delegate, and
                // the account store comes from getRequiredValue on thirdDep.
                NetworkMonitor netMonitor = ((NetworkMonitorFactory) ((DelegateProvider) this.fourthDep).delegate).createMonitor();

                ReportFactory dep = (ReportFactory) ((Provider) dep2).get();

                return new NetworkComponent(ctx, cfg, code, netMonitor, dep);
            }
            case 17: {
                // Builds the AvailabilityTask constructor that takes a fresh FlagTypeDispatcher
                // and a Context, reading the flags and two AdConfig booleans from field holders.
                FlagTypeDispatcher dispatcher = new FlagTypeDispatcher((byte) 9);
                Context ctx = ((ContextHolder3) holder).getContext();
                ScheduledExecutorService executor = (ScheduledExecutorService) dep5.get();
                ClientFactory mc = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(mc);
                int flags = ((FieldValueProvider) dep2).holder.flags;
                boolean fullscreen = ((AdConfig) ((FieldValueProvider) dep3).holder.config).fullscreen;
                boolean dynamic = ((AdConfig) ((FieldValueProvider) dep4).holder.config).dynamic;
                return new AvailabilityTask(dispatcher, ctx, executor, mc, flags, fullscreen, dynamic);
            }
            case 18: {
                AvailabilityChecker checker = (AvailabilityChecker) dep5.get();
                // Uses the other AvailabilityTask constructor and reads the is_gbid boolean from
                // the config extras. The identifier is only passed through the null check and is
                // not kept.
                boolean gbid = ((AdConfig) ((FieldValueProvider) holder).holder.config).extras.getBoolean("is_gbid");
                boolean dynamic = ((AdConfig) ((FieldValueProvider) dep3).holder.config).dynamic;
                ClientFactory mc = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(mc);
                WireReader.checkNotNullReturn(((AdConfig) ((FieldValueProvider) dep4).holder.config).identifier);
                ScheduledExecutorService scheduler = (ScheduledExecutorService) ((Provider) dep2).get();
                return new AvailabilityTask(checker, gbid, dynamic, mc, scheduler);
            }
            case 19: {
                Context ctx = (Context) ((ContextHolder2) holder).holder;
                Executor executor = (Executor) dep5.get();
                SdkConfig config = (SdkConfig) ((ContextHolder2) dep4).holder;
                LogStore logs = (LogStore) ((Provider) dep2).get();
                QueueStore queue = (QueueStore) ((Provider) dep3).get();
                // Context and SdkConfig both come from ContextHolder2 holder fields, and a new
                // RequestConfig is made on every call.
                RequestConfig prefs = new RequestConfig();
                return new LoggingComponent(ctx, executor, config, logs, queue, prefs);
            }
            default: {
                // Any kind outside 0 to 19, including every negative byte, builds a
                // ResultListener.
                Context ctx = ((ContextHolder3) holder).getContext();
                ClientFactory mc = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(mc);
                IdentityProvider identity = (IdentityProvider) dep5.get();
                Telemetry telemetry = (Telemetry) this.fourthDep.get();
                SourceHolder3 map = (SourceHolder3) ((Provider) dep2).get();
                DataStore store = (DataStore) ((Provider) dep3).get();
                return new ResultListener(ctx, mc, identity, telemetry, map, store);
            }
        }
    }

}
