/*
 * Serves as one holder type for many unrelated jobs. Each constructor fixes the kind byte for the
 * instance's role, and the four untyped slots B to E hold that role's state. Every method casts
 * the slots to the types its matching constructor stored, so it must only be called on an instance
 * built for that role. Roles include a weighted random picker with timed exclusions, a line
 * parser, a local broadcast lookup, AES size and key builders, a notification extension bundle, an
 * active-fragment store, a first-socket-wins race, a badge row, a credentials JSON body and
 * several callbacks. Interface methods such as get, attachViewport and clone branch on kind
 * themselves.
 */
package unnamed;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.graphics.drawable.IconCompat;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ConnectionState
        implements Provider6,
        PluginContract,
        ResultCallback20,
        MenuDelegate,
        ChipDrawer,
        ResultCallback18,
        ResultConsumer,
        ThrowingRunnable {
    /**
     * Only the two-argument stream constructor sets transport and listener. Every other
     * constructor leaves both null.
     */
    public final WaveformListener transport;
    public final StreamListener listener;
    /**
     * Allocated for every instance, whatever its role.
     */
    public final BitBuffer buffer = new BitBuffer(new byte[64], 64, (byte) 4);
    public boolean errorSeen;
    public boolean headerRead;
    public boolean payloadRead;

    public ConnectionState(WaveformListener transport, StreamListener listener) {
        this.transport = transport;
        this.listener = listener;
        this.kind = 0;
    }

    /**
     * Chooses the role. get, attachViewport and clone branch on it; the other methods simply
     * assume the matching role.
     */
    public final byte kind;
    /**
     * Untyped per-role state. The type stored in each slot depends on kind and on the constructor
     * used, and later methods rely on that pairing through their casts.
     */
    public Object slotB;
    public Object slotC;
    public Object slotD;
    public Object slotE;

    /**
     * Kind 7 prepares the fragment store: the added-fragment list in B, the active map in C and
     * the bundle map used by putBundle in D. Kind 11 prepares the action and page lists in B and C
     * that applyExtensions reads and clone copies. Any other kind gets the picker state used by
     * selectWeighted: exclusion maps in B and C, a result cache in D and a Random in E.
     */
    public ConnectionState(byte type) {
        this.transport = null;
        this.listener = null;
        this.kind = type;
        switch (type) {
            case 7:
                slotB = new ArrayList();
                slotC = new HashMap();
                slotD = new HashMap();
                break;
            case 11:
                slotB = new ArrayList();
                slotC = new ArrayList();
                break;
            default:
                Random random = new Random();
                slotD = new HashMap();
                slotE = random;
                slotB = new HashMap();
                slotC = new HashMap();
                break;
        }
    }

    /**
     * Leaves every slot null. createInstance fills them in after construction.
     */
    public ConnectionState(byte type, boolean overload) {
        this.transport = null;
        this.listener = null;
        this.kind = type;
    }

    /**
     * Stores the four objects exactly as given, in slot order B to E.
     */
    public ConnectionState(Object slotB, Object slotC, Object slotD, Object slotE, byte type) {
        this.transport = null;
        this.listener = null;
        this.kind = type;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
    }

    /**
     * Takes the same four objects with slotE first. The reordered flag is never read; it only
     * gives this constructor a different signature from the one above.
     */
    public ConnectionState(Object slotE, Object slotB, Object slotC, Object slotD, boolean reordered, byte type) {
        this.transport = null;
        this.listener = null;
        this.kind = type;
        this.slotE = slotE;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
    }

    /**
     * Kind 21 holds the fields read by zza_3. B and C each pass through khk.f before they are
     * stored; D and E are stored as given and may be null.
     */
    public ConnectionState(String slotB, String slotC, String slotD, String slotE) {
        this.transport = null;
        this.listener = null;
        this.kind = 21;
        khk.f(slotB);
        this.slotB = slotB;
        khk.f(slotC);
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
    }

    /**
     * Kind 10. A non-null first argument is converted by il6.s; a null one is replaced by nsa.e
     * instead.
     */
    public ConnectionState(nsa slotB, t1j slotC, ug5 slotD, hih slotE) {
        this.transport = null;
        this.listener = null;
        this.kind = 10;
        il6 list;
        if (slotB != null) {
            list = il6.s(slotB);
        } else {
            fl6 unusedDefault = il6.b;
            list = nsa.e;
        }
        this.slotB = list;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
    }

    /**
     * Kind 4 backs drawRatingBar. B is the view used as text parent, and D is the badge list. E
     * caches the overflow badge and starts null, so the first overflow builds a new one.
     */
    public ConnectionState(MovingView container) {
        this.transport = null;
        this.listener = null;
        this.kind = 4;
        this.slotC = new ArrayList();
        this.slotD = new ArrayList();
        this.slotE = null;
        this.slotB = container;
    }

    /**
     * Kind 2 starts with dod.a in D and nothing in E. buildSession's index check therefore runs
     * only once E has been set.
     */
    public ConnectionState(sg5 source) {
        this.transport = null;
        this.listener = null;
        this.kind = 2;
        this.slotB = source;
        this.slotC = null;
        this.slotD = dod.a;
        this.slotE = null;
    }

    /**
     * Kind 12 backs parseLines. B becomes the caller's modules followed by one za4.q entry per
     * factory class, in the set's iteration order. D is components.f, or a new wa6 when that is
     * null. The chosen D then receives an iqg that wraps C's list and an empty map, so it sees the
     * final modules before any parsing.
     */
    public ConnectionState(uz3 components) {
        this.transport = null;
        this.listener = null;
        this.kind = 12;
        List modules = (List) components.b;
        Set factoryClasses = (Set) components.e;
        LinkedHashSet supportedClasses = za4.p;
        ArrayList allModules = new ArrayList();
        allModules.addAll(modules);
        Iterator factoryIter = factoryClasses.iterator();
        while (factoryIter.hasNext()) {
            allModules.add(za4.q.get((Class) factoryIter.next()));
        }
        this.slotB = allModules;
        hn6 initializedTransition = (ug5) components.f;
        if (initializedTransition == null) {
            initializedTransition = new wa6((byte) 25);
        }
        this.slotD = initializedTransition;
        this.slotE = (List) components.d;
        List finalModules = (List) components.c;
        this.slotC = finalModules;
        initializedTransition.c(new iqg(finalModules, Collections.emptyMap(), (byte) 17));
    }

    /**
     * Kind 8 builds a horizontal row in E. First comes an optional speed label in D, then a time
     * label in C, then a size label in B that takes the remaining width. D stays null unless
     * showSpeed is set, so other code must not assume a speed label exists. All three labels use
     * 13 sp text.
     */
    public ConnectionState(ProgressConfig config) {
        this.transport = null;
        this.listener = null;
        this.kind = 8;
        LinearLayout layout = new LinearLayout(config.getContext());
        this.slotE = layout;
        layout.setPadding(AndroidUtilities.dp(4.0f), AndroidUtilities.dp(2.0f), AndroidUtilities.dp(4.0f), AndroidUtilities.dp(2.0f));
        if (config.showSpeed) {
            TextView speedView = new TextView(config.getContext());
            this.slotD = speedView;
            layout.addView(speedView);
            // getLayoutParams() is only non-null because addView on the line above gave the view
            // default params. Running this line before addView would throw.
            speedView.getLayoutParams().width = AndroidUtilities.dp(36.0f);
            speedView.setVisibility(View.GONE);
            speedView.setTypeface(AndroidUtilities.getTypeface());
            speedView.setTextSize(1, 13.0f);
        }
        TextView timeView = new TextView(config.getContext());
        this.slotC = timeView;
        layout.addView(timeView, LayoutHelper.createLinear(0.0f, 0.0f, 20.0f, 0.0f, -2, -2));
        AlignedTextView sizeView = new AlignedTextView(config.getContext());
        this.slotB = sizeView;
        layout.addView(sizeView, LayoutHelper.createLinear(-1, -2));
        timeView.setGravity(8388611);
        sizeView.setGravity(8388613);
        sizeView.setTypeface(AndroidUtilities.getTypeface());
        sizeView.setTextSize(1, 13.0f);
        timeView.setTextSize(1, 13.0f);
    }

    /**
     * Kind 1 backs sendLocalBroadcast. B is the context, C the map whose monitor guards lookups, D
     * maps each action to its list, and E starts as an empty list. The d40 is built on the
     * context's main looper and is not kept in any field.
     */
    public ConnectionState(Context context) {
        this.transport = null;
        this.listener = null;
        this.kind = 1;
        this.slotC = new HashMap();
        this.slotD = new HashMap();
        this.slotE = new ArrayList();
        this.slotB = context;
        new d40(this, context.getMainLooper(), (byte) 5);
    }

    /**
     * Kind 24. Stores the application context when getApplicationContext returns one, and falls
     * back to the given context when it returns null.
     */
    public ConnectionState(Context context, d1h userAgentInfo, d1h mapdParams) {
        this.transport = null;
        this.listener = null;
        this.kind = 24;
        this.slotB = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.slotD = userAgentInfo;
        this.slotC = mapdParams;
        this.slotE = null;
    }

    /**
     * Kind 22 collects query parameters, in insertion order, in the LinkedHashMap held by C. They
     * are fixed s and v values, OS release and SDK, device, package name, a lite flag, two network
     * values, and then the optional is_bstar and plugin entries. The network values come from a
     * Future that is waited on with a blocking get, so this constructor can stall the calling
     * thread. A failure there is logged through globals.g, and any network entry not yet added is
     * simply left out.
     */
    public ConnectionState(Context context, String adTagUrl) {
        this.transport = null;
        this.listener = null;
        this.kind = 22;
        this.slotD = context;
        this.slotE = adTagUrl;
        this.slotB = ach.a.d();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.slotC = params;
        params.put("s", "gmob_sdk");
        params.put("v", "3");
        params.put("os", Build.VERSION.RELEASE);
        params.put("api_v", Build.VERSION.SDK);

        n4l globals = n4l.A;
        gwk adConfig = globals.c;
        params.put("device", gwk.H());
        params.put("app", context.getApplicationContext() != null ? context.getApplicationContext().getPackageName() : context.getPackageName());

        boolean isLite = gwk.e(context);
        params.put("is_lite_sdk", isLite ? "1" : "0");

        mlf networkInfo = globals.n;
        Future contentSourceFuture = lvg.a.d(new sz3(networkInfo, context, (byte) 7));
        try {
            // get() is called twice on the same Future. After completion it returns the same
            // result at once, so the second call does not wait again.
            trg cs1 = (trg) contentSourceFuture.get();
            params.put("network_coarse", Integer.toString(cs1.j));
            trg cs2 = (trg) contentSourceFuture.get();
            params.put("network_fine", Integer.toString(cs2.k));
        } catch (Exception e) {
            globals = n4l.A;
            globals.g.i("CsiConfiguration.CsiConfiguration", e);
        }

        gvg errorReporter = globals.g;
        ocg isBstarKey = zcg.fb;
        zdg holder = zdg.d;
        ycg prefs = holder.c;
        ycg prefsAlt = holder.c;
        // prefs and prefsAlt are the same object, holder.c. is_bstar is added only when the zcg.fb
        // flag reads true.
        if (((Boolean) prefs.a(isBstarKey)).booleanValue()) {
            LinkedHashMap<String, String> mapParams = (LinkedHashMap<String, String>) this.slotC;
            mapParams.put("is_bstar", gwk.c(context) ? "1" : "0");
        }
        // plugin needs both zcg.l9 and zcg.t2 to be true, and cgj.a to return false for
        // errorReporter.g.
        if (((Boolean) prefsAlt.a(zcg.l9)).booleanValue()
                && ((Boolean) prefsAlt.a(zcg.t2)).booleanValue()
                && !cgj.a(errorReporter.g)) {
            ((LinkedHashMap<String, String>) this.slotC).put("plugin", errorReporter.g);
        }
    }

    private void clearPending() {
    }

    private void drawFrame(Canvas canvas, RectF bounds, float rx, float ry, float borderWidth, int borderColor, boolean enabled) {
    }

    private void drawOutline(Canvas canvas, RectF bounds, float rx, float ry, float borderWidth, int borderColor, boolean enabled) {
    }

    private void resetFrame() {
    }

    /**
     * Values are expiry times on the same clock as currentTime, and an entry goes once its time is
     * at or before that time. Example: with currentTime 1000, entries {a:999, b:1000, c:1001}
     * leave only c. Keys are collected first and removed afterwards, because removing from the map
     * while iterating its entry set throws ConcurrentModificationException. Every value must be a
     * non-null Long, or unboxing throws.
     */
    public static void removeExpiredEntries(long currentTime, HashMap entries) {
        ArrayList expiredKeys = new ArrayList();
        Set<Map.Entry> entrySet = entries.entrySet();
        for (Map.Entry entry : entrySet) {
            if ((Long) entry.getValue() <= currentTime) {
                expiredKeys.add(entry.getKey());
            }
        }
        for (int i = 0; i < expiredKeys.size(); i++) {
            entries.remove(expiredKeys.get(i));
        }
    }

    /**
     * Splits data at \n, \r or \r\n, and feeds each line in order to tracker.i. After tracker.f
     * runs, tracker.k and tracker.m go to D's c wrapped in an iqg, and each i2 in tracker.o
     * receives the result. The value returned is tracker.l.b. Null input is reported through vx2.d
     * and returns null without building a tracker.
     */
    public na4 parseLines(String data) {
        if (data == null) {
            vx2.d("input must not be null");
            return null;
        }
        za4 tracker = new za4((ArrayList) this.slotB, (hn6) this.slotD, (ArrayList) this.slotC);
        int pos = 0;
        int i = 0;
        while (true) {
            int length = data.length();
            int k = -1;
            // Finds the first \n or \r at or after pos. k stays -1 when the rest of the text has
            // none.
            for (i = pos; i < length; i++) {
                char c = data.charAt(i);
                if (c == '\n' || c == '\r') {
                    k = i;
                    break;
                }
            }
            if (k == -1) {
                break;
            }
            tracker.i(data.substring(pos, k));
            int nextLine = k + 1;
            // A \r directly followed by \n counts as one break, so no empty line appears between
            // them. Example: "a\r\nb" gives "a" and "b", while "a\n\nb" gives "a", "" and "b".
            if (nextLine < data.length() && data.charAt(k) == '\r' && data.charAt(nextLine) == '\n') {
                nextLine++;
            }
            pos = nextLine;
        }
        // Passes on the text after the last break. With no break at all, the whole input is one
        // line. Input ending in a break adds no empty last line: for "a\n", pos reaches 2, which
        // equals the length. Empty input yields no lines.
        if (data.length() > 0 && (pos == 0 || pos < data.length())) {
            tracker.i(data.substring(pos));
        }
        tracker.f(tracker.n);
        LinkedHashMap errors = tracker.m;
        ArrayList lines = tracker.k;
        iqg entries = new iqg(lines, errors, (byte) 17);
        gn6 gn = tracker.j.c(entries);
        Iterator iterator2 = tracker.o.iterator();
        while (iterator2.hasNext()) {
            ((i2) iterator2.next()).g(gn);
        }
        na4 feedback = (na4) tracker.l.b;
        ArrayList processors = (ArrayList) this.slotE;
        Iterator iterator = processors.iterator();
        // The result is only returned while E's list is empty. If any entry is present, the
        // exception built by yd7.g is thrown instead.
        if (iterator.hasNext()) {
            throw yd7.g(iterator);
        }
        return feedback;
    }

    /**
     * Picks one vo0 from the candidates that are not excluded. After sorting with dd, only the
     * leading run of entries that share the first entry's c competes. Among two or more, one is
     * drawn with probability proportional to its d. The pick is cached in D under the list of (b,
     * d) pairs of that run, so an identical competing set returns the cached pick instead of
     * drawing again.
     */
    public vo0 selectWeighted(List candidateList) {
        HashMap cache = (HashMap) this.slotD;
        ArrayList filteredReactions = filterCandidates(candidateList);
        // With zero or one candidate left, i7k.a chooses, with null as its second argument. No
        // random draw or caching happens.
        if (filteredReactions.size() < 2) {
            return (vo0) i7k.a(filteredReactions, null);
        }
        Collections.sort(filteredReactions, new dd((byte) 8));
        ArrayList indices = new ArrayList();
        // Entries are taken from the front while their c equals the first entry's c. The loop
        // stops at the first mismatch.
        int topPriority = ((vo0) filteredReactions.get(0)).c;
        int i = 0;
        while (i < filteredReactions.size()) {
            vo0 entry = (vo0) filteredReactions.get(i);
            if (topPriority != entry.c) {
                break;
            }
            indices.add(new Pair(entry.b, Integer.valueOf(entry.d)));
            i++;
        }
        if (indices.size() == 1) {
            return (vo0) filteredReactions.get(0);
        }
        vo0 cached = (vo0) cache.get(indices);
        if (cached != null) {
            return cached;
        }
        // The sublist holds the same entries whose pairs form the cache key.
        List weightList = filteredReactions.subList(0, indices.size());
        int total = 0;
        for (int i2 = 0; i2 < weightList.size(); i2++) {
            total += ((vo0) weightList.get(i2)).d;
        }
        // nextInt throws IllegalArgumentException when total is 0, so the weights of the competing
        // run must add up to a positive int.
        int pos = ((Random) this.slotE).nextInt(total);
        vo0 selected = null;
        int cumSum = 0;
        int i3 = 0;
        // Walks the running sum until the draw falls below it. Example: weights 3, 1 and 2 give
        // total 6. A draw of 0 to 2 picks the first, 3 picks the second, and 4 or 5 picks the
        // third.
        for (; i3 < weightList.size(); i3++) {
            selected = (vo0) weightList.get(i3);
            int nextSum = selected.d + cumSum;
            if (pos < nextSum) {
                break;
            }
            cumSum = nextSum;
        }
        // If the loop ran to the end without breaking, i3 equals the size and i7k.b chooses from
        // the list instead.
        if (i3 >= weightList.size()) {
            selected = (vo0) i7k.b(weightList);
        }
        cache.put(indices, selected);
        return selected;
    }

    /**
     * Prunes expired entries from both exclusion maps on the elapsed-realtime clock, so values in
     * B and C must be times on that clock. A candidate survives only if its b is not a key of B
     * and its c is not a key of C. Survivors keep their input order.
     */
    public ArrayList filterCandidates(List candidates) {
        long now = SystemClock.elapsedRealtime();
        HashMap excludedByKey = (HashMap) this.slotB;
        removeExpiredEntries(now, excludedByKey);
        HashMap excludedByGroup = (HashMap) this.slotC;
        removeExpiredEntries(now, excludedByGroup);
        ArrayList result = new ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            vo0 candidate = (vo0) candidates.get(i);
            if (!excludedByKey.containsKey(candidate.b) && !excludedByGroup.containsKey(candidate.c)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * The whole lookup holds C's monitor, so it runs one at a time with any other code that locks
     * the same map. Flag bit 8 of the intent turns on verbose logging of the resolved type, the
     * scheme and the matching list. An action with no list, or with an empty one, returns without
     * doing anything.
     */
    public void sendLocalBroadcast(Intent intent) {
        synchronized ((HashMap) this.slotC) {
            intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(((Context) this.slotB).getContentResolver());
            intent.getData();
            String scheme = intent.getScheme();
            intent.getCategories();
            boolean debug = (intent.getFlags() & 8) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }
            ArrayList brs = (ArrayList) ((HashMap) this.slotD).get(intent.getAction());
            if (brs != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + brs);
                }
                if (brs.size() > 0) {
                    // Registered entries never have the receiver record type here
                    if (brs.get(0) != null) {
                        throw new ClassCastException();
                    }
                    if (debug) {
                        throw null;
                    }
                    throw null;
                }
            }
        }
    }

    /**
     * Only 16, 24 or 32 are accepted. Any other value throws before B changes, so an earlier size
     * stays in place. B holds the size as a boxed Integer, which buildParameters reads.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 24 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
        }
        this.slotB = keySize;
    }

    /**
     * The tag size is always 16; there is no argument.
     */
    public void setTagSize() {
        this.slotD = 16;
    }

    /**
     * Only 12 or 16 is accepted. A rejected size leaves C unchanged.
     */
    public void setIvSize(int ivSize) throws GeneralSecurityException {
        if (ivSize != 12 && ivSize != 16) {
            throw new GeneralSecurityException(
                    String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
        }
        this.slotC = ivSize;
    }

    /**
     * Checks in a fixed order and passes the first problem to wii.h: parameters in B, both keys,
     * AES key length against parameters.a, HMAC key length against parameters.b, and an ID in E
     * present exactly when parameters.a() asks for one. It returns null if wii.h returns. The
     * output prefix follows the variant: vrh.e uses the constant cok.a, vrh.d uses cok.a(id),
     * vrh.c uses cok.b(id), and any other variant goes to xt0.l.
     */
    public unh buildKey() {
        zrh parameters = (zrh) this.slotB;
        if (parameters != null) {
            dl9 aesKey = (dl9) this.slotC;
            if (aesKey != null) {
                dl9 hmacKey = (dl9) this.slotD;
                if (hmacKey != null) {
                    if (parameters.a == ((lff) aesKey.b).a.length) {
                        if (parameters.b == ((lff) hmacKey.b).a.length) {
                            if (parameters.a() && (Integer) this.slotE == null) {
                                wii.h("Cannot create key without ID requirement with parameters with ID requirement");
                                return null;
                            }
                            if (!((zrh) this.slotB).a() && (Integer) this.slotE != null) {
                                wii.h("Cannot create key with ID requirement with parameters without ID requirement");
                                return null;
                            }
                            vrh variant = ((zrh) this.slotB).e;
                            lff outputPrefix;
                            if (variant == vrh.e) {
                                outputPrefix = cok.a;
                            } else if (variant == vrh.d) {
                                outputPrefix = cok.a((Integer) this.slotE);
                            } else {
                                if (variant != vrh.c) {
                                    xt0.l("Unknown AesCtrHmacAeadParameters.Variant: ".concat(String.valueOf(variant)));
                                    return null;
                                }
                                outputPrefix = cok.b((Integer) this.slotE);
                            }
                            return new unh((zrh) this.slotB, (dl9) this.slotC, (dl9) this.slotD, outputPrefix, (Integer) this.slotE);
                        }
                        wii.h("HMAC key size mismatch");
                        return null;
                    }
                    wii.h("AES key size mismatch");
                    return null;
                }
            }
            // Reached when either key slot is null; both cases share this one message.
            wii.h("Cannot build without key material");
            return null;
        }
        wii.h("Cannot build without parameters");
        return null;
    }

    /**
     * All four values are required, checked in the order key size, IV size, variant, tag size, and
     * the first missing one goes to wii.h. setKeySize, setIvSize and setTagSize fill B, C and D,
     * but E must already hold an ewh.
     */
    public gwh buildParameters() {
        Integer keySize = (Integer) this.slotB;
        if (keySize != null) {
            if ((Integer) this.slotC != null) {
                if ((ewh) this.slotE != null) {
                    if ((Integer) this.slotD != null) {
                        return new gwh(keySize, (Integer) this.slotC, (Integer) this.slotD, (ewh) this.slotE);
                    }
                    wii.h("Tag size is not set");
                    return null;
                }
                wii.h("Variant is not set");
                return null;
            }
            wii.h("IV size is not set");
            return null;
        }
        wii.h("Key size is not set");
        return null;
    }

    /**
     * Draws the badges in D side by side, 4 dp apart, inside a clip 14.66 dp high, and folds the
     * ones that do not fit into one overflow badge. Before the loop, 25 dp is taken off maxWidth.
     * WidthMath.reduce gives the width still remaining after each badge, and a negative result
     * stops the loop before that badge is drawn.
     */
    public void drawRatingBar(Canvas canvas, int maxWidth) {
        ArrayList reactions = (ArrayList) this.slotD;
        canvas.clipRect(0, 0, maxWidth, AndroidUtilities.dp(14.66f));
        RectF compositeRect = AndroidUtilities.tempRect;
        compositeRect.set(0.0f, 0.0f, maxWidth, AndroidUtilities.dp(14.66f));
        // Drawing goes into an offscreen layer the size of the clip. canvas.restore at the end
        // pops this layer together with every translation made after it.
        canvas.saveLayerAlpha(compositeRect, 255, 31);
        // In RTL the origin moves to the right edge, and each badge is drawn after stepping left
        // by its width, so the badges run from right to left.
        if (LocaleController.isRTL) {
            canvas.translate(maxWidth, 0.0f);
        }
        int remainingWidth = maxWidth - AndroidUtilities.dp(25.0f);
        int startX = 0;
        while (startX < reactions.size()) {
            BadgeLabel label = (BadgeLabel) reactions.get(startX);
            remainingWidth = WidthMath.reduce(4.0f, label.width, remainingWidth);
            if (remainingWidth < 0) {
                break;
            }
            if (LocaleController.isRTL) {
                canvas.translate(-label.width, 0.0f);
                label.draw(canvas);
                canvas.translate(-AndroidUtilities.dp(4.0f), 0.0f);
            } else {
                label.draw(canvas);
                canvas.translate(AndroidUtilities.dp(4.0f) + label.width, 0.0f);
            }
            startX++;
        }
        // hidden counts the badges that were not drawn. The overflow badge is cached in E and
        // rebuilt only when that count changes, so redraws with the same count reuse the measured
        // text. Example: 7 badges with 5 drawn gives hidden 2, and a label built from 2 and "+".
        if (startX < reactions.size()) {
            int hidden = reactions.size() - startX;
            BadgeLabel overflowCounter = (BadgeLabel) this.slotE;
            if (overflowCounter == null || overflowCounter.count != hidden) {
                MovingView labelContainer = (MovingView) this.slotB;
                overflowCounter = new BadgeLabel();
                overflowCounter.count = hidden;
                String overflowText = StringFormat.concat(hidden, "+");
                TextLayoutHolder textHolder = new TextLayoutHolder(overflowText, 10.0f, AndroidUtilities.getTypeface());
                textHolder.setParent(labelContainer);
                overflowCounter.text = textHolder;
                // The badge width is 9.32 dp of padding plus the text width.
                int textWidth = AndroidUtilities.dp(9.32f) + (int) overflowCounter.text.width;
                overflowCounter.width = textWidth;
                overflowCounter.text.measure();
                int bgColor = Theme.badgeColorKey;
                overflowCounter.colorKey = bgColor;
                boolean nightMode = false;
                overflowCounter.colored = true;
                int shapeColor = Theme.getColor(null, bgColor, nightMode);
                overflowCounter.color = shapeColor;
                this.slotE = overflowCounter;
            }
            if (LocaleController.isRTL) {
                canvas.translate(-overflowCounter.width, 0.0f);
                overflowCounter = (BadgeLabel) this.slotE;
                overflowCounter.draw(canvas);
                canvas.translate(-AndroidUtilities.dp(4.0f), 0.0f);
            } else {
                overflowCounter.draw(canvas);
                canvas.translate(AndroidUtilities.dp(4.0f) + overflowCounter.width, 0.0f);
            }
        }
        canvas.restore();
    }

    /**
     * B is the action list that applyExtensions turns into the actions entry.
     */
    public void addAction(rw8 action) {
        ((ArrayList) this.slotB).add(action);
    }

    /**
     * Builds the wearable extension bundle and stores it under android.wearable.EXTENSIONS in the
     * builder's extras bundle v, creating v when it is absent. Actions from B become framework
     * Notification.Action objects with their extras and remote inputs. Pages from C go in as a
     * Notification array, and D and E become dismissalId and bridgeTag. Empty lists and null
     * strings add no key at all.
     */
    public void applyExtensions(cx8 builder) {
        Bundle bundle = new Bundle();
        if (!((ArrayList) this.slotB).isEmpty()) {
            ArrayList<Parcelable> actionList = new ArrayList<>(((ArrayList) this.slotB).size());
            Iterator actionIter = ((ArrayList) this.slotB).iterator();
            while (actionIter.hasNext()) {
                rw8 action = (rw8) actionIter.next();
                IconCompat icon = action.a();
                Bundle extras = new Bundle(action.a);
                Notification.Action.Builder actionBuilder = nx8.a(icon == null ? null : m4k.a(icon, null), action.h, action.i);
                extras.putBoolean("android.support.allowGeneratedReplies", action.d);
                int sdkVer = Build.VERSION.SDK_INT;
                // allowGeneratedReplies goes into the extras on every API level, and onto the
                // builder itself from API 24. From API 31 the builder also gets px8.a with false.
                if (sdkVer >= 24) {
                    ox8.a(actionBuilder, action.d);
                }
                if (sdkVer >= 31) {
                    px8.a(actionBuilder, false);
                }
                mx8.a(actionBuilder, extras);
                cta[] remoteInputs = action.c;
                if (remoteInputs != null) {
                    RemoteInput[] remoteInputArray = cta.a(remoteInputs);
                    for (RemoteInput rInput : remoteInputArray) {
                        mx8.b(actionBuilder, rInput);
                    }
                }
                actionList.add(mx8.c(actionBuilder));
            }
            bundle.putParcelableArrayList("actions", actionList);
        }
        if (!((ArrayList) this.slotC).isEmpty()) {
            List pages = (ArrayList) this.slotC;
            // toArray is given a Notification[] so the cast to Parcelable[] holds. C must contain
            // only Notification objects, or the copy throws ArrayStoreException.
            bundle.putParcelableArray("pages", (Parcelable[]) pages.toArray(new Notification[pages.size()]));
        }
        String groupKey = (String) this.slotD;
        if (groupKey != null) {
            bundle.putString("dismissalId", groupKey);
        }
        String bridgeTag = (String) this.slotE;
        if (bridgeTag != null) {
            bundle.putString("bridgeTag", bridgeTag);
        }
        Bundle existingExtensions = builder.v;
        if (existingExtensions == null) {
            existingExtensions = new Bundle();
            builder.v = existingExtensions;
        }
        existingExtensions.putBundle("android.wearable.EXTENSIONS", bundle);
    }

    /**
     * Adds the fragment under B's lock, then sets fragment.x to true. A fragment already in B is
     * passed to ar6.n with the "already added" message instead, and x is left alone.
     */
    public void addFragment(bi5 fragment) {
        if (!((ArrayList) this.slotB).contains(fragment)) {
            synchronized ((ArrayList) this.slotB) {
                ((ArrayList) this.slotB).add(fragment);
            }
            fragment.x = true;
        } else {
            ar6.n(fragment, "Fragment already added: ");
        }
    }

    /**
     * Returns the entry's fragment c for that exact key. It returns null when the key is missing
     * or when removeActiveFragment has cleared it to null.
     */
    public bi5 getFragmentByTag(String tag) {
        uj5 entry = (uj5) ((HashMap) this.slotC).get(tag);
        if (entry != null) {
            return entry.c;
        }
        return null;
    }

    /**
     * Searches depth first. For each active entry, a fragment whose f equals tag is returned;
     * otherwise the search goes on into that fragment's d0.c store, and the first non-null hit
     * wins. Order follows HashMap iteration, so with one tag used in several places, which match
     * is found is not fixed. tag must not be null, because tag.equals is called on it.
     */
    public bi5 findFragmentRecursive(String tag) {
        for (uj5 entry : (Collection<uj5>) ((HashMap) this.slotC).values()) {
            if (entry != null) {
                bi5 fragment = entry.c;
                if (!tag.equals(fragment.f)) {
                    fragment = fragment.d0.c.findFragmentRecursive(tag);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Skips keys that removeActiveFragment has cleared to null.
     */
    public ArrayList getActiveFragments() {
        ArrayList result = new ArrayList();
        Iterator<uj5> iter = ((HashMap) this.slotC).values().iterator();
        while (iter.hasNext()) {
            uj5 entry = iter.next();
            if (entry != null) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Adds null for cleared keys, so the result has one element per key in the map.
     */
    public ArrayList getActiveFragmentsOrNull() {
        ArrayList result = new ArrayList();
        Iterator<uj5> iter = ((HashMap) this.slotC).values().iterator();
        while (iter.hasNext()) {
            uj5 entry = iter.next();
            if (entry != null) {
                result.add(entry.c);
            } else {
                result.add(null);
            }
        }
        return result;
    }

    public static ConnectionState sInstance;
    public static ConnectionState sFallbackInstance;
    public static final Object sLock = new Object();

    /**
     * Builds one kind-1 instance from the application context lazily, guarded by sLock. Later
     * calls return that instance, whatever context they pass.
     */
    public static ConnectionState getInstance(ei5 context) {
        synchronized (sLock) {
            if (sFallbackInstance == null) {
                sFallbackInstance = new ConnectionState(context.getApplicationContext());
            }
            return sFallbackInstance;
        }
    }

    /**
     * Synchronized on the class, a different lock from sLock, so the two singletons are created
     * independently. Only the first call's context and options take effect; later calls return the
     * existing instance unchanged.
     */
    public static synchronized ConnectionState createInstance(Context context, add options) {
        ConnectionState manager = sInstance;
        if (manager == null) {
            manager = new ConnectionState((byte) 0, false);
            Context appContext = context.getApplicationContext();
            manager.slotB = new ep0(appContext, options);
            manager.slotC = new gp0(appContext, options);
            manager.slotD = new hu8(appContext, options);
            manager.slotE = new uuc(appContext, options);
            sInstance = manager;
        }
        return manager;
    }

    /**
     * Keyed by fragment.f. A non-null entry already under that key makes the call do nothing, but
     * a key cleared to null is filled again. hj5.K(2) decides whether the verbose log line is
     * written.
     */
    public void addActiveFragment(uj5 entry) {
        bi5 fragment = entry.c;
        String key = fragment.f;
        HashMap map = (HashMap) this.slotC;
        if (map.get(key) != null) {
            return;
        }
        map.put(fragment.f, entry);
        if (hj5.K(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    public boolean isEmptyList() {
        return ((ArrayList) this.slotD).isEmpty();
    }

    /**
     * When fragment.k0 is set, the kj5 in E handles the fragment first. The key is then set to
     * null, not removed, and only if the map still holds this exact entry, so a newer entry under
     * the same key is kept.
     */
    public void removeActiveFragment(uj5 entry) {
        HashMap activeMap = (HashMap) this.slotC;
        bi5 fragment = entry.c;
        boolean retained = fragment.k0;
        if (retained) {
            ((kj5) this.slotE).f(fragment);
        }
        if (activeMap.get(fragment.f) == entry && ((uj5) activeMap.put(fragment.f, null)) != null && hj5.K(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * The empty case returns an immutable list without locking. Otherwise the result is a new
     * mutable copy made under B's lock, which callers can iterate while others keep adding.
     */
    public List snapshotList() {
        ArrayList items = (ArrayList) this.slotB;
        if (items.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (items) {
            return new ArrayList(items);
        }
    }

    /**
     * When D's p() is false and E is set, mhk.g is given whether E's window a is found in D,
     * meaning the index is not -1. The ca0 is built from this instance either way.
     */
    public ca0 buildSession() {
        if (!((dod) this.slotD).p()) {
            h58 periodId = (h58) this.slotE;
            if (periodId != null) {
                dod timeline = (dod) this.slotD;
                Object window = periodId.a;
                int windowIdx = timeline.b(window);
                mhk.g(windowIdx != -1);
            }
        }
        return new ca0(this);
    }

    /**
     * The first socket wins. The first call after awaiting stores its socket in D, then hands
     * every other attempt in C an InterruptedException through a and interrupts it. Later calls
     * close the socket they bring and ignore close errors. Every call counts the latch in B down
     * once. Without B and C set, the call throws IllegalStateException.
     */
    public void setSocket(xcc attempt, Socket socket) {
        synchronized (this) {
            if ((CountDownLatch) this.slotB != null) {
                ArrayList attempts = (ArrayList) this.slotC;
                if (attempts != null) {
                    if (((Socket) this.slotD) == null) {
                        this.slotD = socket;
                        int count = attempts.size();
                        for (int i = 0; i < count; i++) {
                            xcc otherAttempt = (xcc) attempts.get(i);
                            // Only the attempt that delivered the socket keeps running
                            if (otherAttempt != attempt) {
                                otherAttempt.a(new InterruptedException());
                                otherAttempt.interrupt();
                            }
                        }
                    } else {
                        try {
                            socket.close();
                        } catch (IOException e) {
                        }
                    }
                    ((CountDownLatch) this.slotB).countDown();
                    return;
                }
            }
            throw new IllegalStateException("Cannot set socket before awaiting!");
        }
    }

    /**
     * A null value removes the key. Either way the previous bundle stored under that key, or null,
     * is returned.
     */
    public Bundle putBundle(String key, Bundle value) {
        final HashMap map = (HashMap) this.slotD;
        if (value != null) {
            return (Bundle) map.put(key, value);
        }
        return (Bundle) map.remove(key);
    }

    /**
     * Builds the JSON body from B and C, with returnSecureToken always true and tenantId only when
     * D is set. When E holds a captcha response, it goes in through e9g.c and clientType is left
     * out; without one, clientType is added instead.
     */
    @Override
    public String zza_3() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("email", (String) this.slotB);
        obj.put("password", (String) this.slotC);
        obj.put("returnSecureToken", true);
        String tenantId = (String) this.slotD;
        if (tenantId != null) {
            obj.put("tenantId", tenantId);
        }
        String captchaResponse = (String) this.slotE;
        if (captchaResponse != null) {
            e9g.c(obj, "captchaResponse", captchaResponse);
        } else {
            obj.put("clientType", "CLIENT_TYPE_ANDROID");
        }
        return obj.toString();
    }

    /**
     * Only the first exception is kept in E. Later ones are dropped, but every call still counts
     * the latch in B down once. B and C must be set first.
     */
    public void setException(Exception exception) {
        synchronized (this) {
            if (this.slotB == null || this.slotC == null) {
                throw new IllegalStateException("Cannot set exception before awaiting!");
            }
            if (((Exception) this.slotE) == null) {
                this.slotE = exception;
            }
            ((CountDownLatch) this.slotB).countDown();
        }
    }

    /**
     * Passes the three stored objects to a on the dxh held in the runner's e field.
     */
    @Override
    public void zza() throws rai {
        uwh observerListener = (uwh) this.slotE;
        y9i requestHeader = (y9i) this.slotD;
        lai javascriptExecutor = (lai) this.slotC;
        zzh requestRunner = (zzh) this.slotB;
        ((dxh) requestRunner.e).a(javascriptExecutor, requestHeader, observerListener);
    }

    @Override
    public void onStop() {
    }

    /**
     * Runs when the engine promise is fulfilled. It registers a fresh random id in lig.o together
     * with an xlg, then sends engine.n a JSON object holding that id and the args built from C by
     * engineContext.d, under the name in engineContext.b. If any step throws, the error goes to
     * the resolver in D and is logged, and exprJson.y() runs even if those calls throw.
     */
    @Override
    public void zza(Object value) {
        skg engine = (jlg) value;
        uqh.b("callJs > getEngine: Promise fulfilled");
        Object requestData = this.slotC;
        ixg builderResolver = (ixg) this.slotD;
        ylg engineContext = (ylg) this.slotE;
        hlg exprJson = (hlg) this.slotB;

        try {
            gwk info = n4l.A.c;
            String exprId = UUID.randomUUID().toString();
            lig.o.b(exprId, new xlg(engineContext, exprJson, builderResolver));
            JSONObject script = new JSONObject();
            script.put("id", exprId);

            mlg builder = (mlg) engineContext.d;
            Object args = builder.zzb_2(requestData);

            script.put("args", args);
            engine.n((String) engineContext.b, script);
        } catch (Exception e) {
            try {
                builderResolver.d(e);
                uqh.k("Unable to invokeJavascript", e);
            } finally {
                exprJson.y();
            }
        }
    }

    /**
     * Removes the controller info in B from the set held by the e58 in E, then passes D to sok.a.
     */
    @Override
    public void onError2(Throwable error) {
        ((e58) this.slotE).c.remove((h28) this.slotB);
        sok.a((sg6) this.slotD);
    }

    /**
     * Builds a new object on every call, with no caching. Kind 5 gives an m85, kind 6 a d95, and
     * any other kind a k9g. Each slot is unwrapped through its a field, except C, which is a
     * provider whose get is called.
     */
    @Override
    public Object get() {
        byte kind = this.kind;
        switch (kind) {
            case 5: {
                Context ctx = (Context) ((go6) this.slotB).a;
                vfh timer = new vfh((byte) 12);
                Object provided = ((zea) this.slotC).get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) ((go6) this.slotD).a;
                Executor executor = (Executor) ((go6) this.slotE).a;
                return new m85(ctx, timer, (k85) provided, scheduler, executor);
            }
            case 6: {
                xea first = (xea) ((ho6) this.slotB).a;
                xea second = (xea) ((ho6) this.slotC).a;
                p49 third = (p49) ((ho6) this.slotD).a;
                Executor executor = (Executor) ((ho6) this.slotE).a;
                return new d95(first, second, third, executor);
            }
            default: {
                Context ctx = (Context) ((go6) this.slotB).a;
                Object provided = ((dwb) this.slotC).get();
                ko8 handler = new ko8((byte) 18);
                Executor firstExecutor = (Executor) ((go6) this.slotD).a;
                Executor secondExecutor = (Executor) ((go6) this.slotE).a;
                return new k9g(ctx, (e0f) provided, handler, firstExecutor, secondExecutor);
            }
        }
    }

    @Override
    public boolean isDetached() {
        return false;
    }

    /**
     * Posts an sya holding this instance, the error, B, C and D, with false as its last argument,
     * to the executor e of the o5h in E.
     */
    @Override
    public void onFailure(Throwable error) {
        ((o5h) this.slotE).e.a(new sya((byte) 3, this, error, (cgi) this.slotB, (String) this.slotC, (bfk) this.slotD, false));
    }

    /**
     * The token must be a String. The n5h runs on the same executor that onFailure uses.
     */
    @Override
    public void zzb(Object token) {
        cgi host = (cgi) this.slotB;
        String pollId = (String) token;
        bfk callback = (bfk) this.slotD;
        n5h task = new n5h(host, pollId, callback, (byte) 0);
        ((o5h) this.slotE).e.a(task);
    }

    /**
     * Handles a finished connection result for the controller in B, which is first removed from
     * E's pending set. Unless controller.i() is true, the controller is registered with holder.b,
     * its state is packed into a z73, and that is sent through D together with the connection
     * sequence. Every path without a successful send ends with sok.a on D, including a Throwable
     * thrown before sending, which is then rethrown.
     */
    @Override
    public void onSuccess(Object result) {
        f28 complete = (f28) result;
        sg6 onCompleteListener = (sg6) this.slotD;
        j38 controller = (j38) this.slotC;
        e58 binder = (e58) this.slotE;
        CopyOnWriteArraySet controllers = binder.c;
        a38 holder = binder.b;
        h28 controllerInfo = (h28) this.slotB;
        controllers.remove(controllerInfo);
        boolean sent = false;
        boolean executed = false;
        try {
            if (!controller.i()) {
                x48 remoteImpl = (x48) controllerInfo.e;
                IBinder binderObj = remoteImpl.a.asBinder();
                // A controller that holder already knows is only logged as a repeat; it still goes
                // through holder.b.
                if (holder.W(controllerInfo)) {
                    n7g.f("MediaSessionStub", "Controller " + controllerInfo + " has sent connection request multiple times");
                }
                holder.b(binderObj, controllerInfo, complete.a, complete.b);
                h71 connectedControllerState = holder.O(controllerInfo);
                // A null state means holder did not register the controller. Nothing is sent, and
                // D reaches sok.a at the end.
                if (connectedControllerState == null) {
                    n7g.f("MediaSessionStub", "Ignoring connection request from unknown controller info");
                } else {
                    controller.t();
                    dt9 sessionPkt = controller.t;
                    zs9 playerState = controller.s;
                    controller.t();
                    os9 playResources = complete.b;
                    // The player state passes through binder.v4 and then u4. For a known
                    // controller, the result's timeline and F are also stored on its u73 entry.
                    zs9 filteredState = binder.v4(playerState);
                    filteredState = binder.u4(filteredState);
                    if (holder.W(controllerInfo)) {
                        dod timeline = filteredState.j;
                        azd azdInfo = filteredState.F;
                        holder.u0();
                        u73 trackState = (u73) ((xx) holder.c).get(controllerInfo);
                        if (trackState != null) {
                            trackState.h = timeline;
                            trackState.i = azdInfo;
                        }
                    }
                    MediaSession.Token frameworkSession = ((q28) controller.h.p.b).c.b;
                    controller.t();
                    il6 commands = complete.c;
                    // Commands, folders and session extras each come from the result when set, and
                    // otherwise from the controller's y, z and A.
                    if (commands == null) {
                        controller.t();
                        commands = controller.y;
                    }
                    il6 folders = complete.d;
                    if (folders == null) {
                        controller.t();
                        folders = controller.z;
                    }
                    controller.t();
                    nsa localConfig = controller.r;
                    swb newAllowedCommands = complete.a;
                    os9 currentPlayResources = sessionPkt.c0();
                    Bundle activityExtras = controller.j.a.d;
                    Bundle contextBundle = new Bundle(activityExtras);
                    Bundle sessionExtras = complete.e;
                    if (sessionExtras == null) {
                        controller.t();
                        sessionExtras = controller.A;
                    }
                    z73 connectionData = new z73(binder, commands, folders, localConfig, newAllowedCommands, playResources, currentPlayResources, contextBundle, sessionExtras, filteredState, frameworkSession);
                    // i() is checked a second time right before sending. If it is now true,
                    // nothing is sent and D goes to sok.a.
                    if (!controller.i()) {
                        try {
                            // A RemoteException from the send leaves sent false. That routes D to
                            // sok.a below, and nothing is rethrown.
                            int connectionSeq = connectedControllerState.d();
                            Bundle connectionBundle = connectionData.a(controllerInfo.c);
                            ((rg6) onCompleteListener).a(connectionSeq, connectionBundle);
                            sent = true;
                        } catch (RemoteException err) {
                        }
                        if (sent) {
                            if (!(controller.x && j38.j(controllerInfo))) {
                                controller.e.getClass();
                            }
                            executed = true;
                        }
                    }
                }
            }
        } catch (Throwable error) {
            if (!sent) {
                sok.a(onCompleteListener);
            }
            throw error;
        }
        if (!executed) {
            sok.a(onCompleteListener);
        }
    }

    @Override
    public void drawChip(Canvas canvas, RectF bounds, float rx, float ry, float borderWidth, int borderColor, boolean error) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    /**
     * Both branches do the same lookup. They find the message view for C's id, and when it is a
     * MessageCell or MessageFragment with a button for this reaction, they aim at that button's
     * centre within its reactions layout; otherwise the menu opens at 0, 0. Example: a layout at x
     * 10 and a button at x 30 that is 40 wide gives posX 10 + 30 + 20 = 60. The branches differ
     * only in E's type: kind 13 dismisses a ProviderInfo, other kinds a PopupController.
     */
    @Override
    public void attachViewport(View viewport, VisibleReaction reaction, boolean clicked, boolean isParticipant) {
        if (this.kind == 13) {
            ChatFragment3 fragment = (ChatFragment3) this.slotB;
            MessageObject msgObj = (MessageObject) this.slotC;
            Drawables viewBinder = fragment.findMessageView(msgObj.getId(), true);
            float posX = 0.0f;
            float posY = 0.0f;
            if (viewBinder instanceof MessageCell) {
                ReactionsLayout messenger = ((MessageCell) viewBinder).reactionsLayout;
                ReactionButton entity = messenger.findButton(reaction);
                if (entity != null) {
                    posX = messenger.x + entity.x + (entity.width / 2.0f);
                    posY = messenger.y + entity.y + (entity.height / 2.0f);
                }
            } else if (viewBinder instanceof MessageFragment) {
                ReactionsLayout messenger = ((MessageFragment) viewBinder).reactionsLayout;
                ReactionButton entity = messenger.findButton(reaction);
                if (entity != null) {
                    posX = messenger.x + entity.x + (entity.width / 2.0f);
                    posY = messenger.y + entity.y + (entity.height / 2.0f);
                }
            }
            // Icons are requested when the reaction is highlighted or the call came from a click.
            boolean needIcons = (reaction != null && reaction.highlighted) || clicked;
            fragment.showReactionsMenu(viewBinder, msgObj, (MenuDelegateHolder) this.slotD, viewport, posX, posY, reaction, false, needIcons, isParticipant, false);
            ((ProviderInfo) this.slotE).dismiss(false);
        } else {
            ChatFragment3 fragment = (ChatFragment3) this.slotB;
            MessageObject msgObj = (MessageObject) this.slotC;
            Drawables viewBinder = fragment.findMessageView(msgObj.getId(), true);
            float posX = 0.0f;
            float posY = 0.0f;
            if (viewBinder instanceof MessageCell) {
                ReactionsLayout messenger = ((MessageCell) viewBinder).reactionsLayout;
                ReactionButton entity = messenger.findButton(reaction);
                if (entity != null) {
                    posX = messenger.x + entity.x + (entity.width / 2.0f);
                    posY = messenger.y + entity.y + (entity.height / 2.0f);
                }
            } else if (viewBinder instanceof MessageFragment) {
                ReactionsLayout messenger = ((MessageFragment) viewBinder).reactionsLayout;
                ReactionButton entity = messenger.findButton(reaction);
                if (entity != null) {
                    posX = messenger.x + entity.x + (entity.width / 2.0f);
                    posY = messenger.y + entity.y + (entity.height / 2.0f);
                }
            }
            boolean needIcons = (reaction != null && reaction.highlighted) || clicked;
            fragment.showReactionsMenu(viewBinder, msgObj, (MenuDelegateHolder) this.slotD, viewport, posX, posY, reaction, false, needIcons, isParticipant, false);
            ((PopupController) this.slotE).dismiss(false);
        }
    }

    /**
     * Kind 11 gets new ArrayLists with the same elements for B and C, so list changes on either
     * copy stay separate; the D and E strings are shared. Every other kind defers to
     * super.clone().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        if (this.kind != 11) {
            return super.clone();
        }
        ConnectionState clone = new ConnectionState((byte) 11);
        clone.slotB = new ArrayList((ArrayList) this.slotB);
        clone.slotC = new ArrayList((ArrayList) this.slotC);
        clone.slotD = (String) this.slotD;
        clone.slotE = (String) this.slotE;
        return clone;
    }
}
