/*
 * Holds several unrelated behaviours in one object: three untyped slots (first, second, third)
 * plus a tag byte chosen by each constructor. Each method casts the slots to the types its own
 * constructor stored, so calling a method on a holder built for a different tag throws
 * ClassCastException. Only accept, zza_8 and toString branch on the tag; the other methods assume
 * the matching constructor was used. The behaviours include a linked entry chain printed by
 * toString, an upload-result handler, a keyed instance registry, cached track-output wrappers, key
 * builders that check parameters against key material, and failure reporting over a remote
 * callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The object can be passed as any of these callback types, but only the methods that match the tag
 * it was built with will work.
 */
public final class TaggedHolder2
  implements
    wkd,
    OnCompleteListener,
    vwf,
    vqf,
    yza,
    wa8,
    gb8,
    jb8,
    noh,
    qah,
    qx8,
    uhj,
    boh
{

  /**
   * Set once by the constructor and never changed; accept, zza_8 and toString switch on it.
   */
  public final byte tag;
  /**
   * The meaning of these slots depends on the tag; the constructors show which object each tag
   * puts in which slot.
   */
  public Object first;
  public Object second;
  public Object third;

  public TaggedHolder2(byte tag) {
    this.tag = tag;
  }

  /**
   * Behaves like the one-argument constructor but sets all three slots to null explicitly; the
   * boolean is ignored.
   */
  public TaggedHolder2(byte tag, boolean unused) {
    this.tag = tag;
    this.first = null;
    this.second = null;
    this.third = null;
  }

  // Starts an empty entry chain for toString(); the node type depends on the tag.
  public TaggedHolder2(String name, byte tag) {
    this.tag = tag;
    // second and third start as the same empty node: second stays the head that toString walks
    // from, and third is the tail that appendNode extends. Tag 9 uses b9f nodes, 19 uses puh and
    // every other tag uses g78; toString prints the chain only for tags 7, 9 and 19.
    switch (tag) {
      case 9:
        this.third = this.second = new b9f((byte) 8);
        this.first = name;
        return;
      case 19:
        this.third = this.second = new puh((byte) 10, false);
        this.first = name;
        return;
      default:
        this.third = this.second = new g78();
        this.first = name;
        return;
    }
  }

  /**
   * Tag 1: first wraps the given executor in a v2c that runOnExecutor forwards to, second is a
   * Handler bound to the main looper, and third is a dd6 built around this holder.
   */
  public TaggedHolder2(ExecutorService realExecutor) {
    this.tag = 1;
    this.second =
        new Handler(Looper.getMainLooper());
    this.third =
        new dd6(this, (byte) 1);
    this.first = new v2c(realExecutor);
  }

  public TaggedHolder2(Object first, Object second, Object third, byte tag) {
    this.tag = tag;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Tag 5: configureCaptionTracks reads formats from the list in first by index and fills second,
   * an array of the same length. An empty list gives an empty array, so that method then does
   * nothing.
   */
  public TaggedHolder2(List delegate) {
    this.tag = 5;
    this.first = delegate;
    this.second = new tsf[delegate.size()];
    this.third = new u6e(new m0g(this, (byte) 1));
  }

  public TaggedHolder2(qnf source, bof parent) {
    this.tag = 28;
    this.first = source;
    this.second = parent;
    yml builder = new yml();
    this.third = new apf(builder);
  }

  /**
   * Tag 8: the counter starts at the low 16 bits of a random long times 10000, somewhere from 0 to
   * 655,350,000 in steps of 10000; for example, low bits 0x0003 give 30000.
   */
  public TaggedHolder2(e0b tabManager) {
    this.tag = 8;
    this.third = tabManager;
    long randomBits = do1.b.nextLong();
    this.second = new AtomicLong((randomBits & 0xFFFFL) * 10000L);
  }

  /**
   * The arguments come in the order third, first, second, unlike the four-argument constructor
   * above.
   */
  public TaggedHolder2(Object third, Object first, Object second, boolean unused, byte tag) {
    this.tag = tag;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Tag 4: first is the vqf that k, zzD and l delegate to, second is passed into every k3g
   * wrapper, and third caches those wrappers by source id.
   */
  public TaggedHolder2(vqf delegate, h3g tracker) {
    this.tag = 4;
    this.first = delegate;
    this.second = tracker;
    this.third = new SparseArray();
  }

  /**
   * Tag 17: loadAd and isReady use the owner in first and the id in second; third stays null until
   * a response is stored.
   */
  public TaggedHolder2(big owner, String nativeVideoAdId) {
    this.tag = 17;
    this.first = owner;
    this.second = nativeVideoAdId;
  }

  public TaggedHolder2(ovg callback) {
    this.tag = 10;
    this.first = callback;
  }

  /**
   * The listener goes into first, context into second and adInfo into third; the fourth argument
   * is ignored.
   */
  public TaggedHolder2(Context context, yme adInfo, djg listener, qug unused) {
    this.tag = 16;
    this.second = context;
    this.third = adInfo;
    this.first = listener;
  }

  public TaggedHolder2(npf delegate, kjh unconfigured, h4h unused) {
    this.tag = 18;
    this.first = delegate;
    this.second = unconfigured;
  }

  /**
   * Tag 0: each getClass call throws NullPointerException on a null argument before anything is
   * stored, so resolveInstance can rely on all three slots being set.
   */
  public TaggedHolder2(fre delegate, dre context, ei4 additionalExtras) {
    this.tag = 0;
    delegate.getClass();
    context.getClass();
    additionalExtras.getClass();
    this.first = delegate;
    this.second = context;
    this.third = additionalExtras;
  }

  /**
   * Links a new b9f node after the current tail and makes it the new tail, so entries print in the
   * order they were added. Only tag 9 chains are built from b9f nodes. The value comes first and
   * the name second in the parameter list.
   */
  public final void appendNode(Object value, String name) {
    b9f freshNode = new b9f((byte) 8);
    b9f tail = (b9f) this.third;
    tail.d = freshNode;
    this.third = freshNode;
    freshNode.c = value;
    freshNode.b = name;
  }

  public final void runOnExecutor(Runnable task) {
    ((v2c) this.first).execute(task);
  }

  /**
   * Removes the entry keyed by the id in second while holding a lock on first's map a. It then
   * cancels the future in third with cancel(false), outside that lock, so a run already in
   * progress is not interrupted.
   */
  @Override
  public final void onComplete(Task task) {
    iib owner = (iib) this.first;
    eic specKey = owner.a;

    synchronized (specKey) {
      String sessionId = (String) this.second;
      specKey.remove(sessionId);
    }

    ((ScheduledFuture) this.third).cancel(false);
  }

  /**
   * Handles the result of uploading a batch: first is the app id, second holds the batch id and
   * third the component context. Status 200 or 204 with no exception counts as success; any other
   * status, or any exception, sends the batch id to i0 for a later retry.
   */
  @Override
  public final void a(
      String url,
      int responseCode,
      IOException exception,
      byte[] body,
      Map unused
  ) {
    axk batchId = (axk) this.second;
    long batchIdValue = batchId.a;

    swk componentContext = (swk) this.third;
    swk componentContextAgain = componentContext;
    String appId = (String) this.first;

    componentContextAgain
        .c()
        .T();
    componentContextAgain.m0();

    // The finally block clears b0 and calls O on every path, including the early returns.
    try {
      // A null body becomes an empty array so the log snippet can still be built; for example,
      // status 500 with no body logs an empty snippet.
      if (body == null) {
        body = new byte[0];
      }

      boolean shouldRetryLater;
      if (responseCode != 200
          && responseCode != 204) {
        shouldRetryLater = true;
      } else {
        shouldRetryLater = false;
      }

      // An exception takes the retry path even when the status is 200.
      if (shouldRetryLater || exception != null) {
        String responseString = new String(body, StandardCharsets.UTF_8);
        // At most the first 32 characters of the body are logged; the snippet is used only when
        // there is no exception.
        String snippet =
            responseString.substring(
                0,
                Math.min(32, responseString.length())
            );

        componentContextAgain
            .b()
            .w
            .d(
                "Network upload failed. Will retry later. appId, status, error",
                appId,
                responseCode,
                exception == null ? snippet : exception
            );

        xdg scheduler = componentContextAgain.c;
        swk.U(scheduler);
        scheduler.i0(batchIdValue);
        componentContextAgain.N();
        return;
      }

      // Both branches give responseCode, so reportedStatus is 200 or 204 at this point.
      int reportedStatus = responseCode == 204 ? 204 : responseCode;

      xdg scheduler = componentContextAgain.c;
      swk.U(scheduler);
      scheduler.d0(batchIdValue);

      componentContextAgain
          .b()
          .N
          .c(appId, reportedStatus, "Successfully uploaded batch from upload queue. appId, status");

      bkj queueScheduler = componentContextAgain.b;
      swk.U(queueScheduler);

      // If a0 holds on the queue scheduler and c0 holds for this app, t is called for the app and
      // N is skipped; otherwise N runs.
      if (queueScheduler.a0()) {
        scheduler = componentContextAgain.c;
        swk.U(scheduler);

        if (scheduler.c0(appId)) {
          componentContextAgain.t(appId);
          return;
        }
      }

      componentContextAgain.N();
    } finally {
      componentContextAgain.b0 = false;
      componentContextAgain.O();
    }
  }

  @Override
  public final void accept(Object ctx, Object taskCompletionSource) {
    // Tag 6 writes the address and callback into a parcel sent with code 13, after the n0 == 2
    // check, and then records the completion source. Every other tag writes the cookie in second
    // and an i7k built from first and third, sends them with code 28, and never touches the
    // completion source.
    switch (this.tag) {
      case 6: {
        nyg outer = (nyg) this.first;
        String address = (String) this.second;
        j77 callback = (j77) this.third;
        eil connectionHolder = (eil) ctx;
        TaskCompletionSource completion = (TaskCompletionSource) taskCompletionSource;

        vqk.k(
            "Not connected to device",
            outer.n0 == 2
        );

        qwf service = (qwf) connectionHolder.p();
        Parcel out = service.n1();
        out.writeString(address);
        t4h.c(out, callback);
        service.u4(out, 13);

        // Z guards W. If a completion source is already pending when a new request is sent,
        // j(2477) is called before W is replaced.
        synchronized (outer.Z) {
          if (outer.W != null) {
            outer.j(2477);
          }
          outer.W = completion;
        }
        return;
      }
      default: {
        uck connectionHolder = (uck) ctx;
        TaskCompletionSource completion =
            (TaskCompletionSource) taskCompletionSource;
        fgf out = (pck) connectionHolder.p();
        i7k request =
            new i7k(
                (fak) this.first,
                (ce7) this.third
            );

        String cookie = (String) this.second;
        Parcel parcel = out.n1();
        parcel.writeString(cookie);
        xtg.c(parcel, request);
        out.V3(parcel, 28);
      }
    }
  }

  /**
   * Synchronized with getCreativeId, getResponseId and isReady. Clearing third first makes those
   * getters return null until a new response is stored there.
   */
  public final synchronized void loadAd(njk adRequest, int adProtosVersion) {
    this.third = null;
    mai state = new mai(adProtosVersion);
    whh callback = new whh(this, (byte) 8);

    ((big) this.first)
        .O(
            adRequest,
            (String) this.second,
            state,
            callback
        );
  }

  /**
   * Returns the instance cached under key in first's registry when it matches the descriptor's
   * type; otherwise it asks second to create one, caches it and returns it.
   */
  public final are resolveInstance(ow2 descriptor, String key) {
    dre repository = (dre) this.second;

    fre holder = (fre) this.first;
    holder.getClass();

    Map<String, are> registry = (Map) holder.a;
    are existing = (are) ((LinkedHashMap) registry).get(key);

    Class<?> type = descriptor.a;
    type.getClass();

    Map classIds = ow2.b;
    classIds.getClass();

    Integer typeIndex = (Integer) ((Map) classIds).get(type);

    // Types listed in ow2.b are checked by their index through cee.g. Other types go through
    // isInstance, after primitive types are mapped through jya.a and zgk.a. A key with no cached
    // value gives null, which fails isInstance and leads to creation.
    boolean exists = typeIndex != null
        ? cee.g(typeIndex.intValue(), existing)
        : (type.isPrimitive()
            ? zgk.a(jya.a(type))
            : type).isInstance(existing);

    if (exists) {
      // Only a reused instance, never a newly created one, is passed to xhk.a, and only when
      // second is an hnb whose d is non-null.
      if (repository instanceof hnb dep) {
        existing.getClass();

        i87 parent = dep.d;

        if (parent != null) {
          jt readiness = (jt) dep.e;
          readiness.getClass();
          xhk.a(existing, readiness, parent);
        }
      }

      existing.getClass();
      return existing;
    }

    // Copies the extras in third into a fw8 and adds the key under soh.d, so the factory receives
    // the key it is creating for.
    ei4 creationParams = new fw8((ei4) this.third);

    soh token = soh.d;
    ((LinkedHashMap) creationParams.a).put(token, key);

    are created;
    try {
      created = repository.P1(descriptor, creationParams);
    } catch (Error ignored) {
      // Retry with the empty extras when creation fails with an Error.
      created = repository.P1(descriptor, sk3.b);
    }
    created.getClass();

    // put replaces whatever was stored under key, and a() is called on the replaced instance. A
    // replacement happens only when the cached instance failed the type check.
    are previous = (are) ((LinkedHashMap) registry).put(key, created);
    if (previous != null) {
      previous.a();
    }
    return created;
  }

  /**
   * Whether a failed load is reported depends on flag Z3 read from qmg.d. With the flag off,
   * failure takes the same path as success: the ad info is passed to l().e when both are non-null,
   * and callback.e is called.
   */
  @Override
  public final void o(
      String description,
      int errorCode,
      String failingUrl,
      boolean success
  ) {
    bvh owner = (bvh) this.first;
    i9h videoView = (i9h) this.second;
    qig callback = (qig) this.third;

    owner.getClass();
    pji loaded = owner.a;
    elg phenotypeFlag = qlg.Z3;
    qmg flagVault = qmg.d;
    Object flagValue =
        flagVault
            .c
            .a(phenotypeFlag);
    boolean enabled = ((Boolean) flagValue).booleanValue();

    y0j adInfo;
    if (enabled) {
      if (success) {
        adInfo = loaded.a;
        if (adInfo != null
            && videoView.l() != null) {
          videoView.l().e(adInfo);
        }
        callback.e();
        return;
      }

      // The failure is reported to callback.d as a c8i with code 1 and a message giving the error
      // code, description and failing URL.
      StringBuilder b = new StringBuilder();
      b.append("Native Video WebView failed to load. Error code: ")
          .append(errorCode)
          .append(", Description: ")
          .append(description)
          .append(", Failing URL: ")
          .append(failingUrl);

      c8i loadError = new c8i(1, b.toString());
      callback.d(loadError);
      return;
    }

    adInfo = loaded.a;
    if (adInfo != null
        && videoView.l() != null) {
      videoView.l().e(adInfo);
    }
    callback.e();
  }

  @Override
  public final void E0(svf request) {
    // The cast accepts only i2g requests; the request is passed with first and this holder to
    // dp7.y, using field c of the npf in third.
    i2g typedRequest = (i2g) request;
    npf adHolder = (npf) this.third;

    dp7.y(
        (dp7) adHolder.c,
        typedRequest,
        (taj) this.first,
        this
    );
  }

  @Override
  public final void j(gyg loggedEvent) {
    p0i bus = (p0i) this.first;
    // Forwards the event together with the two strings in second and third.
    bus.c(
        loggedEvent,
        (String) this.second,
        (String) this.third
    );
  }

  @Override
  public final tsf k(int sourceId, int trackId) {
    SparseArray outputs = (SparseArray) this.third;
    vqf encoderQueue = (vqf) this.first;

    // Tracks other than type 3 go straight to the delegate on every call and are not cached.
    if (trackId != 3) {
      return encoderQueue.k(sourceId, trackId);
    }

    // Type 3 outputs are wrapped once per id and cached.
    k3g existing = (k3g) outputs.get(sourceId);
    if (existing != null) {
      return existing;
    }

    tsf createdOutput = encoderQueue.k(sourceId, 3);
    h3g handle = (h3g) this.second;
    k3g cachedOutput = new k3g(createdOutput, handle);
    // Later calls with the same source id return this wrapper. For example, k(5,3) called twice
    // creates one k3g, while k(5,1) calls the delegate every time.
    outputs.put(sourceId, cachedOutput);
    return cachedOutput;
  }

  @Override
  public final void zza(String loggerMessage) {
    ((npf) this.second).zza(loggerMessage);
  }

  @Override
  public final void zzD() {
    ((vqf) this.first).zzD();
  }

  @Override
  public final void l(isf seekMap) {
    ((vqf) this.first).l(seekMap);
  }

  /**
   * Logs the failure and calls zzg(0) on the remote callback; a RemoteException is logged and not
   * rethrown.
   */
  public final void notifyAdFailedToLoad() {
    ovg callback = (ovg) this.first;

    vqk.e("#008 Must be called on the main UI thread.");
    z0i.f("Adapter called onAdFailedToLoad with error 0.");

    try {
      callback.zzg(0);
    } catch (RemoteException re) {
      z0i.m("#007 Could not call remote method.", re);
    }
  }

  /**
   * Builds a log line from the error's code, message and domain, then passes err.b() to G0; a
   * RemoteException is only logged.
   */
  public final void notifyAdFailedWithError(nb err) {
    ovg callback = (ovg) this.first;
    vqk.e("#008 Must be called on the main UI thread.");

    int code = err.a;
    String desc = err.b;
    String domain = err.c;

    StringBuilder b = new StringBuilder("Adapter called onAdFailedToLoad with error. ErrorCode: ");
    b.append(code)
        .append(". ErrorMessage: ")
        .append(desc)
        .append(". ErrorDomain: ")
        .append(domain);
    z0i.f(b.toString());

    try {
      callback.G0(err.b());
    } catch (RemoteException re) {
      z0i.m("#007 Could not call remote method.", re);
    }
  }

  @Override
  public final String toString() {
    byte flavor = this.tag;
    // Every tag except 7, 9 and 19 falls back to Object.toString.
    String out = super.toString();
    int pos = 0;

    switch (flavor) {
      case 7: {
        StringBuilder b = new StringBuilder(32);
        b.append((String) this.first)
            .append('{');

        // The walk starts at the empty head node in second and advances before reading, so the
        // head's own value is never printed; a chain with no entries prints as name{}.
        g78 cursor = (g78) this.second;
        while (true) {
          cursor =
              (g78) cursor.b;
          if (cursor == null) {
            b.append('}');
            out = b.toString();
            break;
          }

          Object entryValue = cursor.a;
          // pos only decides whether a ", " separator goes before the entry.
          b.append(pos == 0 ? "" : ", ");
          pos++;

          if (entryValue != null
              && entryValue.getClass().isArray()) {
            Object[] wrapped = new Object[]{entryValue};
            String deep = Arrays.deepToString(wrapped);
            b.append(deep, 1, deep.length() - 1);
          } else {
            b.append(entryValue);
          }
        }
        break;
      }
      case 9: {
        StringBuilder b = new StringBuilder(32);
        b.append((String) this.first)
            .append('{');

        // Tag 9 starts at the node after the head and prints name=value when a node has a name;
        // entries ("a", 1) and (null, 2) under name x give x{a=1, 2}.
        b9f cursor =
            (b9f)
                ((b9f) this.second)
                    .d;

        while (cursor != null) {
          Object entryValue = cursor.c;
          b.append(pos == 0 ? "" : ", ");
          pos++;

          String entryName = (String) cursor.b;
          if (entryName != null) {
            b.append(entryName)
                .append('=');
          }

          if (entryValue != null
              && entryValue.getClass().isArray()) {
            Object[] wrapped = new Object[]{entryValue};
            String deep = Arrays.deepToString(wrapped);
            b.append(deep, 1, deep.length() - 1);
          } else {
            b.append(entryValue);
          }

          cursor =
              (b9f) cursor.d;
        }

        b.append('}');
        out = b.toString();
        break;
      }
      case 19: {
        StringBuilder b = new StringBuilder(32);
        b.append((String) this.first)
            .append('{');

        // Tag 19 walks puh nodes through field c and prints field b, in the same format as tag 7.
        puh cursor = (puh) this.second;
        while (true) {
          cursor =
              (puh) cursor.c;
          if (cursor == null) {
            b.append('}');
            out = b.toString();
            break;
          }

          Object entryValue = cursor.b;
          b.append(pos == 0 ? "" : ", ");
          pos++;

          if (entryValue != null
              && entryValue.getClass().isArray()) {
            Object[] wrapped = new Object[]{entryValue};
            String deep = Arrays.deepToString(wrapped);
            b.append(deep, 1, deep.length() - 1);
          } else {
            b.append(entryValue);
          }
        }
        break;
      }
      default:
        break;
    }

    return out;
  }

  /**
   * Returns field a of the response in third, or null before a response is stored or after loadAd
   * clears it.
   */
  public final synchronized String getCreativeId() {
    wjh response = (wjh) this.third;
    if (response != null) {
      return response.a;
    }
    return null;
  }

  /**
   * Reads the same field a of the response in third as getCreativeId does.
   */
  public final synchronized String getResponseId() {
    wjh response = (wjh) this.third;
    if (response != null) {
      return response.a;
    }
    return null;
  }

  /**
   * Takes the same steps as notifyAdFailedWithError: it logs code, message and domain, then calls
   * G0.
   */
  public final void notifyAdFailedWithErrorAgain(nb err) {
    ovg callback = (ovg) this.first;
    vqk.e("#008 Must be called on the main UI thread.");

    int code = err.a;
    String desc = err.b;
    String domain = err.c;

    StringBuilder b = new StringBuilder("Adapter called onAdFailedToLoad with error. ErrorCode: ");
    b.append(code)
        .append(". ErrorMessage: ")
        .append(desc)
        .append(". ErrorDomain: ")
        .append(domain);
    z0i.f(b.toString());

    try {
      callback.G0(err.b());
    } catch (RemoteException re) {
      z0i.m("#007 Could not call remote method.", re);
    }
  }

  /**
   * Takes the same steps as notifyAdFailedWithError.
   */
  public final void reportAdFailedWithError(nb err) {
    ovg callback = (ovg) this.first;
    vqk.e("#008 Must be called on the main UI thread.");

    int code = err.a;
    String desc = err.b;
    String domain = err.c;

    StringBuilder b = new StringBuilder("Adapter called onAdFailedToLoad with error. ErrorCode: ");
    b.append(code)
        .append(". ErrorMessage: ")
        .append(desc)
        .append(". ErrorDomain: ")
        .append(domain);
    z0i.f(b.toString());

    try {
      callback.G0(err.b());
    } catch (RemoteException re) {
      z0i.m("#007 Could not call remote method.", re);
    }
  }

  /**
   * Checks run in order: parameters and key material must be present, the key size in the
   * parameters must equal the length of the key material, and an id must be given exactly when
   * parameters.a() requires one. Each failed check calls ibf.p and returns null.
   */
  public final t5j buildAesGcmSivKey() {
    v5j parameters = (v5j) this.first;
    if (parameters == null) {
      ibf.p(
          "Cannot build without parameters and/or key material");
      return null;
    }

    eee keyMaterial = (eee) this.second;
    if (keyMaterial == null) {
      ibf.p(
          "Cannot build without parameters and/or key material");
      return null;
    }

    int paramKeySize = parameters.a;
    int materialKeySize = ((hhj) keyMaterial.b).a.length;

    // For example, parameters for a 32-byte key with 16 bytes of key material stop here.
    if (paramKeySize != materialKeySize) {
      ibf.p("Key size mismatch");
      return null;
    }

    if (parameters.a() && (Integer) this.third == null) {
      ibf.p(
          "Cannot create key without ID requirement with parameters with ID requirement");
      return null;
    }

    if (!parameters.a()
        && (Integer) this.third != null) {
      ibf.p(
          "Cannot create key with ID requirement with parameters without ID requirement");
      return null;
    }

    e0h variant = ((v5j) this.first).b;
    hhj outputPrefix;

    // Variant n uses the fixed prefix y9j.a, h derives it with y9j.a(id) and f with y9j.b(id); any
    // other variant calls uu0.k and returns null.
    if (variant == e0h.n) {
      outputPrefix = y9j.a;
    } else if (variant == e0h.h) {
      outputPrefix =
          y9j.a((Integer) this.third);
    } else if (variant == e0h.f) {
      outputPrefix =
          y9j.b((Integer) this.third);
    } else {
      uu0.k(
          "Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(variant)));
      return null;
    }

    return new t5j(
        (v5j) this.first,
        (eee) this.second,
        outputPrefix,
        (Integer) this.third);
  }

  /**
   * Runs the same checks in the same order as buildAesGcmSivKey, then chooses the output prefix
   * from the HMAC variant.
   */
  public final obj buildHmacKey() {
    sbj parameters = (sbj) this.first;
    if (parameters == null) {
      ibf.p(
          "Cannot build without parameters and/or key material");
      return null;
    }

    eee keyMaterial = (eee) this.second;
    if (keyMaterial == null) {
      ibf.p(
          "Cannot build without parameters and/or key material");
      return null;
    }

    int paramKeySize = parameters.a;
    int materialKeySize = ((hhj) keyMaterial.b).a.length;
    if (paramKeySize != materialKeySize) {
      ibf.p("Key size mismatch");
      return null;
    }

    if (parameters.a() && (Integer) this.third == null) {
      ibf.p(
          "Cannot create key without ID requirement with parameters with ID requirement");
      return null;
    }

    if (!parameters.a()
        && (Integer) this.third != null) {
      ibf.p(
          "Cannot create key with ID requirement with parameters without ID requirement");
      return null;
    }

    rbj variant = ((sbj) this.first).c;
    hhj outputPrefix;

    // Variant e uses the fixed prefix y9j.a, d and c both use y9j.a(id), and b uses y9j.b(id).
    if (variant == rbj.e) {
      outputPrefix = y9j.a;
    } else if (variant == rbj.d
        || variant == rbj.c) {
      outputPrefix =
          y9j.a((Integer) this.third);
    } else if (variant == rbj.b) {
      outputPrefix =
          y9j.b((Integer) this.third);
    } else {
      uu0.k(
          "Unknown HmacParameters.Variant: ".concat(String.valueOf(variant)));
      return null;
    }

    return new obj(
        (sbj) this.first,
        (eee) this.second,
        outputPrefix,
        (Integer) this.third);
  }

  /**
   * For each format in first, gets a type 3 output from trackOutput under id reader.d, sets a
   * format built from that entry, and stores the output at the same index in second.
   */
  public final void configureCaptionTracks(vqf trackOutput, obe reader) {
    tsf[] captionOutputs = (tsf[]) this.second;

    for (int i = 0; i < captionOutputs.length; i++) {
      // c and then d are called on the reader on every pass, before reader.d is read.
      reader.c();
      reader.d();

      tsf captionOutput =
          trackOutput.k(
              reader.d,
              3);

      apf format = (apf) ((List<apf>) this.first).get(i);
      String sampleMime = format.m;

      // Only the CEA-608 and CEA-708 MIME types pass; the result and the message go to lrh.d.
      boolean supported =
          "application/cea-608".equals(sampleMime)
              || "application/cea-708".equals(sampleMime);

      lrh.d(
          "Invalid closed caption MIME type provided: "
              .concat(String.valueOf(sampleMime)),
          supported);

      String language = format.a;
      // When the entry has no language, reader.d() is called again and reader.e is used instead.
      if (language == null) {
        reader.d();
        language = reader.e;
      }

      yml builder = new yml();
      builder.a = language;
      builder.b(sampleMime);

      // The output format copies these four fields from the entry unchanged, alongside the
      // language and MIME type.
      builder.e = format.e;
      builder.d = format.d;
      builder.F = format.G;
      builder.o = format.p;

      apf outputFormat = new apf(builder);
      captionOutput.c(outputFormat);

      captionOutputs[i] = captionOutput;
    }
  }

  /**
   * True only when first's h is set and its flag a is true; a null h gives false.
   */
  public final synchronized boolean isReady() {
    big holder = (big) this.first;
    az3 state = (az3) holder.h;
    return state != null && state.a;
  }

  public final bli buildAdRequestInfo() {
    // Takes the request, ad unit and extras from second's zzg() and the version from o0h built on
    // the settings in first; settings.h completes the bli.
    pji requestConfig = ((kjh) this.second).zzg();
    njk adRequest = requestConfig.d;
    String adUnit = requestConfig.f;
    skl extras = requestConfig.j;
    npf holder = (npf) this.first;
    yki settings = (yki) holder.d;
    int version = new o0h(settings.a).a().j;
    return new bli(adRequest, adUnit, version, settings.h, extras);
  }

  @Override
  public final void zza_8(Object request) {
    // Tag 12 passes first, second and third to the request's c. Every other tag treats the request
    // as a gcl and calls d with 0, field b of the puh in first, and the other two slots.
    switch (this.tag) {
      case 12: {
        zjh consentRequest = (zjh) request;
        consentRequest.c(
            (r0h) this.first,
            (String) this.second,
            (String) this.third
        );
        return;
      }
      default: {
        gcl sink = (gcl) request;
        mbl adUnitConfig =
            (mbl) ((puh) this.first).b;
        z9l trackOutput = (z9l) this.second;
        cw8 listenerElements = (cw8) this.third;

        int eventId = 0;
        sink.d(
            eventId,
            adUnitConfig,
            trackOutput,
            listenerElements
        );
      }
    }
  }
}
