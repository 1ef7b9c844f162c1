/*
 * Packs many unrelated roles into one class: each constructor fixes the byte kind and decides what
 * the four untyped slots primary, secondary, tertiary and quaternary hold, and every method casts
 * those slots to the types its own role expects. The roles include an index of the parts of a
 * multipart file and a document cache over SQL tables (write, delete, batched and range reads,
 * chunked reads of large rows). Others are a de-duplicator that parks network requests sharing a
 * cache key until the first one answers, and a queue of local server sessions run one at a time
 * with a timeout. The rest are ad click and show handling, a subtitle bitmap decoder, encrypted
 * preference storage and several auth and task callbacks. Only get() reads kind after
 * construction; every other method relies on being called on a holder built for its role, and a
 * mismatch fails at the first cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.MessageObject;

// One holder class whose role is selected by {@code kind}; the four slots hold role-specific state.
public class MultiRoleHolder implements OnCompleteListener, Provider6, TaskCallback, ObjectProvider, ResultCallback3, DataSink2, InterfaceM, Continuation, OnResultListener, AdapterShowAction, JsonParser {

    public static volatile MultiRoleHolder instance;
    public static final Monitor sharedLock = new Monitor();
    /**
     * Role tag fixed by the constructor; after construction only get() reads it, building the
     * reCAPTCHA helper for 10 and the service bundle for any other value.
     */
    public final byte kind;
    /**
     * The four slots have no fixed type. The document-cache methods read primary as the Database,
     * secondary as the DocumentSerializer, tertiary as the IndexCallback and quaternary as the
     * QueryTracker. The request de-duplicator reads primary as the waiting map, secondary as the
     * dispatcher, tertiary as the cache worker and quaternary as the network queue.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Builds the role used by show(): primary is the config whose format gates the shown callback,
     * secondary the adapter, tertiary the ad format whose ordinal picks the show call. quaternary
     * starts null, so no onShown call happens until a listener is stored there.
     */
    public MultiRoleHolder(SdkConfig2 sdkConfig, AdapterWrapper adapterInternal, AdFormat adapterState) {
        this.kind = 28;
        this.quaternary = null;
        this.primary = sdkConfig;
        this.secondary = adapterInternal;
        this.tertiary = adapterState;
    }

    /**
     * Gives a few kinds preset containers. Kind 4 gets a pool, an IndexedMapView (which
     * visitDependencies reads as the node-to-dependencies map), a list and a set. Kind 9 gets four
     * empty lists, and kind 21 gets the buffers and parser state for write(). Any other kind gets
     * only an ArrayDeque in primary, the pending queue that startNextSession polls.
     */
    public MultiRoleHolder(byte k) {
        this.kind = k;
        switch (k) {
            case 4:
                this.primary = new ObjectPool(10);
                this.secondary = new IndexedMapView(0);
                this.tertiary = new ArrayList();
                this.quaternary = new HashSet();
                break;
            case 9:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                this.quaternary = new ArrayList();
                break;
            case 21:
                // For write(), primary becomes the packet view over each input, secondary the
                // inflate target and tertiary the parser state; quaternary stays null until the
                // first compressed packet creates an Inflater.
                this.primary = new ByteBuffer2();
                this.secondary = new ByteBuffer2();
                this.tertiary = new CueBuilder((byte) 1);
                break;
            default:
                this.primary = new ArrayDeque();
                break;
        }
    }

    /**
     * Sets only kind; every slot stays null for the caller to fill.
     */
    public MultiRoleHolder(byte k, boolean fromCopy) {
        this.kind = k;
    }

    /**
     * Keeps the application context of the argument, not the argument itself. A null context
     * leaves primary null and puts FallbackConfig.INSTANCE in quaternary; a non-null one leaves
     * quaternary null.
     */
    public MultiRoleHolder(Context context) {
        this.kind = 2;
        Context appContext = context != null ? context.getApplicationContext() : null;
        this.primary = appContext;
        this.tertiary = DefaultsHolder2.DEFAULT;
        if (context == null) {
            this.quaternary = FallbackConfig.INSTANCE;
        }
    }

    /**
     * Slot order differs from parameter order: the ad view goes to primary, the view to secondary,
     * the listener to tertiary and the web view to quaternary.
     */
    public MultiRoleHolder(View view, AdWebView webViewImpl, AdViewHost adView, CompletionListener completionListener) {
        this.kind = 26;
        this.secondary = view;
        this.quaternary = webViewImpl;
        this.primary = adView;
        this.tertiary = completionListener;
    }

    /**
     * Document-cache role: the fresh QueryTracker in quaternary is flushed after each read in
     * getAllDocuments and getDocumentsSince.
     */
    public MultiRoleHolder(Database database, DocumentSerializer serializer) {
        this.kind = 15;
        this.quaternary = new QueryTracker();
        this.primary = database;
        this.secondary = serializer;
    }

    public MultiRoleHolder(Database database, InstallationInfo installation, AuthProvider authProvider) {
        this.kind = 7;
        // Both callbacks wrap the same auth provider and differ only in their byte variant; they
        // end up in tertiary and quaternary.
        CredentialCallback tokenCallback = new CredentialCallback(authProvider, (byte) 0);
        CredentialCallback appIdCallback = new CredentialCallback(authProvider, (byte) 1);
        this.secondary = database;
        // The Interpreter receives this holder while it is still being built; only secondary is
        // set at that point, so the Interpreter's own constructor must not read primary, tertiary
        // or quaternary from it.
        Interpreter sdkImpl = new Interpreter(this, installation, (byte) 7);
        this.primary = sdkImpl;
        this.tertiary = tokenCallback;
        this.quaternary = appIdCallback;
    }

    public MultiRoleHolder(PrimarySupplier primarySupplier, SecondarySupplier secondarySupplier, MessageSupplier messageSupplier) {
        this.kind = 12;
        this.primary = primarySupplier;
        this.secondary = secondarySupplier;
        this.tertiary = messageSupplier;
    }

    /**
     * Indexes a multipart file by byte offsets. The general headers are read first. Each part then
     * gets its headers and the range [start, end) of its body within the file, collected in order
     * in secondary and by content-location name in tertiary. A content-type with no boundary
     * parameter yields no parts. Offsets count each line as its default-charset byte length plus
     * 2, so they match the file only when every line ends in CRLF.
     */
    public MultiRoleHolder(File file) throws IOException {
        this.kind = 8;
        HashMap generalHeaders = new HashMap();
        ArrayList parts = new ArrayList();
        this.secondary = parts;
        HashMap partsByLocation = new HashMap();
        this.tertiary = partsByLocation;
        // One-element array so that readHeaders, an instance method, advances the same byte offset
        // while it consumes header lines; it must sit in quaternary before the first readHeaders
        // call.
        long[] position = new long[1];
        this.quaternary = position;
        this.primary = file;
        FileInputStream fis = new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
        try {
        generalHeaders.putAll(readHeaders(reader));
        NamedMap ct = (NamedMap) generalHeaders.get("content-type");
        String boundary = ct == null ? null : (String) ct.entries.get("boundary");
        if (boundary != null) {
            String boundaryFull = "--" + boundary;
            int boundaryLen = boundaryFull.length();
            MultipartPart current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                position[0] += line.getBytes().length + 2;
                // A line of exactly the boundary length whose text after its first two characters
                // equals the boundary closes the current part and opens the next; the first such
                // line only opens one, since current is still null.
                if (line.length() == boundaryLen && line.substring(2).equals(boundary)) {
                    if (current != null) {
                        // The end is where the delimiter line starts. With boundary "b"
                        // (boundaryFull "--b", length 3) and the line starting at offset 100,
                        // position is 105 after reading it, and 105 - 3 - 2 = 100, so the CRLF
                        // before the delimiter stays inside the part.
                        current.end = position[0] - boundaryLen - 2;
                        parts.add(current);
                        NamedMap loc = (NamedMap) current.headers.get("content-location");
                        String locName = loc == null ? null : loc.name;
                        // Parts without content-location are stored under a null key; a later part
                        // with the same location replaces the earlier one in the map, while the
                        // list keeps both.
                        partsByLocation.put(locName, current);
                    }
                    current = new MultipartPart();
                    current.file = (File) this.primary;
                    current.headers.putAll(readHeaders(reader));
                    // The body starts after the part's blank header-ending line, because
                    // readHeaders has already advanced position past it.
                    current.start = position[0];
                } else if (current != null && line.equals(boundaryFull + "--")) {
                    // The closing delimiter ends the last part where its line starts.
                    current.end = position[0] - boundaryLen - 4;
                }
            }
            // The last part is added only when the closing delimiter set its end; a file that
            // stops without one leaves that part out.
            if (current != null && current.start != 0 && current.end != 0) {
                parts.add(current);
                NamedMap loc = (NamedMap) current.headers.get("content-location");
                String locName = loc == null ? null : loc.name;
                partsByLocation.put(locName, current);
            }
        }
        } finally {
            // Closing the BufferedReader also closes the FileInputStream under it, whether parsing
            // finished or threw.
            reader.close();
        }
    }

    public MultiRoleHolder(Object slot0, Object slot1, Object slot2, Object slot3, byte k) {
        this.kind = k;
        this.primary = slot0;
        this.secondary = slot1;
        this.tertiary = slot2;
        this.quaternary = slot3;
    }

    /**
     * Rotates the slots: slot0 goes to quaternary and slot1 to slot3 go to primary through
     * tertiary.
     */
    public MultiRoleHolder(Object slot0, Object slot1, Object slot2, Object slot3, boolean swap, byte k) {
        this.kind = k;
        this.quaternary = slot0;
        this.primary = slot1;
        this.secondary = slot2;
        this.tertiary = slot3;
    }

    /**
     * Keeps the candidate with the highest score in quaternary. The strict comparison keeps the
     * first of equal scores: for scores 3, 7, 7 the second entry wins. An empty list leaves
     * quaternary null, and so does a list whose scores all equal Integer.MIN_VALUE.
     */
    public MultiRoleHolder(ArrayList nodes, ArrayList dependencies) {
        this.kind = 1;
        this.primary = nodes;
        this.tertiary = new SparseBooleanArray();
        this.secondary = new HashMapStore(0);

        int n = nodes.size();
        int highest = Integer.MIN_VALUE;
        Candidate pivot = null;
        for (int i = 0; i < n; i++) {
            Candidate entry = (Candidate) nodes.get(i);
            int score = entry.score;
            if (score > highest) {
                pivot = entry;
                highest = score;
            }
        }
        this.quaternary = pivot;
    }

    /**
     * Both new arrays have one entry per renderer and start all false; the given support array is
     * kept as is in secondary.
     */
    public MultiRoleHolder(TrackKey trackKey, boolean[] formatSupport) {
        this.kind = 13;
        this.primary = trackKey;
        this.secondary = formatSupport;
        int rendererCount = trackKey.rendererCount;
        this.tertiary = new boolean[rendererCount];
        this.quaternary = new boolean[rendererCount];
    }

    /**
     * Wires a provider graph for an ad component. tertiary receives a cached config provider built
     * from the container's settings, and quaternary a cached logger factory over the app context.
     * The logger's chain is four pipeline steps, a StepMap over them, a GmaFactory inside a
     * ProviderSet and a GmaLoggerFactory over that set.
     */
    public MultiRoleHolder(DependencyContainer container, AdComponent component) {
        this.kind = 25;
        this.secondary = container;
        this.primary = component;

        CachedProvider configVf = container.settings;
        this.tertiary = CachedProvider.wrap(new ConfigFactory(configVf, (byte) 23));

        ComponentProvider cpmVf = new ComponentProvider(component, (byte) 1);
        ComponentProvider gmpVf = new ComponentProvider(component, (byte) 2);
        ComponentProvider rtdpVf = new ComponentProvider(component, (byte) 4);
        ExecutorSource executorSource = container.executor;
        CachedProvider contextSource = container.appContext;
        new ServiceFactory(executorSource, contextSource, cpmVf, gmpVf, rtdpVf, (byte) 17);

        new ExecutorFactory(executorSource, (byte) 27);

        ComponentProvider nwpVf = new ComponentProvider(component, (byte) 0);
        new NetworkFactory(nwpVf, (byte) 24);

        new ContextFactory(contextSource, executorSource, (byte) 7);

        ComponentProvider akdpVf = new ComponentProvider(component, (byte) 3);
        CachedProvider signalSource = container.signalSource;
        new ServiceFactory(signalSource, akdpVf, rtdpVf, nwpVf, contextSource, (byte) 18);

        new SignalsFactory(nwpVf, signalSource, contextSource, (byte) 4);

        ComponentProvider statsVf = new ComponentProvider(component, (byte) 5);

        CachedProvider gs = CachedProvider.wrap(GmsSignalsStep.INSTANCE);
        CachedProvider bu = CachedProvider.wrap(BuildUrlStep.INSTANCE);
        CachedProvider httpV = CachedProvider.wrap(HttpStep.INSTANCE);
        CachedProvider preV = CachedProvider.wrap(PreProcessStep.INSTANCE);

        int stepMapCount = StepMap.count;
        // The LinkedHashMap keeps insertion order, so the StepMap sees GMS signals, build URL,
        // HTTP and pre-process in that order.
        LinkedHashMap signalsSteps = MapsCompat.newLinkedHashMap(4);
        signalsSteps.put(PipelineStep.GMS_SIGNALS, gs);
        signalsSteps.put(PipelineStep.BUILD_URL, bu);
        signalsSteps.put(PipelineStep.HTTP, httpV);
        signalsSteps.put(PipelineStep.PRE_PROCESS, preV);
        StepMap signalsMap = new StepMap(signalsSteps);
        CachedProvider gmaFactory = CachedProvider.wrap(new GmaFactory(statsVf, container.executor, signalsMap, (byte) 13));
        int providerSetSize = ProviderSet.defaultSize;
        List emptyProviders = Collections.EMPTY_LIST;
        List providers = new ArrayList<>(1);
        providers.add(gmaFactory);
        // The set gets an empty first list and a one-element second list holding the GmaFactory
        // provider.
        ProviderSet gmaContext = new ProviderSet(emptyProviders, providers);
        GmaLoggerFactory gmaLogger = new GmaLoggerFactory(gmaContext, (byte) 24);
        this.quaternary = CachedProvider.wrap(new LoggerFactory(container.appContext, gmaLogger));
    }

    /**
     * Request de-duplication role: primary maps a cache key to its waiting requests, where a null
     * value means one request is in flight with nobody waiting. secondary delivers responses,
     * tertiary is the cache worker stopped on interruption, and quaternary is the network queue.
     */
    public MultiRoleHolder(CacheWorker cache, PriorityBlockingQueue work, ResponseDispatcher deliverer) {
        this.kind = 18;
        this.primary = new HashMap();
        this.secondary = deliverer;
        this.tertiary = cache;
        this.quaternary = work;
    }

    /**
     * Parses one header value into a NamedMap and stores it under the trimmed, lower-cased header
     * name, replacing any earlier header of that name. The part at index 0 and any part without
     * '=' become the map's name; other key=value parts become entries, and a value wrapped in
     * double quotes is passed through trimString(1, 1, ...). For example 'multipart/related;
     * boundary=abc; type=text/html' under Content-Type gives name multipart/related and entries
     * boundary=abc and type=text/html, keyed as content-type.
     */
    public static void parseHeaderLine(String headerLine, String headerValue, HashMap parsed) {
        NamedMap map = new NamedMap();
        // split on semicolons that are not inside quotes
        String[] parts = headerValue.split(";(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        int i = 0;
        while (i < parts.length) {
            String part = parts[i].trim();
            if (!part.isEmpty()) {
                // 61 is the '=' character; only its first occurrence splits, so a value may itself
                // contain '='.
                int delim = part.indexOf(61);
                if (i != 0 && delim >= 0) {
                    String k = part.substring(0, delim).trim();
                    String v = part.substring(delim + 1).trim();
                    if (v.length() >= 2 && v.charAt(0) == '"' && v.charAt(v.length() - 1) == '"') {
                        v = ViewUtils2.trimString(1, 1, v);
                    }
                    map.entries.put(k, v);
                } else {
                    map.name = part;
                }
            }
            i++;
        }
        parsed.put(headerLine.trim().toLowerCase(), map);
    }

    /**
     * Reads one header block and stops at the first blank line or end of stream. Each line read,
     * blank or not, adds its byte length plus 2 to the offset array in quaternary, so only the
     * multipart role can call it. A value ending in ';' continues on following lines:
     * 'Content-Type: multipart/related;' then 'boundary=abc' are joined to
     * 'multipart/related;boundary=abc' before parsing. Lines without ':' outside such a
     * continuation are skipped.
     */
    public final HashMap readHeaders(BufferedReader reader) throws IOException {
        HashMap headers = new HashMap();
        while (true) {
            String name = null;
            StringBuilder accumulator = null;
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    long[] pos = (long[]) this.quaternary;
                    pos[0] += line.getBytes().length + 2;
                    String trimmed = line.trim();
                    if (!trimmed.isEmpty()) {
                        if (name != null && accumulator != null) {
                            accumulator = accumulator.append(trimmed);
                            if (!trimmed.endsWith(";")) {
                                parseHeaderLine(name, accumulator.toString(), headers);
                                break;
                            }
                            continue;
                        }
                        // 58 is ':'; the header name is everything before its first occurrence.
                        int colon = trimmed.indexOf(58);
                        if (colon >= 0) {
                            String key = trimmed.substring(0, colon).trim();
                            String val = trimmed.substring(colon + 1).trim();
                            if (val.endsWith(";")) {
                                accumulator = TextBuilders.startWith(val);
                                name = key;
                                continue;
                            }
                            parseHeaderLine(key, val, headers);
                        }
                        continue;
                    }
                }
                // end of stream or blank line ends the header block
                if (name != null && accumulator != null) {
                    parseHeaderLine(name, accumulator.toString(), headers);
                }
                return headers;
            }
        }
    }

    /**
     * Handles one click action from an ad web view. primary is the action's query map, which this
     * method may add to, and secondary is the ad instance. tertiary is the action name that picks
     * the branch, and quaternary the ClickHandler; the argument is the target URL and may be null.
     * Each branch opens something through the web view, hands off to the handler's custom handler
     * or browser path, or logs and returns.
     */
    @Override
    public final void handleUrlCommand(Object o) {
        Map query = (Map) this.primary;
        String url = (String) o;
        Flag urlFlag = Flags.ADD_URL_PARAM;
        AdSettings adsAdapters = AdSettings.INSTANCE;
        // With the URL flag on, the URL is copied into the query under 'u' before any branch runs,
        // so every later use of the query map sees it.
        if ((Boolean) adsAdapters.values.get(urlFlag)) {
            query.put("u", url);
        }
        ClickHandler plugin = (ClickHandler) this.quaternary;
        AdInstance adImpl = (AdInstance) this.secondary;
        String targetClass = (String) this.tertiary;
        CustomHandler browserLauncher = plugin.customHandler;
        AdWebView webView = (AdWebView) adImpl;
        SdkConfig2 impressionDetector = webView.getAdConfig();
        ClickSource impressionObserver = webView.getClickSource();
        String attribution = "";
        boolean visible;
        // Custom-click handling is possible only when the web view has both an ad config and a
        // click source; otherwise attribution stays empty and visible false, which rules out every
        // tryCustomHandler call below.
        if (impressionDetector != null && impressionObserver != null) {
            attribution = impressionObserver.attribution;
            visible = impressionDetector.isCustomClickEnabled();
        } else {
            visible = false;
        }
        FlagStore bundle = adsAdapters.values;
        boolean trackRenders;
        // Render tracking stays on unless its check flag is enabled and the query carries sc equal
        // to "0"; any other sc value, or none, keeps it on.
        if ((Boolean) bundle.get(Flags.SC_CHECK_ENABLED) && query.containsKey("sc") && ((String) query.get("sc")).equals("0")) {
            trackRenders = false;
        } else {
            trackRenders = true;
        }
        boolean interstitial;
        // interstitial is true only when its flag is on and ig_cl is exactly "true", compared
        // case-sensitively.
        if ((Boolean) bundle.get(Flags.IG_CL_CHECK_ENABLED) && query.containsKey("ig_cl") && ((String) query.get("ig_cl")).equals("true")) {
            interstitial = true;
        } else {
            interstitial = false;
        }
        // An already expanded view is left alone; otherwise the click is marked with false and
        // custom_close=1 hides the close button.
        if ("expand".equalsIgnoreCase(targetClass)) {
            if (webView.isExpanded()) {
                Logger3.warn("Cannot expand WebView that is already expanded.");
                return;
            }
            plugin.markClicked(false);
            boolean hideCloseButton = "1".equals(query.get("custom_close"));
            webView.expand(ClickHandler.getOrientation(query), hideCloseButton, trackRenders);
        } else if ("webapp".equalsIgnoreCase(targetClass)) {
            plugin.markClicked(false);
            boolean lockScreen = (Boolean) bundle.get(Flags.LOCK_SCREEN_WEBAPP)
                    && Objects.equals(query.get("is_allowed_for_lock_screen"), "1");
            if (url != null) {
                boolean closeable = "1".equals(query.get("custom_close"));
                webView.openWebApp(closeable, ClickHandler.getOrientation(query), url, trackRenders, lockScreen);
            } else {
                boolean closeable = "1".equals(query.get("custom_close"));
                webView.openHtml(closeable, ClickHandler.getOrientation(query), (String) query.get("html"), (String) query.get("baseurl"), trackRenders);
            }
        } else if ("chrome_custom_tab".equalsIgnoreCase(targetClass)) {
            Context ctx = webView.getContext();
            boolean blocked = (Boolean) bundle.get(Flags.CUSTOM_TAB_OPT_OUT);
            if (blocked) {
                Logger3.info("User opt out chrome custom tab.");
                plugin.reportOutcome(10);
            } else {
                boolean chromeAvailable;
                if (((Boolean) bundle.get(Flags.CUSTOM_TABS_CLIENT_CHECK)).booleanValue()) {
                    chromeAvailable = CustomTabsClient.a(ctx) != null;
                } else {
                    chromeAvailable = ChromeSupport.isAvailable(ctx);
                }
                if (chromeAvailable) {
                    plugin.markClicked(true);
                    if (TextUtils.isEmpty(url)) {
                        Logger3.warn("Cannot open browser with null or empty url");
                        plugin.reportOutcome(7);
                        return;
                    }
                    Uri parsed = Uri.parse(url);
                    Uri mapped = ClickHandler.finalizeUri(ClickHandler.appendParams(webView.getContext(), webView.getSignals(), parsed, webView.getHostView(), webView.getVersionInfo(), webView.getHostActivity()));

                    // A custom handler, when allowed and present, gets the first chance at the
                    // finalized URL; if it takes it, no tab is opened.
                    if (visible && browserLauncher != null && plugin.tryCustomHandler(adImpl, webView.getContext(), mapped.toString(), attribution)) {
                        return;
                    }
                    // A fresh CustomTabCallback is stored on the handler and wrapped into the
                    // overlay info, so the overlay uses it rather than any earlier callback.
                    plugin.overlayCallback = new CustomTabCallback(plugin);
                    String mappedString = mapped.toString();
                    OverlayCallback cb = plugin.overlayCallback;
                    ObjectWrapper cbWrapper = new ObjectWrapper(cb);
                    OverlayInfo overlay = new OverlayInfo(null, mappedString, null, null, null, null, null, null, cbWrapper, true);
                    webView.showOverlay(overlay, trackRenders, interstitial, attribution);
                    return;
                }
                plugin.reportOutcome(4);
            }
            query.put("use_first_package", "true");
            query.put("use_running_process", "true");
            plugin.openInBrowser(adImpl, query, visible, attribution, trackRenders, interstitial);
        } else if ("app".equalsIgnoreCase(targetClass) && "true".equalsIgnoreCase((String) query.get("system_browser"))) {
            plugin.openInBrowser(adImpl, query, visible, attribution, trackRenders, interstitial);
        } else if ("open_app".equalsIgnoreCase(targetClass)) {
            if ((Boolean) bundle.get(Flags.OPEN_APP_ENABLED)) {
                plugin.markClicked(true);
                String pkg = (String) query.get("p");
                if (pkg == null) {
                    Logger3.warn("Package name missing from open app action.");
                    return;
                }
                if (!visible || browserLauncher == null || !plugin.tryCustomHandler(adImpl, webView.getContext(), pkg, attribution)) {
                    PackageManager pm = webView.getContext().getPackageManager();
                    if (pm == null) {
                        Logger3.warn("Cannot get package manager from open app action.");
                        return;
                    }
                    Intent launchIntent = pm.getLaunchIntentForPackage(pkg);
                    if (launchIntent != null) {
                        OverlayCallback cb = plugin.overlayCallback;
                        OverlayInfo overlay = new OverlayInfo(launchIntent, cb);
                        webView.showOverlay(overlay, trackRenders, interstitial, attribution);
                        return;
                    }
                }
            }
        } else {
            plugin.markClicked(true);
            Intent intentAction = null;
            String intentUri = (String) query.get("intent_url");
            if (!TextUtils.isEmpty(intentUri)) {
                try {
                    intentAction = Intent.parseUri(intentUri, 0);
                    // The parsed intent is narrowed before use: the browsable category is added,
                    // component and selector are cleared, and the four URI permission grant flags
                    // are removed, so it resolves only through browsable intent filters and grants
                    // no URI access.
                    intentAction.addCategory(Intent.CATEGORY_BROWSABLE);
                    intentAction.setComponent(null);
                    intentAction.setSelector(null);
                    intentAction.setFlags(intentAction.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                } catch (URISyntaxException uriEx) {
                    Logger3.error("Error parsing the url: ".concat(String.valueOf(intentUri)), uriEx);
                }
            }
            // A non-empty data URI gets the same parameter appending and finalizing as the other
            // paths. When the intent also has a MIME type and the flag is on, setDataAndType keeps
            // that type, since setData alone clears it.
            if (intentAction != null && intentAction.getData() != null) {
                Uri data = intentAction.getData();
                if (!Uri.EMPTY.equals(data)) {
                    Uri mapped = ClickHandler.finalizeUri(ClickHandler.appendParams(webView.getContext(), webView.getSignals(), data, webView.getHostView(), webView.getVersionInfo(), webView.getHostActivity()));
                    if (!TextUtils.isEmpty(intentAction.getType())) {
                        Flag setTypeFlag = Flags.SET_DATA_AND_TYPE;
                        if ((Boolean) AdSettings.INSTANCE.values.get(setTypeFlag)) {
                            intentAction.setDataAndType(mapped, intentAction.getType());
                        } else {
                            intentAction.setData(mapped);
                        }
                    } else {
                        intentAction.setData(mapped);
                    }
                }
            }
            Flag asyncFlag = Flags.ASYNC_INTENT_ENABLED;
            // The async form applies only with its flag on, the action equal to intent_async in
            // any case and an event_id in the query. It swaps in an overlay callback holding the
            // original render-tracking choice and the callback args, and turns render tracking off
            // for the overlay call itself.
            boolean pendingSignal = (Boolean) AdSettings.INSTANCE.values.get(asyncFlag) && "intent_async".equalsIgnoreCase(targetClass) && query.containsKey("event_id");
            HashMap callbackArgs = new HashMap();
            if (pendingSignal) {
                plugin.overlayCallback = new AsyncIntentCallback(trackRenders, adImpl, callbackArgs, query);
                trackRenders = false;
            }
            if (intentAction != null) {
                // When a custom handler takes the intent's data URI, the async form dispatches
                // openIntentAsync at once with the event id mapped to TRUE, and no overlay is
                // shown.
                if (visible && browserLauncher != null && plugin.tryCustomHandler(adImpl, webView.getContext(), intentAction.getData().toString(), attribution)) {
                    if (pendingSignal) {
                        callbackArgs.put((String) query.get("event_id"), Boolean.TRUE);
                        ((EventSink) adImpl).dispatch("openIntentAsync", callbackArgs);
                    }
                } else {
                    OverlayCallback cb = plugin.overlayCallback;
                    OverlayInfo overlay = new OverlayInfo(intentAction, cb);
                    webView.showOverlay(overlay, trackRenders, interstitial, attribution);
                }
            } else {
                // Without a parsed intent the plain URL is used; a non-empty one is extended and
                // finalized the same way before the custom handler or overlay sees it.
                String finalUrl = url;
                if (!TextUtils.isEmpty(finalUrl)) {
                    Uri parsed = Uri.parse(finalUrl);
                    finalUrl = ClickHandler.finalizeUri(ClickHandler.appendParams(webView.getContext(), webView.getSignals(), parsed, webView.getHostView(), webView.getVersionInfo(), webView.getHostActivity())).toString();
                }
                if (visible && browserLauncher != null && plugin.tryCustomHandler(adImpl, webView.getContext(), finalUrl, attribution)) {
                    if (pendingSignal) {
                        callbackArgs.put((String) query.get("event_id"), Boolean.TRUE);
                        ((EventSink) adImpl).dispatch("openIntentAsync", callbackArgs);
                    }
                } else {
                    // The overlay is built from the query keys i, m, p, c, f and e as they stand,
                    // together with the finalized URL.
                    String init = (String) query.get("i");
                    String mime = (String) query.get("m");
                    String pkg = (String) query.get("p");
                    String cls = (String) query.get("c");
                    String flags = (String) query.get("f");
                    String extras = (String) query.get("e");
                    OverlayCallback cb = plugin.overlayCallback;
                    OverlayInfo overlay = new OverlayInfo(init, finalUrl, mime, pkg, cls, flags, extras, cb);
                    webView.showOverlay(overlay, trackRenders, interstitial, attribution);
                }
            }
        }
    }

    /**
     * Shows a loaded full-screen ad through the adapter: format ordinals 1, 2 and 5 call the
     * interstitial, rewarded and app-open show methods, and any other ordinal counts as not shown.
     * Anything the adapter throws is wrapped in AdapterException, and a false result raises one
     * too, so a normal return means the adapter reported success.
     */
    @Override
    public final void show(boolean immersive, Context context, ShowOptions options) throws AdapterException {
        AdapterWrapper adapter = (AdapterWrapper) this.secondary;
        boolean shown;
        try {
            int ordinal = ((AdFormat) this.tertiary).ordinal();
            if (ordinal == 1) {
                shown = adapter.showInterstitial(new ObjectWrapper(context));
            } else if (ordinal == 2) {
                shown = adapter.showRewarded(new ObjectWrapper(context));
            } else if (ordinal == 5) {
                shown = adapter.showAppOpen(new ObjectWrapper(context));
            } else {
                shown = false;
            }
        } catch (Throwable showError) {
            throw new AdapterException(showError);
        }
        if (!shown) {
            throw new AdapterException("Adapter failed to show.");
        }
        ShowListener listener = (ShowListener) this.quaternary;
        if (listener != null) {
            Flag skipFlag = Flags.SKIP_SHOWN_CALLBACK;
            // The listener is told only when the skip flag is off and the config's format is 2; a
            // null listener is skipped.
            if (!(Boolean) AdSettings.INSTANCE.values.get(skipFlag) && ((SdkConfig2) this.primary).format == 2) {
                listener.onShown();
            }
        }
    }

    /**
     * Each call builds a new object from the slots. For kind 10 the slots are the context holder,
     * a factory whose result must be a MultiRoleHolder, a ServiceBundle and the executor holder.
     * For every other kind they are four providers for the executor, core client, verifier and
     * credentials.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 10:
                InstanceHolder gms = (InstanceHolder) this.primary;
                Context context = (Context) gms.instance;
                TaskStep factory = (TaskStep) this.secondary;
                Object session = factory.get();
                Object params = ((ServiceBundle) this.tertiary).get();
                RequestUtil util = new RequestUtil((byte) 18);
                InstanceHolder gms2 = (InstanceHolder) this.quaternary;
                Executor executor = (Executor) gms2.instance;
                return new RecaptchaHelper(context, (MultiRoleHolder) session, (RecaptchaHelper) params, util, executor);

            default:
                Executor bg = (Executor) ((ObjectProvider) this.primary).get();
                ServiceClient core = (ServiceClient) ((ObjectProvider) this.secondary).get();
                Verifier verifier = (Verifier) ((Verifier) this.tertiary).get();
                ServiceClient creds = (ServiceClient) ((ObjectProvider) this.quaternary).get();
                return new ServiceBundle(bg, core, verifier, creds, (byte) 19);
        }
    }

    /**
     * Failure path of an auth request: the message is parsed into a Status and handed to the
     * waiter in tertiary, the same waiter that onResponse passes on.
     */
    @Override
    public final void onMessage(String s) {
        Status status = StatusParser.parse(s);
        ((ResultWaiter) this.tertiary).onFailure(status);
    }

    /**
     * Success path: the access token from the result, the context in primary and the string in
     * secondary form an AuthRequest. The sender in quaternary sends it, with the tertiary waiter
     * as its callback.
     */
    @Override
    public final void onResponse(ApiResult result) {
        TokenState token = (TokenState) result;
        AuthRequest msg = new AuthRequest((AuthContext) this.primary, token.accessToken, (String) this.secondary);
        LoadMoreListener bridge = (LoadMoreListener) this.quaternary;
        bridge.send(msg, (ResultWaiter) this.tertiary);
    }

    /**
     * Reports the error under a fixed key through the runtime's shared error reporter; no slot is
     * used.
     */
    @Override
    public final void onError(Throwable throwable) {
        AdsRuntime.instance.errorReporter.report("OpenGmsgHandler.attributionReportingManager", throwable);
    }

    /**
     * Returns a new SetView over the given set on every call.
     */
    public SetView wrapSet(Set delegate) {
        return new SetView(delegate);
    }

    /**
     * Runs queued sessions one at a time; a non-null secondary is the active request and means
     * busy, so this returns at once. Otherwise the next request is polled from primary and a
     * timeout is armed. A local server is started when the setup and key parse and the web message
     * listener feature is supported. A session that gets no port is finished at once, and
     * finishSession starts the next one, so a run of failures drains through nested calls.
     */
    public final void startNextSession() {
        if ((SessionRequest) this.secondary != null) {
            return;
        }

        // Storing the polled value even when it is null marks the holder idle for the next call.
        SessionRequest pending = (SessionRequest) ((ArrayDeque) this.primary).pollFirst();
        this.secondary = pending;
        if (pending == null) {
            return;
        }

        // 0 stands for no server; every failure path below leaves it at 0.
        int port = 0;
        SessionTimeout timeoutTask = new SessionTimeout(this, pending, (byte) 0);
        this.tertiary = timeoutTask;
        // The timeout is kept in tertiary so finishSession can cancel it, and it is armed before
        // the server exists, so a slow start is also bounded by 10 seconds.
        UiThread.postDelayed(timeoutTask, 10000L);

        SessionParams req = pending.params;
        String setupText = req.setup;
        String keyText = req.key;

        SessionCallback callbackController = new SessionCallback(this, pending);
        ServerSetup setup = LocalServer.parseSetup(setupText);
        byte[] keyBytes = LocalServer.decodeKey(keyText);
        if (setup != null && keyBytes != null) {
            boolean supported;
            try {
                supported = WebFeatures.isSupported("WEB_MESSAGE_LISTENER");
            } catch (Throwable thrown) {
                Logger2.log(thrown);
                supported = false;
            }

            if (supported) {
                // Server swaps hold the same lock that finishSession uses to stop the server; any
                // server still current is stopped and cleared before the new one starts.
                Object lock = LocalServer.LOCK;
                synchronized (lock) {
                    LocalServer listener = LocalServer.current;
                    if (listener != null) {
                        listener.stop();
                        LocalServer.current = null;
                    }
                    try {
                        listener = new LocalServer(setup, keyText, keyBytes);
                        LocalServer.current = listener;
                        listener.callback = callbackController;
                        ServerRegistry manager = ServerRegistry.instance;
                        if (manager != null) {
                            manager.servers.add(listener);
                        }

                        // One server task runs on the server's own executor and a second is posted
                        // to the UI thread; the port is read after both are scheduled.
                        listener.executor.execute(new ServerTask(listener, (byte) 1));
                        UiThread.post(new ServerTask(listener, (byte) 2));

                        port = LocalServer.current.serverSocket.getLocalPort();
                    } catch (Exception err) {
                        Logger2.log(err);
                        listener = LocalServer.current;
                        if (listener != null) {
                            listener.stop();
                            LocalServer.current = null;
                        }
                    }
                }
            }
        }

        // The port is stored on the request before the zero check, so a failed start records 0.
        pending.port = port;
        if (port == 0) {
            finishSession(pending);
        }
    }

    /**
     * Records the outcome of a topic subscription task. Its completion, success and cancel flags
     * go into the bundle in primary as strings, plus the exception message when there is one. The
     * bundle is logged under subscribeToTopicComplete_ followed by the topic in secondary, and the
     * optional callback in tertiary runs after logging.
     */
    @Override
    public final void onComplete(Task task) {
        Bundle diag = (Bundle) this.primary;
        diag.putString("isComplete", "" + task.isComplete());
        diag.putString("isSuccessful", "" + task.isSuccessful());
        diag.putString("isCanceled", "" + task.isCanceled());
        if (task.getException() != null) {
            diag.putString("getException", task.getException().getMessage());
        }
        EventLogger logger = (EventLogger) this.quaternary;
        logger.log("subscribeToTopicComplete_" + ((String) this.secondary), diag);
        CompletionCallback callback = (CompletionCallback) this.tertiary;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Continuation around a first call made without a reCAPTCHA token. Success passes the result
     * on as an already completed task. A failure whose AuthApiException reason ends with
     * MISSING_RECAPTCHA_TOKEN is retried through the enterprise flow for the action in primary and
     * the site key in tertiary. Any other failure is logged and returned as a failed task with the
     * same exception.
     */
    @Override
    public final Object then(Task unsigned) {
        RecaptchaAction action = (RecaptchaAction) this.primary;
        FirebaseAuth auth = (FirebaseAuth) this.secondary;
        String sitekey = (String) this.tertiary;
        TaskRelay looper = (TaskRelay) this.quaternary;

        if (unsigned.isSuccessful()) {
            return Tasks.forResult(unsigned.getResult());
        }

        Exception error = unsigned.getException();
        NullCheck.require(error);
        SparseArray errorCodes = AuthErrors.codes;
        boolean fallback = (error instanceof AuthApiException) && ((AuthApiException) error).reason.endsWith("MISSING_RECAPTCHA_TOKEN");
        if (fallback) {
            // 4 is Log.INFO, so the fallback note is written only when INFO logging is enabled for
            // the tag.
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(action)));
            }

            // When auth.h() returns null, a new RecaptchaHelper is stored in auth.j while holding
            // auth's monitor; the helper used below is whatever auth.h() returns after that.
            if (auth.h() == null) {
                RecaptchaHelper flow = new RecaptchaHelper(auth.a, auth);
                synchronized (auth) {
                    auth.j = flow;
                }
            }

            RecaptchaHelper flow = auth.h();
            Task enterprise = flow.verify(sitekey, Boolean.FALSE, action);
            TaskStep bridge = new TaskStep(sitekey, flow, action, looper, (byte) 22);
            // The verify task runs through the relay in quaternary and then the bridge step built
            // from the same site key, helper, action and relay; the returned task is the end of
            // that chain.
            return enterprise.continueWithTask(looper).continueWithTask(bridge);
        }

        Log.e("RecaptchaCallWrapper", "Initial task failed for action " + action + "with exception - " + error.getMessage());
        return Tasks.forException(error);
    }

    /**
     * Posts the dialog task after 200 ms on the UI thread, using only the fragment in primary and
     * the message in quaternary.
     */
    @Override
    public final void postDelayedTask() {
        ChatFragment3 fragment = (ChatFragment3) this.primary;
        MessageObject message = (MessageObject) this.quaternary;
        UiThread.postDelayed(new DialogTask(fragment, message, (byte) 8), 200L);
    }

    /**
     * Posts the activity task after the same 200 ms delay, using all four slots.
     */
    @Override
    public final void postActivityTask() {
        ChatFragment3 owner = (ChatFragment3) this.primary;
        Activity activity = (Activity) this.secondary;
        RenderHost renderer = (RenderHost) this.tertiary;
        MessageObject news = (MessageObject) this.quaternary;
        UiThread.postDelayed(new ActivityTask(owner, activity, renderer, news, (byte) 2), 200L);
    }

    /**
     * Shows a ChatDialog with variant 3 on the fragment in primary, with no delay.
     */
    @Override
    public final void showErrorDialog() {
        ChatFragment3 fragment = (ChatFragment3) this.primary;
        fragment.showDialog(new ChatDialog(fragment, 3, true));
    }

    /**
     * Reassembles a large document from SUBSTR slices of its contents column, which are 1-based,
     * so reading starts at position 1. For expectedLength 2,500,000 the reads start at 1,
     * 1,048,577 and 2,097,153 and return 1,048,576, 1,048,576 and 402,848 bytes. A missing or
     * empty slice returns null, and an expectedLength of 0 returns an empty array without
     * querying.
     */
    public static byte[] readMassiveDocument(Database database, String documentKey, int expectedLength) {
        byte[] output = new byte[expectedLength];
        int written = 0;
        int position = 1;

        // documents above the inline size limit are read back in 1 MiB chunks
        while (position <= expectedLength) {
            Statement stmt = database.prepare(
                    "SELECT SUBSTR(contents, ?, ?) FROM remote_documents WHERE path = ?"
            );
            stmt.bind(position, 1048576, documentKey);
            Cursor cursor = stmt.query();
            byte[] fragment = null;
            try {
                if (cursor.moveToFirst()) {
                    fragment = cursor.getBlob(0);
                }
            } catch (Throwable cursorError) {
                // The cursor is closed on both paths: here before rethrowing, with any close error
                // attached as suppressed, and below after a normal read.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        cursorError.addSuppressed(closeError);
                    }
                }
                throw cursorError;
            }
            cursor.close();

            if (fragment == null || fragment.length <= 0) {
                Logger5.warn(AlertPresenter.concatTwo("Failed to fetch chunk for massive document at path: ", documentKey));
                return null;
            }

            // written and position advance together and always differ by one, so the next slice
            // starts right after the bytes already copied.
            System.arraycopy(fragment, 0, output, written, fragment.length);
            written += fragment.length;
            position += fragment.length;
        }

        if (written == expectedLength) {
            return output;
        }

        Logger5.warn(StringFormat.finishMessage(
                written,
                " bytes.",
                AlertPresenter.startBuilderWithInt("Failed to fetch all chunks for massive document at path: ", documentKey, ". Expected ", expectedLength, " bytes, but read ")
        ));
        return null;
    }

    /**
     * A missing field, or any other JSONException, is logged and rethrown as a ServiceException
     * with the parse error as its cause.
     */
    public static String getRequiredString(String field, JSONObject json) throws ServiceException {
        try {
            return json.getString(field);
        } catch (JSONException parseError) {
            Logs.error("TesterApiClient", "Field '" + field + "' missing from response", parseError);
            throw new ServiceException("Error parsing service response. This was most likely due to a transient condition and may be corrected by retrying.",
                    1, parseError, 0);
        }
    }

    /**
     * Encodes a document as a MaybeDocumentProto and writes it under its encoded path, replacing
     * any row for that path. The branch follows the type code: 3 becomes an UnknownDocumentProto
     * with a version, and a found document a DocumentProto with fields and update time. 4 becomes
     * a NoDocumentProto with a read time, and anything else fails. The read-time columns come from
     * source, not from the document's version.
     */
    public final void writeDocument(MutationTarget target, ItemSource source) {
        // A zero read time is rejected before anything is encoded.
        Checks.hardAssert(!source.equals(ItemSource.NONE), "Cannot add document to the RemoteDocumentCache with a read time of zero");
        DocKey key = target.key;
        TimePoint version = source.timestamp;
        Codec codec = (Codec) ((DocumentSerializer) this.secondary).remoteSerializer;
        MessageBuilder builder = MaybeDocumentProto.newBuilder();

        if (Values.equalsCode(target.documentType, 3)) {
            MessageBuilder nested = UnknownDocumentProto.newBuilder();
            String keyText = codec.encodeKey(key);
            nested.copyOnWrite();
            ((UnknownDocumentProto) nested.instance).setName(keyText);
            TimestampProto timestamp = Codec.encodeTimestamp(target.version.timestamp);
            nested.copyOnWrite();
            ((UnknownDocumentProto) nested.instance).setVersion(timestamp);
            UnknownDocumentProto unknownDocument = (UnknownDocumentProto) nested.build();
            builder.copyOnWrite();
            ((MaybeDocumentProto) builder.instance).setUnknownDocument(unknownDocument);
        } else if (target.isFoundDocument()) {
            MessageBuilder nested = DocumentProto.newBuilder();
            String keyText = codec.encodeKey(key);
            nested.copyOnWrite();
            ((DocumentProto) nested.instance).setName(keyText);
            Map fields = target.data.toProto().getMapValue().getFieldsMap();
            nested.copyOnWrite();
            ((DocumentProto) nested.instance).getMutableFields().putAll(fields);
            TimestampProto timestamp = Codec.encodeTimestamp(target.version.timestamp);
            nested.copyOnWrite();
            ((DocumentProto) nested.instance).setUpdateTime(timestamp);
            DocumentProto doc = (DocumentProto) nested.build();
            builder.copyOnWrite();
            ((MaybeDocumentProto) builder.instance).setDocument(doc);
        } else {
            if (!Values.equalsCode(target.documentType, 4)) {
                Checks.fail("Cannot encode invalid document %s", target);
                throw null;
            }
            MessageBuilder nested = NoDocumentProto.newBuilder();
            String keyText = codec.encodeKey(key);
            nested.copyOnWrite();
            ((NoDocumentProto) nested.instance).setName(keyText);
            TimestampProto timestamp = Codec.encodeTimestamp(target.version.timestamp);
            nested.copyOnWrite();
            ((NoDocumentProto) nested.instance).setReadTime(timestamp);
            NoDocumentProto noDocument = (NoDocumentProto) nested.build();
            builder.copyOnWrite();
            ((MaybeDocumentProto) builder.instance).setNoDocument(noDocument);
        }

        // hasCommittedMutations is set for every type, true only when the document state code is
        // 2.
        boolean hasMutations = Values.equalsCode(target.documentState, 2);
        builder.copyOnWrite();
        ((MaybeDocumentProto) builder.instance).setHasCommittedMutations(hasMutations);
        // The row stores path_length as the path's segment count, which getDocumentsSince compares
        // with a prefix's count plus one; the index callback is told the collection group after
        // the write.
        ProtoMessage payload = (MaybeDocumentProto) builder.build();

        ((Database) this.primary).execute(
                "INSERT OR REPLACE INTO remote_documents (path, path_length, read_time_seconds, read_time_nanos, document_type, contents) VALUES (?, ?, ?, ?, ?, ?)",
                PathEncoder.encode(key.path),
                key.path.segments.size(),
                version.seconds,
                version.nanos,
                (int) DocumentType.of(target).code,
                payload.toByteArray()
        );

        ((IndexCallback) this.tertiary).onDocumentAdded(key.getCollectionGroup());
    }

    /**
     * Fills the request in place from the four slots. The config is rebuilt with the value in
     * primary, the command with the data string in secondary and the value in tertiary, and the
     * signals string in quaternary is set last. Each nested message is copied with toBuilder,
     * changed and set back.
     */
    @Override
    public final void onResult(RequestBuilder request) {
        MessageBuilder7 msgBuilder = (ConfigBuilder) ((RequestProto) request.instance).getConfig().toBuilder();
        ConfigValue configValue = (ConfigValue) this.primary;
        msgBuilder.copyOnWrite();
        ((ConfigProto) msgBuilder.instance).setValue(configValue);
        request.copyOnWrite();
        ((RequestProto) request.instance).setConfig((ConfigProto) msgBuilder.build());

        MessageBuilder7 msgBuilder2 = (CommandBuilder) ((RequestProto) request.instance).getCommand().toBuilder();
        String data = (String) this.secondary;
        msgBuilder2.copyOnWrite();
        ((CommandProto) msgBuilder2.instance).setData(data);
        CommandValue cmd = (CommandValue) this.tertiary;
        msgBuilder2.copyOnWrite();
        ((CommandProto) msgBuilder2.instance).setValue(cmd);
        request.copyOnWrite();
        ((RequestProto) request.instance).setCommand((CommandProto) msgBuilder2.build());

        String signals = (String) this.quaternary;
        request.copyOnWrite();
        ((RequestProto) request.instance).setSignals(signals);
    }

    /**
     * Decodes one packet of bitmap subtitle segments and passes the resulting cues to the consumer
     * as one TimedCues. Each segment is a type byte and a 2-byte length followed by that many
     * bytes. The parser state in tertiary is cleared before the segments are read, so a cue is
     * built only from segments within this call.
     */
    @Override
    public final void write(byte[] input, int offset, int length, ResultConsumer consumer) {
        CueBuilder parser = (CueBuilder) this.tertiary;
        int[] palette = parser.palette;
        ByteBuffer2 bitmapData = (ByteBuffer2) parser.bitmapData;
        ByteBuffer2 raw = (ByteBuffer2) this.secondary;
        ByteBuffer2 packet = (ByteBuffer2) this.primary;

        // The view covers input from 0 to offset + length and starts reading at offset.
        packet.reset(offset + length, input);
        packet.setPosition(offset);

        // a leading 0x78 marks a zlib-compressed payload
        if (packet.bytesLeft() > 0 && (packet.data[packet.position] & 0xff) == 0x78) {
            Inflater inflater = (Inflater) this.quaternary;
            // The Inflater is created once and kept in quaternary; the finally block resets it
            // after every use so the next packet starts clean.
            if (inflater == null) {
                inflater = new Inflater();
                this.quaternary = inflater;
            }
            int sdkLevel = MediaUtil.VERSION;
            boolean success;
            if (packet.bytesLeft() <= 0) {
                success = false;
            } else {
                // The output buffer grows to twice the compressed size when it is smaller than
                // that, and doubles again whenever inflate fills it.
                if (raw.data.length < packet.bytesLeft()) {
                    raw.ensureCapacity(packet.bytesLeft() << 1);
                }
                inflater.setInput(packet.data, packet.position, packet.bytesLeft());
                int decoded = 0;
                success = false;
                try {
                    while (true) {
                        byte[] target = raw.data;
                        // Success needs a finished stream; if the inflater wants more input or a
                        // dictionary first, the loop stops and the packet keeps its original
                        // bytes.
                        decoded += inflater.inflate(target, decoded, target.length - decoded);
                        if (inflater.finished()) {
                            raw.setLimit(decoded);
                            success = true;
                            break;
                        }
                        if (inflater.needsDictionary() || inflater.needsInput()) {
                            break;
                        }
                        byte[] current = raw.data;
                        if (decoded == current.length) {
                            raw.ensureCapacity(current.length << 1);
                        }
                    }
                } catch (DataFormatException ignored) {
                    // data that does not inflate is parsed as it is
                } finally {
                    inflater.reset();
                }
            }

            if (success) {
                packet.reset(raw.limit, raw.data);
            }
        }

        parser.planeWidth = 0;
        parser.planeHeight = 0;
        parser.bitmapX = 0;
        parser.bitmapY = 0;
        parser.bitmapWidth = 0;
        parser.bitmapHeight = 0;
        bitmapData.reset(0);
        parser.colorsSet = false;

        ArrayList segments = new ArrayList();

        // Three bytes are the minimum segment header; fewer remaining bytes end the loop.
        while (packet.bytesLeft() >= 3) {
            int readablePos = packet.limit;
            int segType = packet.readUnsignedByte();
            int sLen = packet.readUnsignedShort();
            int isize = packet.position + sLen;

            TextLayoutSpec spec;

            // A segment whose declared length runs past the data moves the position to the end,
            // which ends the loop after this pass.
            if (isize > readablePos) {
                packet.setPosition(readablePos);
                spec = null;
            } else {
                if (segType != 0x80) {
                    switch (segType) {
                        case 20: {
                            // Palette segment: 2 header bytes, then 5-byte entries of index, Y,
                            // Cr, Cb and alpha, so only lengths of the form 5n + 2 are read and
                            // sLen / 5 is n. Each entry is converted to ARGB with every channel
                            // clamped to 0..255; Y=128, Cr=128, Cb=128 and alpha 255 give zero
                            // offsets and 0xFF808080. The palette is zeroed first, so indices not
                            // listed become transparent black.
                            if (sLen % 5 != 2) {
                                break;
                            }
                            packet.skipBytes(2);
                            Arrays.fill(palette, 0);
                            int colors = sLen / 5;
                            for (int k = 0; k < colors; k++) {
                                int idx = packet.readUnsignedByte();
                                int luma = packet.readUnsignedByte();
                                int cr = packet.readUnsignedByte();
                                int cb = packet.readUnsignedByte();
                                int alpha = packet.readUnsignedByte();
                                double y = luma;
                                double crOffset = cr - 128;
                                int red = Math.max(0, Math.min((int) (1.402 * crOffset + y), 255)) << 16;
                                double cbOffset = cb - 128;
                                palette[idx] = alpha << 24 | red
                                        | Math.max(0, Math.min((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 255)) << 8
                                        | Math.max(0, Math.min((int) (cbOffset * 1.772 + y), 255));
                            }
                            parser.colorsSet = true;
                            break;
                        }
                        case 21: {
                            if (sLen >= 4) {
                                packet.skipBytes(3);
                                // Object data segment: after 3 skipped bytes, bit 0x80 of the next
                                // byte marks a first fragment. A first fragment has a 24-bit total
                                // length that counts the 4 bytes of width and height, so the pixel
                                // buffer is sized total - 4 and its data starts 11 bytes into the
                                // segment. Later fragments append at the buffer's current
                                // position, and bytes beyond its limit are not copied.
                                int markers = packet.readUnsignedByte() & 0x80;
                                int remaining = sLen - 4;
                                if (markers != 0) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    int totalLength = packet.readUnsignedInt24();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    parser.bitmapWidth = packet.readUnsignedShort();
                                    parser.bitmapHeight = packet.readUnsignedShort();
                                    totalLength -= 4;
                                    bitmapData.reset(totalLength);
                                    remaining = sLen - 11;
                                }
                                int dataPos = bitmapData.position;
                                int dataLimit = bitmapData.limit;
                                if (dataPos < dataLimit && remaining > 0) {
                                    int count = Math.min(remaining, dataLimit - dataPos);
                                    packet.copyTo(dataPos, count, bitmapData.data);
                                    bitmapData.setPosition(dataPos + count);
                                }
                            }
                            break;
                        }
                        case 22: {
                            // Presentation segment: plane size, 11 skipped bytes, then the
                            // bitmap's x and y; a segment shorter than 19 bytes leaves these at 0,
                            // which blocks the next cue.
                            if (sLen >= 19) {
                                parser.planeWidth = packet.readUnsignedShort();
                                parser.planeHeight = packet.readUnsignedShort();
                                packet.skipBytes(11);
                                parser.bitmapX = packet.readUnsignedShort();
                                parser.bitmapY = packet.readUnsignedShort();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    spec = null;
                } else {
                    int dataLimit;
                    // A display-end segment yields a cue only when plane and bitmap sizes are
                    // non-zero, the pixel buffer is non-empty and completely filled, and a palette
                    // arrived; the state is cleared afterwards either way.
                    if (parser.planeWidth != 0 && parser.planeHeight != 0
                            && parser.bitmapWidth != 0 && parser.bitmapHeight != 0
                            && (dataLimit = bitmapData.limit) != 0 && bitmapData.position == dataLimit
                            && parser.colorsSet) {
                        bitmapData.setPosition(0);
                        int total = parser.bitmapWidth * parser.bitmapHeight;
                        int[] pixels = new int[total];
                        int drawn = 0;

                        // run-length decoding of palette indices
                        while (drawn < total) {
                            // A non-zero byte is one pixel of that palette index.
                            int v = bitmapData.readUnsignedByte();
                            if (v != 0) {
                                pixels[drawn] = palette[v];
                                drawn++;
                                continue;
                            }
                            // After a zero byte, flags 0 draws nothing. Otherwise the low 6 bits
                            // are the run length, extended to 14 bits by one more byte when bit
                            // 0x40 is set, and bit 0x80 means a colour index byte follows, else
                            // palette[0] is used. For example 00 83 07 draws 3 pixels of
                            // palette[7], and 00 45 02 draws 5 << 8 | 2 = 1282 pixels of
                            // palette[0].
                            int rleFlags = bitmapData.readUnsignedByte();
                            if (rleFlags != 0) {
                                int runLen = rleFlags & 0x3F;
                                if ((rleFlags & 0x40) != 0) {
                                    runLen = runLen << 8 | bitmapData.readUnsignedByte();
                                }
                                int runColor = (rleFlags & 0x80) == 0 ? palette[0] : palette[bitmapData.readUnsignedByte()];
                                int end = drawn + runLen;
                                Arrays.fill(pixels, drawn, end, runColor);
                                drawn = end;
                            }
                        }

                        Bitmap fb = Bitmap.createBitmap(pixels, parser.bitmapWidth, parser.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float x0 = parser.bitmapX;
                        float w = parser.planeWidth;
                        float y0 = parser.bitmapY;
                        float h = parser.planeHeight;
                        float width = parser.bitmapWidth / w;
                        float height = parser.bitmapHeight / h;
                        spec = new TextLayoutSpec(null, null, null, fb, y0 / h, 0, 0, x0 / w, 0, Integer.MIN_VALUE,
                                -3.4028235E38F, width, height, Integer.MIN_VALUE, 0.0F);
                    } else {
                        spec = null;
                    }
                    parser.planeWidth = 0;
                    parser.planeHeight = 0;
                    parser.bitmapX = 0;
                    parser.bitmapY = 0;
                    parser.bitmapWidth = 0;
                    parser.bitmapHeight = 0;
                    bitmapData.reset(0);
                    parser.colorsSet = false;
                }
                // Jumping to the declared segment end keeps the loop aligned however many bytes
                // the handler read, including unknown types that read none.
                packet.setPosition(isize);
            }

            if (spec != null) {
                segments.add(spec);
            }
        }

        // segments holds only the cues built from this packet, in order, and may be empty.
        consumer.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, segments));
    }

    /**
     * Depth-first topological sort over the dependency map in secondary: each node is added to
     * sorted only after all its dependencies, so for A -> B -> C the order is C, B, A. inPath
     * holds the nodes on the current path, and meeting one of them again means a cycle and fails.
     * A node already in sorted returns at once, so shared dependencies are added once.
     */
    public final void visitDependencies(Object node, ArrayList sorted, HashSet inPath) {
        if (sorted.contains(node)) {
            return;
        }
        if (!inPath.contains(node)) {
            inPath.add(node);
            ArrayList deps = (ArrayList) ((IndexedMapView) this.secondary).get(node);
            if (deps != null) {
                int size = deps.size();
                for (int i = 0; i < size; i++) {
                    visitDependencies(deps.get(i), sorted, inPath);
                }
            }
            inPath.remove(node);
            sorted.add(node);
            return;
        }
        Errors.fail("This graph contains cyclic dependencies");
    }

    /**
     * Deletes rows by encoded path in statements of at most 900 parameters, so 2,000 keys run as
     * 900, 900 and 200. The callback then gets a map holding each key as a missing document at a
     * zero read time. An empty list returns without touching the database or the callback.
     */
    public final void deleteDocuments(ArrayList keys) {
        if (keys.isEmpty()) {
            return;
        }
        ArrayList encodedPaths = new ArrayList();
        DocumentMap removed = DocumentMaps.EMPTY;
        int count = keys.size();
        int index = 0;
        while (index < count) {
            Object item = keys.get(index);
            index++;
            DocKey key = (DocKey) item;
            encodedPaths.add(PathEncoder.encode(key.path));
            removed = removed.insert(key, MutationTarget.newMissing(key, ItemSource.NONE));
        }
        Database database = (Database) this.primary;
        // batch stays empty, so each statement takes up to the full 900 new paths.
        List batch = Collections.EMPTY_LIST;
        Iterator pathIterator = encodedPaths.iterator();
        // bind at most 900 parameters per statement
        while (pathIterator.hasNext()) {
            ArrayList params = new ArrayList(batch);
            for (int added = 0; pathIterator.hasNext() && added < 900 - batch.size(); added++) {
                params.add(pathIterator.next());
            }
            Object[] args = params.toArray();
            database.execute("DELETE FROM remote_documents WHERE path IN (" + SqlUtil.repeatJoined(", ", "?", args.length) + ")", args);
        }
        ((IndexCallback) this.tertiary).onDocumentsRemoved(removed);
    }

    /**
     * Ends the given session only if it is still the active one, so a late timeout or callback for
     * an earlier session does nothing. Both pending tasks are cancelled and the server is stopped
     * under the shared lock. The active slot is then cleared before the callback runs with -1 and
     * the next session starts; clearing first matters because startNextSession returns at once
     * while secondary is set.
     */
    public final void finishSession(SessionRequest target) {
        if ((SessionRequest) this.secondary != target) {
            return;
        }
        SessionTimeout statusTask = (SessionTimeout) this.tertiary;
        if (statusTask != null) {
            UiThread.cancel(statusTask);
            this.tertiary = null;
        }
        SessionTimeout cleanupTask = (SessionTimeout) this.quaternary;
        if (cleanupTask != null) {
            UiThread.cancel(cleanupTask);
            this.quaternary = null;
        }
        synchronized (LocalServer.LOCK) {
            LocalServer listener = LocalServer.current;
            if (listener != null) {
                listener.stop();
                LocalServer.current = null;
            }
        }
        this.secondary = null;
        target.callback.run(-1L);
        startNextSession();
    }

    /**
     * Builds a releases:find URL from the project number in primary, the installation id and the
     * paramName=paramValue pair. It fetches the URL with the auth token through the client in
     * tertiary and returns the response's release field, throwing ServiceException when that field
     * is missing.
     */
    public final String findInstalledRelease(String installationId, String authToken, String paramName, String paramValue) throws ServiceException {
        String url = Values.concat(paramName, "=", paramValue, UrlParts.join("v1alpha/projects/", ((AppConfig) this.primary).projectNumber, "/installations/", installationId, "/releases:find?"));
        return getRequiredString("release", ((ApiClient) this.tertiary).fetchJson("Finding installed release", url, authToken));
    }

    /**
     * Single-key form of getAllDocuments, returning whatever that map holds for the key.
     */
    public final MutationTarget getDocument(DocKey key) {
        return (MutationTarget) getAllDocuments(Collections.singletonList(key)).get(key);
    }

    /**
     * Each key is first mapped to MutationTarget.newInvalid, so keys with no stored row still
     * appear in the result. Paths are queried in IN lists of at most 900, ordered by path.
     * Contents over 1 MiB come back as NULL in column 0 while column 5 still gives their length.
     * Rows may be decoded on the background queue, so it is drained before the QueryTracker is
     * flushed and the map returned.
     */
    public final HashMap getAllDocuments(Iterable keys) {
        HashMap result = new HashMap();
        ArrayList encodedPaths = new ArrayList();
        for (DocKey key : (Iterable<DocKey>) keys) {
            encodedPaths.add(PathEncoder.encode(key.path));
            result.put(key, MutationTarget.newInvalid(key));
        }
        Database database = (Database) this.primary;
        List batch = Collections.EMPTY_LIST;
        Iterator pathIterator = encodedPaths.iterator();
        BackgroundQueue queue = new BackgroundQueue();
        while (pathIterator.hasNext()) {
            ArrayList params = new ArrayList(batch);
            for (int added = 0; pathIterator.hasNext() && added < 900 - batch.size(); added++) {
                params.add(pathIterator.next());
            }
            Object[] args = params.toArray();
            Statement stmt = database.prepare("SELECT CASE WHEN LENGTH(contents) <= 1048576 THEN contents ELSE NULL END, read_time_seconds, read_time_nanos, document_type, path, LENGTH(contents) FROM remote_documents WHERE path IN ("
                    + SqlUtil.repeatJoined(", ", "?", args.length) + ") ORDER BY path");
            stmt.bind(args);
            stmt.forEach(new RowProcessor(this, queue, result));
        }
        queue.drain();
        ((QueryTracker) this.quaternary).flush((Database) this.primary);
        synchronized (result) {
        }
        return result;
    }

    /**
     * Reads documents directly under any of the given collection prefixes whose (read time, path)
     * comes after the offset, ordered by read time then path and capped at limit. One SELECT per
     * prefix is joined with UNION. Each clause binds the prefix's encoded path, its successor, the
     * segment count plus one, the optional type, then seconds, seconds, nanos, seconds, nanos and
     * the encoded key path. One final limit follows, so two prefixes with a type bind 2 * 10 + 1 =
     * 21 arguments.
     */
    public final HashMap getDocumentsSince(List prefixes, IndexOffset offset, int limit, DocumentType documentType, StringFormat filter, QueryContext context) {
        TimePoint cutoff = offset.readTime.timestamp;
        DocKey boundary = offset.documentKey;
        StringBuilder builder = SqlUtil.repeatJoined(" UNION ",
                AlertPresenter.appendTwo(new StringBuilder("SELECT CASE WHEN LENGTH(contents) <= 1048576 THEN contents ELSE NULL END, read_time_seconds, read_time_nanos, document_type, path, LENGTH(contents) FROM remote_documents WHERE path >= ? AND path < ? AND path_length = ? "),
                        documentType == null ? "" : " AND (document_type IS NULL OR document_type = ?) ",
                        "AND (read_time_seconds > ? OR ( read_time_seconds = ? AND read_time_nanos > ?) OR ( read_time_seconds = ? AND read_time_nanos = ? and path > ?)) "),
                prefixes.size());
        builder.append("ORDER BY read_time_seconds, read_time_nanos, path LIMIT ?");

        boolean encodedByUs = true;
        int slotsPerClause;
        if (documentType != null) {
            slotsPerClause = 1;
        } else {
            slotsPerClause = 0;
        }
        slotsPerClause += 9;
        Object[] bindArgs = new Object[prefixes.size() * slotsPerClause + 1];
        Iterator prefixIterator = prefixes.iterator();
        int cursorIndex = 0;
        while (prefixIterator.hasNext()) {
            BasePath prefix = (ResourcePath2) prefixIterator.next();
            String encoded = PathEncoder.encode(prefix);
            int upperIndex = cursorIndex + 1;
            bindArgs[cursorIndex] = encoded;
            int lengthIndex = cursorIndex + 2;
            // the exclusive upper bound is the encoded path with its last character incremented
            StringBuilder successor = new StringBuilder(encoded);
            // Encoded paths must end in the character 1; raising it to 2 gives an exclusive upper
            // bound above every path that starts with the encoded prefix.
            int lastIndex = successor.length() - 1;
            int lastChar = successor.charAt(lastIndex);
            if (lastChar != 1) {
                encodedByUs = false;
            }
            Checks.hardAssert(encodedByUs, "successor may only operate on paths generated by encode");
            lastChar++;
            successor.setCharAt(lastIndex, (char) lastChar);
            bindArgs[upperIndex] = successor.toString();
            int next = cursorIndex + 3;
            // Only direct children match, since their path_length is the prefix's segment count
            // plus one.
            bindArgs[lengthIndex] = prefix.segments.size() + 1;
            if (documentType != null) {
                // With a document type each clause binds 10 values and the type sits at offset 3;
                // without one the read-time values start at offset 3 and each clause binds 9.
                cursorIndex += 4;
                bindArgs[next] = (int) documentType.code;
                next = cursorIndex;
            }
            // These six values feed the clause's strict (seconds, nanos, path) comparison against
            // the offset.
            bindArgs[next] = cutoff.seconds;
            bindArgs[next + 1] = cutoff.seconds;
            bindArgs[next + 2] = cutoff.nanos;
            bindArgs[next + 3] = cutoff.seconds;
            bindArgs[next + 4] = cutoff.nanos;
            cursorIndex = next + 6;
            bindArgs[next + 5] = PathEncoder.encode(boundary.path);
            encodedByUs = true;
        }
        bindArgs[cursorIndex] = limit;

        BackgroundQueue collector = new BackgroundQueue();
        HashMap fetched = new HashMap();
        Statement stmt = ((Database) this.primary).prepare(builder.toString());
        stmt.bind(bindArgs);
        stmt.forEach(new RowProcessor(this, collector, fetched, filter));
        collector.drain();
        ((QueryTracker) this.quaternary).flush((Database) this.primary);
        synchronized (fetched) {
        }
        return fetched;
    }

    /**
     * Synchronized gatekeeper per cache key. The first request for a key stores a null entry,
     * registers this holder as its completion listener and returns false so the caller sends it.
     * Later requests while that entry exists are queued and return true. For requests A, B and C
     * on one key, A returns false and the entry ends as [B, C].
     */
    public final synchronized boolean maybeAddToWaitingRequests(NetRequest request) {
        String cacheKey = request.cacheKey;
        boolean inFlight = ((HashMap) this.primary).containsKey(cacheKey);
        HashMap waiting = (HashMap) this.primary;
        if (inFlight) {
            List queued = (List) waiting.get(cacheKey);
            if (queued == null) {
                queued = new ArrayList();
            }
            request.addMarker("waiting-for-response");
            queued.add(request);
            ((HashMap) this.primary).put(cacheKey, queued);
            if (RequestLog.enabled) {
                RequestLog.verbose("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;
        }
        waiting.put(cacheKey, null);
        request.setCompleteListener(this);
        if (RequestLog.enabled) {
            RequestLog.verbose("new request, sending to network %s", cacheKey);
        }
        return false;
    }

    /**
     * Called when the in-flight request for a key yields nothing usable. If requests were waiting,
     * the first is promoted and sent to the network queue with this holder as listener, and the
     * rest go back under the key so it stays in flight. With no waiters the key is gone, and the
     * next request counts as new. Interruption while queuing restores the thread's interrupt flag
     * and stops the cache worker in tertiary.
     */
    public final synchronized void onNoUsableResponseReceived(NetRequest request) {
        String cacheKey = request.cacheKey;
        List waiting = (List) ((HashMap) this.primary).remove(cacheKey);
        if (waiting != null && !waiting.isEmpty()) {
            if (RequestLog.enabled) {
                RequestLog.debug("%d waiting requests for cacheKey=%s; resend to network", waiting.size(), cacheKey);
            }
            NetRequest nextRequest = (NetRequest) waiting.remove(0);
            ((HashMap) this.primary).put(cacheKey, waiting);
            nextRequest.setCompleteListener(this);
            BlockingQueue networkQueue = (PriorityBlockingQueue) this.quaternary;
            try {
                networkQueue.put(nextRequest);
            } catch (InterruptedException interrupted) {
                RequestLog.error("Couldn't add request to queue. %s", interrupted.toString());
                Thread.currentThread().interrupt();
                CacheWorker worker = (CacheWorker) this.tertiary;
                worker.quit = true;
                worker.interrupt();
            }
        }
    }

    /**
     * A response is shared only when it carries a cache entry whose ttl has not passed; every
     * waiting request for the key then receives that same response. The key is removed under the
     * lock and delivery happens outside it. Anything else goes through onNoUsableResponseReceived,
     * which promotes the next waiter.
     */
    public final void onResponseReceived(NetRequest request, NetResponse response) {
        CacheRecord entry = (CacheRecord) response.cacheEntry;
        if (entry != null) {
            long now = System.currentTimeMillis();
            if (entry.ttl >= now) {
                String cacheKey = request.cacheKey;
                List waiting;
                synchronized (this) {
                    waiting = (List) ((HashMap) this.primary).remove(cacheKey);
                }
                if (waiting != null) {
                    if (RequestLog.enabled) {
                        RequestLog.debug("Releasing %d waiting requests for cacheKey=%s.", waiting.size(), cacheKey);
                    }
                    for (NetRequest waitingRequest : (List<NetRequest>) waiting) {
                        ((ResponseDispatcher) this.secondary).deliver(waitingRequest, response, null);
                    }
                }
                return;
            }
        }
        onNoUsableResponseReceived(request);
    }

    /**
     * Reads read time, the document-type null flag and path from columns 1 to 4 and bundles them
     * with the given contents, filter and results into a RowTask.
     */
    public final void processCursorRow(BackgroundQueue queue, HashMap results, Cursor cursor, byte[] contents, StringFormat filter) {
        int readSeconds = cursor.getInt(1);
        int readNanos = cursor.getInt(2);
        boolean hasNoDocType = cursor.isNull(3);
        String docPath = cursor.getString(4);
        RowTask cmd = new RowTask(this, contents, readSeconds, readNanos, hasNoDocType, docPath, filter, results);

        // a single row is decoded inline, more rows go to the background queue
        if (cursor.isFirst() && cursor.isLast()) {
            cmd.run();
            return;
        }
        queue.execute(cmd);
    }

    /**
     * Loads two values from the release store together; Tasks.whenAllSuccess fails if either load
     * fails. The pair is combined on the executor in quaternary, then passed with the request to
     * the success step on that same executor.
     */
    public final Task loadAndCheck(CheckRequest request) {
        LazyFactory factory = (LazyFactory) this.secondary;
        Task combined = Tasks.whenAllSuccess(((ReleaseStoreImpl) (ReleaseStore) factory.get()).loadFirst(), ((ReleaseStoreImpl) (ReleaseStore) factory.get()).loadSecond());
        Executor executor = (Executor) this.quaternary;
        return combined.continueWithTask(executor, new ResultCombiner((byte) 9)).onSuccessTask(executor, new SuccessStep(this, request, (byte) 24));
    }

    /**
     * Rebuilds a stored user from JSON. cachedTokenState, applicationName, anonymous, version and
     * userInfos are required, and an empty userInfos array yields null. The anonymous flag is
     * written only when false, and a multi-factor entry whose factorIdKey is neither phone nor
     * totp is added as null. Metadata, multi-factor and passkey entries are applied only when
     * present. Any JSON, index, argument or decode error is logged with the tag in quaternary and
     * yields null.
     */
    public final UserRecord parseUserInfo(JSONObject json) {
        try {
            String cached = json.getString("cachedTokenState");
            String appName = json.getString("applicationName");
            boolean isAnon = json.getBoolean("anonymous");
            String apiVersion = "2";
            String version = json.getString("version");
            if (version != null) {
                apiVersion = version;
            }

            JSONArray userInfos = json.getJSONArray("userInfos");
            int count = userInfos.length();
            if (count == 0) {
                return null;
            }

            ArrayList providers = new ArrayList(count);
            for (int index = 0; index < count; index++) {
                providers.add(ProviderInfo.fromJson(userInfos.getString(index)));
            }

            AppHandle handle = AppHandle.getInstance(appName);
            UserRecord userCtx = new UserRecord(handle, providers);
            if (!TextUtils.isEmpty(cached)) {
                userCtx.tokenState = TokenState.fromJson(cached);
            }
            if (!isAnon) {
                userCtx.anonymous = Boolean.FALSE;
            }
            userCtx.version = apiVersion;

            if (json.has("userMetadata")) {
                UserMetadata2 meta = UserMetadata2.fromJson(json.getJSONObject("userMetadata"));
                if (meta != null) {
                    userCtx.metadata = meta;
                }
            }

            if (json.has("userMultiFactorInfo")) {
                JSONArray mfaArray = json.getJSONArray("userMultiFactorInfo");
                if (mfaArray != null) {
                    ArrayList mfaInfos = new ArrayList();
                    for (int i = 0; i < mfaArray.length(); i++) {
                        String raw = mfaArray.getString(i);
                        JSONObject object = new JSONObject(raw);
                        String factorId = object.optString("factorIdKey");
                        mfaInfos.add("phone".equals(factorId) ? PhoneFactor.fromJson(object)
                                : Objects.equals(factorId, "totp") ? TotpFactor.fromJson(object) : null);
                    }
                    userCtx.setMultiFactorInfo(mfaInfos);
                }
            }

            if (json.has("passkeyInfo")) {
                JSONArray passkeysArray = json.getJSONArray("passkeyInfo");
                if (passkeysArray != null) {
                    ArrayList passkeys = new ArrayList();
                    for (int i = 0; i < passkeysArray.length(); i++) {
                        String raw = passkeysArray.getString(i);
                        passkeys.add(PasskeyInfo2.fromJson(new JSONObject(raw)));
                    }
                    userCtx.passkeys = passkeys;
                }
            }

            return userCtx;
        } catch (JSONException | ArrayIndexOutOfBoundsException | IllegalArgumentException | DecodeException error) {
            Log.wtf(((TaggedLogger) this.quaternary).tag, error);
            return null;
        }
    }

    /**
     * Encrypts value with the keyset's AEAD primitive and no associated data, Base64-encodes it
     * with flag 2 (NO_WRAP) and stores ENCRYPTED: followed by that text in the preferences in
     * tertiary. A missing keyset manager or an encryption error is logged and nothing is written,
     * so any earlier value for the key remains. apply() writes asynchronously.
     */
    public final void encryptAndStore(String key, String value) {
        StorageCrypto crypto = StorageCrypto.getInstance((Context) this.primary, (String) this.secondary);
        NullCheck.require(value);
        KeysetManager2 manager = (KeysetManager2) crypto.keysetManager;
        String result = null;
        if (manager == null) {
            Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to encrypt data");
        } else {
            try {
                // Keyset access and primitive lookup happen while holding the manager's monitor,
                // here and in readDecrypted.
                synchronized (manager) {
                    Codec keysetHandle = ((KeysetManager2) crypto.keysetManager).getKeysetHandle();
                    CryptoRegistry.ensureRegistered();
                    AeadCipher engine = (AeadCipher) keysetHandle.getPrimitive(PrimitiveConfig.DEFAULT, AeadCipher.class);
                    result = Base64.encodeToString(engine.encrypt(value.getBytes(StandardCharsets.UTF_8), null), 2);
                }
            } catch (GeneralSecurityException securityError) {
                Log.e("FirebearStorageCryptoHelper", "Exception encountered while encrypting bytes:\n" + securityError.getMessage());
            }
        }

        if (result != null) {
            String wrapped = "ENCRYPTED:".concat(result);
            ((SharedPreferences) this.tertiary).edit().putString(key, wrapped).apply();
        }
    }

    /**
     * Returns the stored value for key. A value without the ENCRYPTED: prefix is returned as
     * stored; with it, the rest is Base64-decoded and decrypted. The result is null when the
     * keyset manager is missing, when decoding or decryption fails, or when the key is absent.
     */
    public final String readDecrypted(String key) {
        String stored = ((SharedPreferences) this.tertiary).getString(key, null);
        if (stored != null) {
            if (stored.startsWith("ENCRYPTED:")) {
                StorageCrypto crypto = StorageCrypto.getInstance((Context) this.primary, (String) this.secondary);
                // 10 is the length of the ENCRYPTED: prefix.
                String body = stored.substring(10);
                KeysetManager2 manager = (KeysetManager2) crypto.keysetManager;

                if (manager == null) {
                    Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to decrypt data");
                    return null;
                }

                try {
                    synchronized (manager) {
                        Codec keysetHandle = ((KeysetManager2) crypto.keysetManager).getKeysetHandle();
                        CryptoRegistry.ensureRegistered();
                        AeadCipher engine = (AeadCipher) keysetHandle.getPrimitive(PrimitiveConfig.DEFAULT, AeadCipher.class);
                        return new String(engine.decrypt(Base64.decode(body, 2), null), StandardCharsets.UTF_8);
                    }
                } catch (GeneralSecurityException | IllegalArgumentException secError) {
                    Log.e("FirebearStorageCryptoHelper", "Exception encountered while decrypting bytes:\n" + secError.getMessage());
                    return null;
                }
            }
            return stored;
        }
        return null;
    }

    /**
     * Renders through the loader's renderer with the request info, config and options taken from
     * the slots.
     */
    @Override
    public final Object parse(Object unused) throws RenderException, LoadException {
        AdLoader loader = (AdLoader) this.primary;
        AdRequestInfo provider = (AdRequestInfo) this.secondary;
        SdkConfig2 config = (SdkConfig2) this.tertiary;
        RenderOptions options = (RenderOptions) this.quaternary;
        return ((Renderer) loader.renderer).render(provider, config, options);
    }
}
