/*
 * A single class implements many callback interfaces and forwards each call to one stored delegate
 * object. The delegate's type depends on which constructor built the instance and on the byte tag
 * in type. Each method casts delegate to the one type it expects, so calling a method on an
 * instance built for another purpose fails with a ClassCastException. The methods cover unrelated
 * jobs: logging through a java.util.logging Logger, X25519 key generation and agreement through a
 * JCA Provider, touch gesture detection, media caller checks, typed Bundle writes, QR matrix
 * decoding and several UI forwarders. getInstance lazily creates one process-wide instance and
 * returns that same object on every later call.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.collection.LongSparseArray;

import com.google.android.ads.mediationtestsuite.activities.NetworkDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.KeyAgreement;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public class TypedDelegate2 implements UiCallback, StateCallback, ValueSupplier, ValueCallback4, QueryCallback, PickerListener, ValueObserver, AttachDelegate, SliderDelegate, ActionCallback, KeyAgreementCallback, PointerListener, ParticipantsCallback {
    public static volatile TypedDelegate2 defaultInstance;
    /**
     * Created lazily by getInstance while holding instanceLock. It is volatile so that a reference
     * written inside the lock is visible to other threads, although getInstance itself reads it
     * only inside the lock.
     */
    public static volatile TypedDelegate2 instance;
    /**
     * Guards the check and creation in getInstance, so two threads making the first call at the
     * same time still build only one object.
     */
    public static final Object instanceLock = new Object();
    // DER prefix of a PKCS#8-encoded X25519 private key
    public static final byte[] pkcs8PrivateKeyPrefix = {23, 127, 80, 69, 112, 125, 77, 68, 86, 10, 123, 99, 87, 20, 63, 2};
    // DER prefix of an X.509-encoded X25519 public key
    public static final byte[] x509PublicKeyPrefix = {48, 42, 48, 5, 6, 3, 43, 101, 110, 3, 33, 0};
    /**
     * Set by every constructor. The byte constructor uses it to choose a delegate.
     * hideKeyboardIfNeeded, onAttachButtonPressed and runOnMain handle value 9 differently from
     * all other values.
     */
    public final byte type;
    /**
     * The object that each method casts and forwards to; its runtime type must match what the
     * called method expects. It stays null after the (byte, boolean) constructor until someone
     * assigns it, as getInstance does.
     */
    public Object delegate;

    /**
     * Chooses a delegate from the tag. Tag 3 gets f6 on API 26 and later and e6 before that. Tag
     * 16 gets a MultiCallbackAdapter, tag 25 an empty Bundle, and tag 28 a Logger named after h19.
     * Any other value gets a CopyOnWriteArrayList.
     */
    public TypedDelegate2(byte b) {
        this.type = b;
        switch (b) {
            case 3:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new f6(this);
                    return;
                } else {
                    this.delegate = new e6(this);
                    return;
                }
            case 16:
                // decodeMatrix casts the delegate to this adapter for its per-block error
                // correction, so QR decoding only works on an instance built with tag 16.
                this.delegate = new MultiCallbackAdapter(co5.l, (byte) 10);
                return;
            case 25:
                // putBitmap, putLong2, putString, putCharSequence2 and putRating all write into
                // this Bundle.
                this.delegate = new Bundle();
                return;
            case 28:
                Level level = Level.FINE;
                Logger logger = Logger.getLogger(h19.class.getName());
                mhk.m(level, "level");
                mhk.m(logger, "logger");
                // isFineLoggable and every log method read this Logger. The local level is not
                // stored; each log call checks FINE on its own.
                this.delegate = logger;
                return;
            default:
                this.delegate = new CopyOnWriteArrayList();
                return;
        }
    }

    /**
     * Sets only the tag and leaves delegate null, so the caller must assign delegate before
     * calling any method that casts it.
     */
    public TypedDelegate2(byte b, boolean z) {
        this.type = b;
    }

    /**
     * Tag 19 holds an unstable provider client for queryProvider and close.
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, and both
     * methods check for that null.
     */
    public TypedDelegate2(Context context, Uri uri) {
        this.type = 19;
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Tag 20 builds a TouchGestureConfig. handleTouchEvent changes its state on every event and
     * reports gestures to gestureCallback.
     */
    public TypedDelegate2(Context context, GestureCallback gestureCallback) {
        this.type = 20;
        this.delegate = new TouchGestureConfig(context, gestureCallback);
    }

    /**
     * Stores any object with any tag. The caller must pair them so that the methods called later
     * find the type they cast to.
     */
    public TypedDelegate2(Object obj, byte b) {
        this.type = b;
        this.delegate = obj;
    }

    /**
     * Tag 10; source is passed to Checks.checkNotNull before it becomes the delegate.
     */
    public TypedDelegate2(SourceHandle source) {
        this.type = 10;
        Checks.checkNotNull(source);
        this.delegate = source;
    }

    public TypedDelegate2(SessionHost host, SessionConfig config) {
        this.type = 23;
        this.delegate = host;
    }

    private void onBotSelected(TLRPC.User user) {
    }

    /**
     * Returns the shared instance. On the first call it is created with tag 1 and a
     * TypedValueHolder of tag 20, whose primary is the application context and whose secondary is
     * that context's content resolver. isTrustedMediaController reads both holder fields. Using
     * the application context means the shared object never keeps the passed Activity or Service
     * alive. Every call enters the lock, so the check and the creation cannot race.
     */
    public static TypedDelegate2 getInstance(Context context) {
        TypedDelegate2 result;
        synchronized (instanceLock) {
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                TypedDelegate2 created = new TypedDelegate2((byte) 1, false);
                TypedValueHolder holder = new TypedValueHolder((byte) 20);
                holder.primary = applicationContext;
                holder.secondary = applicationContext.getContentResolver();
                created.delegate = holder;
                instance = created;
            }
            result = instance;
        }
        return result;
    }

    private void onAttachOpened() {
    }

    private void onItemPicked(Object obj) {
    }

    private void onItemRemoved(Object obj) {
    }

    private void onAttachReset() {
    }

    private void onAttachRefreshed() {
    }

    private void onMessagePrepared(ArrayList arrayList, Editable editable, boolean z, int i, int i2, long j, boolean z2, long j2) {
    }

    private void onMessageQueued(ArrayList arrayList, Editable editable, boolean z, int i, int i2, long j, boolean z2, long j2) {
    }

    // Shows at most the first 64 bytes of the buffer
    public static String formatBytes(i91 buffer) {
        // A b value of 64 or less returns B().d() as it is. A larger value, for example 200, calls
        // C(64) and appends "...", so the reader can tell that the output was cut.
        long j = buffer.b;
        if (j <= 64) {
            return buffer.B().d();
        }
        return buffer.C((int) Math.min(j, 64L)).d() + "...";
    }

    private void onButtonClicked(int i, boolean z, boolean z2, int i2, int i3, long j, boolean z3, boolean z4, long j2) {
    }

    private void onUserPicked(TLRPC.User user) {
    }

    @Override
    public final int getRange() {
        // The range is max minus min; for min 10 and max 30 it is 20. Both fields are bytes, so
        // the subtraction happens in int and cannot overflow.
        SliderState sliderState = (SliderState) this.delegate;
        return sliderState.maxValue - sliderState.minValue;
    }

    @Override
    public final void hideKeyboardIfNeeded() {
        // Tag 9 does nothing. Any other tag expects an AuthorizationResult and hides the keyboard
        // for whatever view currently holds focus inside its fragmentView.
        switch (this.type) {
            case 9:
                return;
            default:
                AndroidUtilities.hideKeyboard(((AuthorizationResult) this.delegate).fragmentView.findFocus());
                return;
        }
    }

    public d6 createNodeInfo(int i) {
        return null;
    }

    /**
     * Builds the display rows for one network in a fixed order. First comes a header, then an
     * optional row driven by o() when e().g() is present, a row for g() and an optional row for
     * m(). A row is added only when r() is false, then one row per entry of e().j() under its own
     * header. A closing header and a wb item end the list. Each zm6 row carries a title, a detail
     * string and the TestState that goes with it.
     */
    public ArrayList buildTestStates(NetworkDetailActivity networkDetailActivity) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new pa6(2131689740));
        NetworkConfig networkConfig = (NetworkConfig) this.delegate;
        if (networkConfig.e().g() != null) {
            TestState o = networkConfig.o();
            String string = networkDetailActivity.getString(2131689734);
            String string2 = networkDetailActivity.getString(o.e);
            String p = networkConfig.p();
            // When p() returns text, the detail becomes a formatted string that combines the
            // state's text with that value. Otherwise the detail is the state's own text.
            if (p != null) {
                string2 = networkDetailActivity.getString(2131689755, string2, p);
            }
            arrayList.add(new zm6(string, string2, o));
        }
        TestState g = networkConfig.g();
        String string3 = networkDetailActivity.getString(2131689658);
        String string4 = networkDetailActivity.getString(g.e);
        networkConfig.i();
        arrayList.add(new zm6(string3, string4, g));
        TestState m = networkConfig.m();
        if (m != null) {
            arrayList.add(new zm6(networkDetailActivity.getString(2131689697), networkDetailActivity.getString(m.e), m));
        }
        boolean r = networkConfig.r();
        TestState errorState = TestState.ERROR;
        TestState okState = TestState.OK;
        if (!r) {
            String string5 = networkDetailActivity.getString(2131689659);
            sc h = networkConfig.h();
            int i2;
            TestState testState;
            // The row is OK only when h() exists and h().b() returns 2. A missing h() or any other
            // value gives the ERROR state and its text.
            if (h != null && h.b() == 2) {
                i2 = 2131689751;
                testState = okState;
            } else {
                i2 = 2131689750;
                testState = errorState;
            }
            arrayList.add(new zm6(string5, networkDetailActivity.getString(i2), testState));
        }
        Map j = networkConfig.e().j();
        if (!j.keySet().isEmpty()) {
            arrayList.add(new pa6(wdd.a().p()));
            for (String str : (Set<String>) j.keySet()) {
                String str2 = (String) j.get(str);
                TestState testState;
                // The value stored under each key of e().j() is looked up in q(). A present entry
                // marks the row OK and an absent one marks it ERROR. The detail text comes from
                // passing the chosen state's e value to getString.
                if (networkConfig.q().get(str2) != null) {
                    testState = okState;
                } else {
                    testState = errorState;
                }
                arrayList.add(new zm6(str, networkDetailActivity.getString(testState.e), testState));
            }
        }
        pa6 footerHeader = new pa6(2131689651);
        wb configurationItem = new wb(networkConfig);
        arrayList.add(footerHeader);
        arrayList.add(configurationItem);
        return arrayList;
    }

    public String getSubtitle(NetworkDetailActivity networkDetailActivity) {
        // Picks one of two string resources depending on s() and reads it through the activity's
        // resources.
        int i = ((NetworkConfig) this.delegate).s() ? 2131689752 : 2131689753;
        return networkDetailActivity.getResources().getString(i);
    }

    @Override
    public final void onObjectSelected(Object obj) {
        byte b = this.type;
    }

    public String getNetworkName(NetworkDetailActivity networkDetailActivity) {
        return ((NetworkConfig) this.delegate).k();
    }

    @Override
    public final boolean isEnabled(int i) {
        return true;
    }

    @Override
    public final boolean onLongPress(int i, View view) {
        return false;
    }

    @Override
    public final void onStateChanged(boolean z, boolean z2) {
    }

    @Override
    public final void onPointerMove(int i, float f, float f2, PageState pageState) {
        ((AnimationController2) this.delegate).setValue(f);
    }

    public final boolean isFineLoggable() {
        // Every log method checks this first, so the message string is built only when FINE is
        // enabled on the stored Logger.
        return ((Logger) this.delegate).isLoggable(Level.FINE);
    }

    /**
     * Decides whether the caller described by callback.a is accepted, using its package name and
     * uid. The checks run in order: the API 23 shortcut, the package lookup and uid match, uid
     * 1000, this process's own uid, either of two permissions, and finally membership in the
     * enabled notification listeners. The first check that passes returns true.
     */
    public final boolean isTrustedMediaController(b48 callback) {
        TypedValueHolder holder = (TypedValueHolder) this.delegate;
        e48 e48Var = callback.a;
        int i = e48Var.c;
        String str = e48Var.a;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 23 this package name is accepted without a lookup. On earlier levels than
            // API 28, a callback uid that is not the uid of the named package is refused.
            if (sdkInt == 23 && str.equals("android.media.session.MediaController")) {
                return true;
            }
            // getApplicationInfo throws NameNotFoundException for an unknown package; the catch
            // below logs it and returns false.
            ApplicationInfo applicationInfo = ((Context) holder.primary).getPackageManager().getApplicationInfo(str, 0);
            if (applicationInfo == null) {
                return false;
            }
            if (sdkInt < 28 && applicationInfo.uid != i) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            n7g.b("MediaSessionManager", "Package " + str + " doesn't exist");
            return false;
        }
        // Reached only after the package checks pass. A caller running as uid 1000 or as this
        // app's own uid is accepted without any permission check. Otherwise hasPermission is asked
        // about each of the two permissions in turn.
        if (i == 1000 || i == android.os.Process.myUid() || holder.hasPermission(e48Var, "android.permission.STATUS_BAR_SERVICE")
                || holder.hasPermission(e48Var, "android.permission.MEDIA_CONTENT_CONTROL")) {
            return true;
        }
        // The setting holds flattened component names separated by colons. Each name is parsed
        // with ComponentName.unflattenFromString, names that do not parse are skipped, and a
        // package match returns true. For "p.one/.S:p.two/.S" and package p.two, the second entry
        // matches. A missing setting or no match returns false.
        String string = Settings.Secure.getString((ContentResolver) holder.secondary, "enabled_notification_listeners");
        if (string != null) {
            for (String str2 : string.split(":")) {
                ComponentName unflattenFromString = ComponentName.unflattenFromString(str2);
                if (unflattenFromString != null && unflattenFromString.getPackageName().equals(str)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onSelectionDone(ArrayList arrayList) {
        // Resubmits the ChatState's saved query with its saved entities, media, target and flag,
        // but only when pendingQuery is set. Without a pending query the call has no effect.
        ChatState chatState = (ChatState) this.delegate;
        String str = chatState.pendingQuery;
        if (str != null) {
            chatState.submit(str, chatState.pendingEntities, chatState.pendingMedia, chatState.pendingTarget, chatState.pendingFlag);
        }
    }

    @Override
    public final void onQueryChanged(String str) {
        ((ChatFragment3) this.delegate).search(str, false);
    }

    @Override
    public final void setAnimationValue(float f, int i) {
        ((AnimationController2) this.delegate).setValue(f);
    }

    public final void logData(int i, int i2, i91 buffer, int i3, boolean z) {
        // Builds one line with the stream id, end flag, length and up to 64 bytes of content
        // through formatBytes. iu8.A(i) supplies the leading label.
        if (isFineLoggable()) {
            Logger logger = (Logger) this.delegate;
            Level level = Level.FINE;
            logger.log(level, iu8.A(i) + " DATA: streamId=" + i2 + " endStream=" + z + " length=" + i3 + " bytes=" + formatBytes(buffer));
        }
    }

    @Override
    public final void onAttachButtonPressed(int i, boolean z, boolean z2, int i2, int i3, long j, boolean z3, boolean z4, long j2) {
        // Tag 9 ignores the press. Otherwise nothing happens without a parent activity or an
        // action sheet. Button ids other than 7 and 8 go to the sheet, and the selection is then
        // updated. Id 7 first makes the sheet cancelable and then, like 8, sends the selected
        // photos.
        switch (this.type) {
            case 9:
                return;
            default:
                AuthorizationResult authorizationResult = (AuthorizationResult) this.delegate;
                if (authorizationResult.getParentActivity() == null) {
                    return;
                }
                ActionSheet actionSheet = authorizationResult.actionSheet;
                if (actionSheet == null) {
                    return;
                }
                if (i != 8) {
                    if (i != 7) {
                        actionSheet.onButtonSelected(i);
                        authorizationResult.updateSelection(i);
                        return;
                    }
                    actionSheet.setCancelable(true);
                }
                // Selected photos come as a map plus a separate order list. The loop walks the
                // order list, so media is sent in the order in which it was picked. An empty map
                // returns without sending anything.
                HashMap<Object, Object> selectedPhotos = authorizationResult.actionSheet.photoLayout.getSelectedPhotos();
                ArrayList<Object> selectedPhotosOrder = authorizationResult.actionSheet.photoLayout.getSelectedPhotosOrder();
                if (selectedPhotos.isEmpty()) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                for (int i5 = 0; i5 < selectedPhotosOrder.size(); i5++) {
                    MediaController.PhotoEntry photoAttachment = (MediaController.PhotoEntry) selectedPhotos.get(selectedPhotosOrder.get(i5));
                    MediaSendParams mediaSendParams = new MediaSendParams();
                    if (photoAttachment.localPath != null) {
                        mediaSendParams.filePath = photoAttachment.localPath;
                    } else {
                        mediaSendParams.filePath = photoAttachment.path;
                    }
                    arrayList.add(mediaSendParams);
                    // Each entry is released right after its path is copied, so the send list
                    // holds only paths and keeps no reference to the entry.
                    photoAttachment.release();
                }
                authorizationResult.sendSelectedMedia(arrayList);
                return;
        }
    }

    public final void logGoAway(int i, int i2, wr4 errorCode, ie1 debugData) {
        if (isFineLoggable()) {
            Logger logger = (Logger) this.delegate;
            Level level = Level.FINE;
            // The debug data is copied into a fresh i91 so that formatBytes can apply its 64-byte
            // cap. The logged length is debugData.c(), taken before any cutting.
            String str = iu8.A(i) + " GO_AWAY: lastStreamId=" + i2 + " errorCode=" + errorCode + " length=" + debugData.c() + " bytes=";
            i91 buffer = new i91();
            buffer.E(debugData);
            logger.log(level, str + formatBytes(buffer));
        }
    }

    @Override
    public final void onPageSelected(int i) {
        ((ChatState) this.delegate).reload();
    }

    public final void logPing(int i, long j) {
        if (isFineLoggable()) {
            Logger logger = (Logger) this.delegate;
            Level level = Level.FINE;
            logger.log(level, iu8.A(i) + " PING: ack=false bytes=" + j);
        }
    }

    @Override
    public final void onSendMessage(ArrayList arrayList, Editable editable, boolean z, int i, int i2, long j, boolean z2, long j2) {
        byte b = this.type;
    }

    public final void logResetStream(int i, int i2, wr4 errorCode) {
        if (isFineLoggable()) {
            Logger logger = (Logger) this.delegate;
            Level level = Level.FINE;
            logger.log(level, iu8.A(i) + " RST_STREAM: streamId=" + i2 + " errorCode=" + errorCode);
        }
    }

    /**
     * Only settings whose bit is set in the mask c are listed, each with its value from b at that
     * bit's index. With a mask of 0b10010, the settings whose a is 1 and 4 appear with b[1] and
     * b[4]. The EnumMap prints them in enum order.
     */
    public final void logSettings(int i, au1 settings) {
        if (isFineLoggable()) {
            Logger logger = (Logger) this.delegate;
            Level level = Level.FINE;
            String str = iu8.A(i) + " SETTINGS: ack=false settings=";
            EnumMap enumMap = new EnumMap(i19.class);
            for (i19 setting : i19.values()) {
                byte b = setting.a;
                boolean z = true;
                if (((1 << b) & settings.c) == 0) {
                    z = false;
                }
                if (z) {
                    enumMap.put(setting, Integer.valueOf(settings.b[b]));
                }
            }
            logger.log(level, str + enumMap.toString());
        }
    }

    public final void logWindowUpdate(int i, int i2, long j) {
        if (isFineLoggable()) {
            Logger logger = (Logger) this.delegate;
            Level level = Level.FINE;
            logger.log(level, iu8.A(i) + " WINDOW_UPDATE: streamId=" + i2 + " windowSizeIncrement=" + j);
        }
    }

    /**
     * Puts the matching prefix before each raw 32-byte key through yvj.e to build the encoded
     * specs. It then parses them with the provider's XDH KeyFactory and runs a single-phase
     * KeyAgreement. A key of any other length throws InvalidKeyException. The key factory is
     * looked up first, so a provider without XDH fails with NoSuchAlgorithmException before any
     * length is checked.
     */
    @Override
    public final byte[] agreeX25519Secret(byte[] bArr, byte[] bArr2) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        Provider provider = (Provider) this.delegate;
        KeyFactory keyFactory = KeyFactory.getInstance("XDH", provider);
        if (bArr.length != 32) {
            throw new InvalidKeyException("Invalid X25519 private key");
        }
        PrivateKey generatePrivate = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(yvj.e(pkcs8PrivateKeyPrefix, bArr)));
        if (bArr2.length != 32) {
            throw new InvalidKeyException("Invalid X25519 public key");
        }
        PublicKey generatePublic = keyFactory.generatePublic(new X509EncodedKeySpec(yvj.e(x509PublicKeyPrefix, bArr2)));
        KeyAgreement keyAgreement = KeyAgreement.getInstance("XDH", provider);
        keyAgreement.init(generatePrivate);
        // doPhase with lastPhase true completes the exchange, so generateSecret returns the shared
        // secret at once. The caller's private key and the peer's public key must both be raw
        // 32-byte values, as generateKeyPair returns them.
        keyAgreement.doPhase(generatePublic, true);
        return keyAgreement.generateSecret();
    }

    @Override
    public final boolean isActive() {
        // With a search view present, the answer is whether the search state is visible. Without
        // one it falls back to whether the current theme is dark. onNightModeToggled passes this
        // result to applyTheme.
        ListHost2 listHost2 = (ListHost2) this.delegate;
        if (ListHost2.getSearchView(listHost2) != null) {
            return ListHost2.getSearchState(listHost2).isVisible();
        }
        return Theme.current.isDark();
    }

    /**
     * Detects gestures over a TouchGestureConfig. Each event is added to a VelocityTracker
     * obtained on demand, and a focus point is averaged over the pointers. The masked action then
     * picks a branch: down schedules handler messages and detects double taps, move scrolls once
     * the slop is passed, and up reports tap, fling or double-tap events. Cancel and pointer
     * changes reset state. The return value says whether a callback handled the event.
     */
    public final boolean handleTouchEvent(MotionEvent motionEvent) {
        TouchGestureConfig touchGestureConfig = (TouchGestureConfig) this.delegate;
        int i = TouchGestureConfig.TAP_TIMEOUT;
        GestureCallback gestureCallback = touchGestureConfig.listener;
        Handler handler = touchGestureConfig.gestureHandler;
        int action = motionEvent.getAction();
        VelocityTracker velocityTracker = touchGestureConfig.velocityTracker;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            touchGestureConfig.velocityTracker = velocityTracker;
        }
        velocityTracker.addMovement(motionEvent);
        // Masking with 255 drops the pointer index bits, so the values match ACTION_DOWN 0, UP 1,
        // MOVE 2, CANCEL 3, POINTER_DOWN 5 and POINTER_UP 6.
        int i2 = action & 255;
        boolean z = i2 == 6;
        int actionIndex = z ? motionEvent.getActionIndex() : -1;
        int pointerCount = motionEvent.getPointerCount();
        float f = 0.0f;
        float f2 = 0.0f;
        // The focus is the mean position of the pointers that stay down. For POINTER_UP the
        // lifting pointer is left out and the divisor drops by one. With pointers at x 100 and 300
        // and the second one lifting, the focus is 100 rather than 200, so it does not jump when a
        // finger leaves.
        for (int i3 = 0; i3 < pointerCount; i3++) {
            if (actionIndex != i3) {
                f += motionEvent.getX(i3);
                f2 += motionEvent.getY(i3);
            }
        }
        int i4 = z ? pointerCount - 1 : pointerCount;
        float f3 = f / i4;
        float f4 = f2 / i4;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        if (i2 != 5) {
                            if (i2 == 6) {
                                // Setting both the last and the down focus to the new centre keeps
                                // the next move from producing a sudden scroll delta.
                                touchGestureConfig.lastFocusX = f3;
                                touchGestureConfig.downFocusX = f3;
                                touchGestureConfig.lastFocusY = f4;
                                touchGestureConfig.downFocusY = f4;
                                VelocityTracker velocityTracker2 = touchGestureConfig.velocityTracker;
                                // Velocities are in pixels per second, capped at
                                // maximumFlingVelocity. If any remaining pointer moves against the
                                // lifting one, the tracker is cleared so that a later fling is not
                                // computed from mixed directions. Moving against means the dot
                                // product of their velocities is negative: (100, 0) against (-50,
                                // 10) gives -5000, which clears it.
                                velocityTracker2.computeCurrentVelocity(1000, touchGestureConfig.maximumFlingVelocity);
                                int actionIndex2 = motionEvent.getActionIndex();
                                int pointerId = motionEvent.getPointerId(actionIndex2);
                                float xVelocity = velocityTracker2.getXVelocity(pointerId);
                                float yVelocity = velocityTracker2.getYVelocity(pointerId);
                                for (int i5 = 0; i5 < pointerCount; i5++) {
                                    if (i5 != actionIndex2) {
                                        int pointerId2 = motionEvent.getPointerId(i5);
                                        if ((velocityTracker2.getXVelocity(pointerId2) * xVelocity) + (velocityTracker2.getYVelocity(pointerId2) * yVelocity) < 0.0f) {
                                            velocityTracker2.clear();
                                            return false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A new finger cancels all three pending messages and clears the tap,
                            // double-tap and long-press flags. As a result, the following up is
                            // not treated as a tap.
                            touchGestureConfig.lastFocusX = f3;
                            touchGestureConfig.downFocusX = f3;
                            touchGestureConfig.lastFocusY = f4;
                            touchGestureConfig.downFocusY = f4;
                            handler.removeMessages(1);
                            handler.removeMessages(2);
                            handler.removeMessages(3);
                            touchGestureConfig.hasPendingLongPress = false;
                            touchGestureConfig.deferConfirm = false;
                            touchGestureConfig.isDoubleTapping = false;
                            touchGestureConfig.inLongPress = false;
                            // If hasMoved was set, the flag is cleared and the event is reported
                            // as not handled.
                            if (touchGestureConfig.hasMoved) {
                                touchGestureConfig.hasMoved = false;
                                return false;
                            }
                        }
                    } else {
                        // Cancel drops every pending message, recycles the tracker and sets it to
                        // null, and clears all state flags. The next event obtains a new tracker
                        // at the top of this method.
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                        handler.removeMessages(3);
                        VelocityTracker velocityTracker3 = touchGestureConfig.velocityTracker;
                        velocityTracker3.recycle();
                        touchGestureConfig.velocityTracker = null;
                        touchGestureConfig.hasPendingLongPress = false;
                        touchGestureConfig.stillDown = false;
                        touchGestureConfig.deferConfirm = false;
                        touchGestureConfig.isDoubleTapping = false;
                        touchGestureConfig.inLongPress = false;
                        if (touchGestureConfig.hasMoved) {
                            touchGestureConfig.hasMoved = false;
                            return false;
                        }
                    }
                } else if (!touchGestureConfig.hasMoved) {
                    float f5 = touchGestureConfig.lastFocusX - f3;
                    float f6 = touchGestureConfig.lastFocusY - f4;
                    boolean z2 = false;
                    if (touchGestureConfig.hasPendingLongPress) {
                        return touchGestureConfig.doubleTapListener.onDoubleTapEvent(motionEvent);
                    }
                    // No scroll is reported until the focus leaves the slop circle around the down
                    // point, tested with squared distance. A down at (100, 100) and a focus at
                    // (110, 105) give 100 + 25 = 125, which scrolls only if touchSlopSquare is
                    // below 125. Leaving the slop reports the first scroll, ends tap handling,
                    // cancels all pending messages and closes the double-tap window.
                    if (touchGestureConfig.deferConfirm) {
                        int x = (int) (f3 - touchGestureConfig.downFocusX);
                        int y = (int) (f4 - touchGestureConfig.downFocusY);
                        int i6 = (y * y) + (x * x);
                        if (i6 > touchGestureConfig.touchSlopSquare) {
                            z2 = gestureCallback.onScroll(touchGestureConfig.currentDownEvent, motionEvent, f5, f6);
                            touchGestureConfig.lastFocusX = f3;
                            touchGestureConfig.lastFocusY = f4;
                            touchGestureConfig.deferConfirm = false;
                            handler.removeMessages(3);
                            handler.removeMessages(1);
                            handler.removeMessages(2);
                        }
                        if (i6 > touchGestureConfig.touchSlopSquare) {
                            touchGestureConfig.isDoubleTapping = false;
                        }
                        return z2;
                    } else if (Math.abs(f5) < 1.0f && Math.abs(f6) < 1.0f) {
                        return false;
                    } else {
                        // The deltas are last focus minus current focus, so a finger moving right
                        // gives a negative distanceX.
                        boolean onScroll = gestureCallback.onScroll(touchGestureConfig.currentDownEvent, motionEvent, f5, f6);
                        touchGestureConfig.lastFocusX = f3;
                        touchGestureConfig.lastFocusY = f4;
                        return onScroll;
                    }
                }
                return false;
            }
            // A copy of the up event is made before any callback runs, because it becomes
            // previousUpEvent for the double-tap timing test on the next down. The branches below
            // exclude each other: a double tap in progress, hasMoved, still inside the tap slop,
            // or a fling check.
            touchGestureConfig.stillDown = false;
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            boolean handled;
            if (touchGestureConfig.hasPendingLongPress) {
                handled = touchGestureConfig.doubleTapListener.onDoubleTapEvent(motionEvent);
            } else if (touchGestureConfig.hasMoved) {
                handler.removeMessages(3);
                touchGestureConfig.hasMoved = false;
                handled = false;
            } else if (touchGestureConfig.deferConfirm) {
                // Still inside the slop means a tap, so onSingleTapUp decides the result.
                // onSingleTapConfirmed also fires when inLongPress is set and a double-tap
                // listener exists.
                handled = gestureCallback.onSingleTapUp(motionEvent);
                if (touchGestureConfig.inLongPress) {
                    GestureDetector.OnDoubleTapListener onDoubleTapListener = touchGestureConfig.doubleTapListener;
                    if (onDoubleTapListener != null) {
                        onDoubleTapListener.onSingleTapConfirmed(motionEvent);
                    }
                }
            } else {
                // A fling needs the speed of the first pointer, in pixels per second, to exceed
                // minimumFlingVelocity on at least one axis. Slower releases return false.
                VelocityTracker velocityTracker4 = touchGestureConfig.velocityTracker;
                int pointerId3 = motionEvent.getPointerId(0);
                velocityTracker4.computeCurrentVelocity(1000, touchGestureConfig.maximumFlingVelocity);
                float yVelocity2 = velocityTracker4.getYVelocity(pointerId3);
                float xVelocity2 = velocityTracker4.getXVelocity(pointerId3);
                if (Math.abs(yVelocity2) > touchGestureConfig.minimumFlingVelocity || Math.abs(xVelocity2) > touchGestureConfig.minimumFlingVelocity) {
                    handled = gestureCallback.onFling(touchGestureConfig.currentDownEvent, motionEvent, xVelocity2, yVelocity2);
                } else {
                    handled = false;
                }
            }
            // The old previousUpEvent is recycled before it is replaced, and the tracker is
            // recycled and set to null, so each gesture returns its pooled objects.
            MotionEvent motionEvent2 = touchGestureConfig.previousUpEvent;
            if (motionEvent2 != null) {
                motionEvent2.recycle();
            }
            touchGestureConfig.previousUpEvent = obtain;
            VelocityTracker velocityTracker5 = touchGestureConfig.velocityTracker;
            if (velocityTracker5 != null) {
                velocityTracker5.recycle();
                touchGestureConfig.velocityTracker = null;
            }
            // Messages 1 and 2 are removed, but message 3 is left pending. The next down can then
            // find it through hasMessages(3), which is one of its double-tap conditions.
            touchGestureConfig.hasPendingLongPress = false;
            touchGestureConfig.inLongPress = false;
            handler.removeMessages(1);
            handler.removeMessages(2);
            return handled;
        }
        boolean downHandled;
        // Double-tap detection runs only when a double-tap listener exists and isGestureEnabled
        // returns true. Any pending message 3 is removed, and whether it was present is remembered
        // as one condition for a second tap.
        if (touchGestureConfig.doubleTapListener == null || !gestureCallback.isGestureEnabled()) {
            downHandled = false;
        } else {
            boolean hasMessages = handler.hasMessages(3);
            if (hasMessages) {
                handler.removeMessages(3);
            }
            MotionEvent motionEvent3 = touchGestureConfig.currentDownEvent;
            MotionEvent motionEvent4 = touchGestureConfig.previousUpEvent;
            // A second tap also needs both stored events, isDoubleTapping still set, and this down
            // no more than 220 ms after the previous up. If any of these fails, message 3 is
            // scheduled again for 220 ms and the down counts as a fresh first tap.
            if (motionEvent3 == null || motionEvent4 == null || !hasMessages || !touchGestureConfig.isDoubleTapping || motionEvent.getEventTime() - motionEvent4.getEventTime() > 220) {
                handler.sendEmptyMessageDelayed(3, 220L);
                downHandled = false;
            } else {
                // The distance between the two downs, truncated to whole pixels, is compared
                // squared with doubleTapSlopSquare. Within range, hasPendingLongPress marks a
                // double tap in progress and both onDoubleTap and onDoubleTapEvent are called; the
                // non-short-circuit | makes sure both run.
                int x2 = ((int) motionEvent3.getX()) - ((int) motionEvent.getX());
                int y2 = ((int) motionEvent3.getY()) - ((int) motionEvent.getY());
                if ((y2 * y2) + (x2 * x2) < touchGestureConfig.doubleTapSlopSquare) {
                    touchGestureConfig.hasPendingLongPress = true;
                    downHandled = touchGestureConfig.doubleTapListener.onDoubleTap(touchGestureConfig.currentDownEvent) | touchGestureConfig.doubleTapListener.onDoubleTapEvent(motionEvent);
                } else {
                    handler.sendEmptyMessageDelayed(3, 220L);
                    downHandled = false;
                }
            }
        }
        touchGestureConfig.lastFocusX = f3;
        touchGestureConfig.downFocusX = f3;
        touchGestureConfig.lastFocusY = f4;
        touchGestureConfig.downFocusY = f4;
        // The previous down copy is recycled and a fresh copy is kept, because the passed event
        // may be reused by the platform after dispatch. Scroll and fling callbacks receive this
        // copy as their first event.
        MotionEvent motionEvent5 = touchGestureConfig.currentDownEvent;
        if (motionEvent5 != null) {
            motionEvent5.recycle();
        }
        touchGestureConfig.currentDownEvent = MotionEvent.obtain(motionEvent);
        touchGestureConfig.deferConfirm = true;
        touchGestureConfig.isDoubleTapping = true;
        touchGestureConfig.stillDown = true;
        touchGestureConfig.hasMoved = false;
        touchGestureConfig.inLongPress = false;
        // Message 1 is scheduled at the down time plus TAP_TIMEOUT. When long press is enabled,
        // message 2 is scheduled at that time plus longPressTimeout; it is removed first so that
        // only one is ever pending.
        if (touchGestureConfig.isLongpressEnabled) {
            handler.removeMessages(2);
            handler.sendEmptyMessageAtTime(2, touchGestureConfig.currentDownEvent.getDownTime() + i + touchGestureConfig.longPressTimeout);
        }
        handler.sendEmptyMessageAtTime(1, touchGestureConfig.currentDownEvent.getDownTime() + i);
        // onDown is called on every down, even when a double tap was already handled, and the
        // event counts as handled if either result is true.
        return downHandled | gestureCallback.onDown(motionEvent);
    }

    @Override
    public final void onScaleChanged(float f) {
    }

    @Override
    public final boolean isSearching() {
        byte b = this.type;
        return false;
    }

    @Override
    public final void onUserSelected(TLRPC.User user) {
        byte b = this.type;
    }

    @Override
    public final void close() {
        // Ends the provider client held by the tag 19 constructor; a null client, when no provider
        // matched, does nothing. A client that implements AutoCloseable is closed, and one that
        // does not is released. Any Throwable, checked or not, is passed on unchanged through
        // rethrowUnchecked.
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                    return;
                }
                if (contentProviderClient instanceof ExecutorService) {
                    ExecutorUtils.shutdownAndAwait((ExecutorService) contentProviderClient);
                    return;
                }
                contentProviderClient.release();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final boolean shouldHandleScale(float f) {
        return false;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        // Runs a query with the selection "query = ?" and strArr2 as its arguments, with no sort
        // order and no cancellation signal. A missing client gives null, and so does a
        // RemoteException from the provider process, which is also logged as a warning. Callers
        // must therefore handle a null Cursor.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final Object get() {
        // Builds a new SharedHelper on every call from the context stored as the ActionDelegate's
        // target, a fresh KeyFormatFactory of tag 1 and a fresh TimeSource of tag 0. Nothing is
        // cached between calls.
        Context context = (Context) ((ActionDelegate) this.delegate).target;
        KeyFormatFactory keyFormatFactory = new KeyFormatFactory((byte) 1);
        TimeSource timeSource = new TimeSource((byte) 0);
        return new SharedHelper(context, keyFormatFactory, timeSource);
    }

    @Override
    public final CharSequence getContentDescription() {
        // Maps the slider's progress fraction back to a value as round(progress × (max − min) +
        // min). With min 10, max 30 and progress 0.5 this gives 20, returned as the text "20".
        SliderState sliderState = (SliderState) this.delegate;
        byte b = sliderState.minValue;
        float f = sliderState.maxValue - b;
        return String.valueOf(Math.round((sliderState.view.getProgress() * f) + b));
    }

    @Override
    public final void setBoostLevel(int i, boolean z) {
        // Stores the new level on the presenter first, so that apply(true) works with it.
        BoostPresenter presenterVar = ((PresenterHost) this.delegate).presenter;
        presenterVar.level = i;
        presenterVar.apply(true);
    }

    public boolean performNodeAction(int i, int i2, Bundle bundle) {
        return false;
    }

    @Override
    public final boolean onItemLongPressed(float f, float f2, int i, View view) {
        // An interactive SelectableView opens its dialog and consumes the press. Any other view
        // goes to handleSelection with the touch point and the anchor id from the header state,
        // and that call's result is returned.
        AnimatedPanel animatedPanel = (AnimatedPanel) this.delegate;
        if (view instanceof SelectableView) {
            SelectableView selectableView = (SelectableView) view;
            if (selectableView.interactive) {
                animatedPanel.onDialogClick(selectableView.getDialogId(), view);
                return true;
            }
        }
        ReactionHeaderHolder reactionHeaderHolder = animatedPanel.headerState;
        return animatedPanel.handleSelection(view, i, f, reactionHeaderHolder.anchorId);
    }

    public final void putBitmap(String str, Bitmap bitmap) {
        // iz7.c maps known keys to the type code they accept, and a Bitmap needs code 2. A key
        // missing from the map is accepted for any type. A known key with another code is reported
        // through xt0.k, and the Bundle is not written in that call.
        Integer num = (Integer) iz7.c.get(str);
        if (num != null && num.intValue() != 2) {
            xt0.k(yd7.k("The ", str, " key cannot be used to put a Bitmap"));
        } else {
            ((Bundle) this.delegate).putParcelable(str, bitmap);
        }
    }

    @Override
    public final boolean isExpanded() {
        return false;
    }

    public final void putLong2(long j, String str) {
        // Uses the same key check as putBitmap, with code 0 for longs. The value comes before the
        // key here, unlike in putString.
        Integer num = (Integer) iz7.c.get(str);
        if (num != null && num.intValue() != 0) {
            xt0.k(yd7.k("The ", str, " key cannot be used to put a long"));
        } else {
            ((Bundle) this.delegate).putLong(str, j);
        }
    }

    @Override
    public final boolean isLocked() {
        byte b = this.type;
        return false;
    }

    /**
     * Uses the same key check with code 3. The platform Rating is built once and cached in
     * ratingItem.c, so later puts of the same item reuse it.
     */
    public final void putRating(String str, jla ratingItem) {
        float f = ratingItem.b;
        Integer num = (Integer) iz7.c.get(str);
        if (num != null && num.intValue() != 3) {
            xt0.k(yd7.k("The ", str, " key cannot be used to put a Rating"));
            return;
        }
        Bundle bundle = (Bundle) this.delegate;
        Rating rating = ratingItem.c;
        // The style in a selects the factory, following the Rating style constants: 1 heart, 2
        // thumb, 3 to 5 stars and 6 percentage. An unrated item becomes an unrated Rating of that
        // style. A heart or thumb is positive only when b is exactly 1.0. An unknown style puts
        // null and caches nothing.
        if (rating == null) {
            boolean isRated = ratingItem.b();
            int i = ratingItem.a;
            if (isRated) {
                switch (i) {
                    case 1:
                        rating = Rating.newHeartRating(i == 1 && f == 1.0f);
                        ratingItem.c = rating;
                        break;
                    case 2:
                        rating = Rating.newThumbRating(i == 2 && f == 1.0f);
                        ratingItem.c = rating;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        rating = Rating.newStarRating(i, ratingItem.a());
                        ratingItem.c = rating;
                        break;
                    case 6:
                        rating = Rating.newPercentageRating(i != 6 || !ratingItem.b() ? -1.0f : f);
                        ratingItem.c = rating;
                        break;
                    default:
                        rating = null;
                        break;
                }
            } else {
                rating = Rating.newUnratedRating(i);
                ratingItem.c = rating;
            }
        }
        bundle.putParcelable(str, rating);
    }

    @Override
    public final void onPreviewClosed() {
        // Acts only while the screen is wider than it is tall; in portrait the call is ignored.
        Point point = AndroidUtilities.screenSize;
        if (point.x > point.y) {
            ((AnimatedPanel) this.delegate).finishPreviewFragment();
        }
    }

    public final void putString(String str, String str2) {
        // Uses the same key check with code 1, which putCharSequence2 shares. The String is stored
        // through putCharSequence, so keys of code 1 hold CharSequence values whichever method
        // wrote them.
        Integer num = (Integer) iz7.c.get(str);
        if (num != null && num.intValue() != 1) {
            xt0.k(yd7.k("The ", str, " key cannot be used to put a String"));
        } else {
            ((Bundle) this.delegate).putCharSequence(str, str2);
        }
    }

    @Override
    public final void onPreviewMoved(float f) {
        // Forwards the offset under the same landscape-only rule as onPreviewClosed.
        Point point = AndroidUtilities.screenSize;
        if (point.x > point.y) {
            ((AnimatedPanel) this.delegate).movePreviewFragment(f);
        }
    }

    public final void putCharSequence2(CharSequence charSequence, String str) {
        Integer num = (Integer) iz7.c.get(str);
        if (num != null && num.intValue() != 1) {
            xt0.k(yd7.k("The ", str, " key cannot be used to put a CharSequence"));
        } else {
            ((Bundle) this.delegate).putCharSequence(str, charSequence);
        }
    }

    @Override
    public final void onNightModeToggled(boolean z) {
        // When the panel is a ThemeResourcesAdapter, its theme's night mode is flipped, refreshed
        // and notified first. The host then reapplies its theme with the result of isActive, which
        // may depend on whether the current theme is dark, and notifies again.
        ListHost2 listHost2 = (ListHost2) this.delegate;
        if (ListHost2.getPanel(listHost2) instanceof ThemeResourcesAdapter) {
            ListHost2 listHost22 = ((ThemeResourcesAdapter) ListHost2.getThemeAdapter(listHost2)).theme;
            listHost22.nightMode = !listHost22.nightMode;
            listHost22.refreshSettings();
            listHost22.notifyChanged(false);
        }
        listHost2.applyTheme(isActive(), false);
        listHost2.notifyChanged(false);
    }

    @Override
    public final LongSparseArray getPrimarySelection() {
        return null;
    }

    @Override
    public final void setFontScale(boolean z, float f) {
        // Converts the fraction f to a size with the same mapping as getContentDescription; for
        // min 12, max 30 and f 0.5 the size is 21. Nothing happens when the rounded size equals
        // the current one. Otherwise the size is saved under iv_font_size with commit, which
        // writes synchronously. The first page list's cached items are cleared so they are rebuilt
        // at the new size, and then the page and the slider are redrawn.
        SliderState sliderState = (SliderState) this.delegate;
        org.telegram.ui.ArticlePage page = sliderState.page;
        byte b = sliderState.minValue;
        int round = Math.round(((sliderState.maxValue - b) * f) + b);
        if (round != SharedConfig.fontSize) {
            SharedConfig.fontSize = round;
            SharedPreferences.Editor edit = MessagesController.getPreferences().edit();
            edit.putInt("iv_font_size", SharedConfig.fontSize);
            edit.commit();
            page.pageLists[0].getAdapter().cachedItems.clear();
            page.updateFontSize();
            sliderState.invalidate();
        }
    }

    @Override
    public final void runOnMain(PendingAction2 pendingAction2) {
        // Type 9 posts the action through NotificationCenter. All other types run it at once on
        // the calling thread.
        switch (this.type) {
            case 9:
                NotificationCenter.getInstance(FragmentOwner.getOwner((FragmentOwner) this.delegate)).post(pendingAction2);
                return;
            default:
                pendingAction2.run();
                return;
        }
    }

    public d6 findFocusedNode(int i) {
        return null;
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onResumed() {
    }

    public final void sendPauseRequest() {
        // Writes a single int 0 into the parcel from n1() and sends it through V3 with code 2.
        // sendStartRequest and sendStopRequest use the same layout with codes 1 and 3. A
        // RemoteException is handed to r1f.h instead of being thrown.
        fz6 owner = (fz6) this.delegate;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            i7f binderProxy = (sug) owner.b;
            Parcel parcel = binderProxy.n1();
            int i = hwg.a;
            parcel.writeInt(0);
            binderProxy.V3(parcel, 2);
        } catch (RemoteException e) {
            r1f.h(e);
        }
    }

    // Unmasks the QR code matrix, reads its codewords, corrects errors and parses the data segments
    public final gs3 decodeMatrix(u75 parser) {
        try {
            // All later steps depend on the version from N() and the format data from M(). These
            // pick the mask index, the module layout and the block structure.
            uee version = parser.N();
            yr4 ecLevel = parser.M().a;
            vg5 formatInfo = parser.M();
            uee readVersion = parser.N();
            int maskIndex = fe3.F(8)[formatInfo.b];
            sr0 bitMatrix = (sr0) parser.c;
            int dimension = bitMatrix.b;
            // Every module for which yz2.a holds for the mask index, row and column is passed to
            // the matrix's a method. This must finish before any data bit is read.
            for (int row = 0; row < dimension; row++) {
                for (int col = 0; col < dimension; col++) {
                    if (yz2.a(maskIndex, row, col)) {
                        bitMatrix.a(col, row);
                    }
                }
            }
            // The function-pattern matrix marks every module that carries no data. Its side is 4 ×
            // version + 17, so version 1 gives 21 and version 7 gives 45. The corner blocks of 9
            // and 8 modules cover the finder patterns with their separators and format areas.
            int sizeOffset = readVersion.a << 2;
            int functionSize = sizeOffset + 17;
            int totalCodewords = readVersion.d;
            sr0 functionPattern = new sr0(functionSize, functionSize);
            functionPattern.d(0, 0, 9, 9);
            int finderOffset = sizeOffset + 9;
            functionPattern.d(finderOffset, 0, 8, 9);
            functionPattern.d(0, finderOffset, 9, 8);
            int[] alignment = readVersion.b;
            int alignmentCount = alignment.length;
            // An alignment pattern is a 5 × 5 square around each pair of centre coordinates. The
            // three pairs in the top-left, top-right and bottom-left corners are skipped because
            // they would overlap the finder patterns.
            for (int x = 0; x < alignmentCount; x++) {
                int top = alignment[x] - 2;
                for (int y = 0; y < alignmentCount; y++) {
                    if ((x != 0 || y != 0 && y != alignmentCount - 1) && (x != alignmentCount - 1 || y != 0)) {
                        functionPattern.d(alignment[y] - 2, top, 5, 5);
                    }
                }
            }
            // Row and column 6 hold the timing patterns. From version 7 on, two 6 × 3 areas next
            // to the top-right and bottom-left finders hold version information.
            functionPattern.d(6, 9, 1, sizeOffset);
            functionPattern.d(9, 6, sizeOffset, 1);
            if (readVersion.a > 6) {
                int versionOffset = sizeOffset + 6;
                functionPattern.d(versionOffset, 0, 3, 6);
                functionPattern.d(0, versionOffset, 6, 3);
            }
            byte[] codewords = new byte[totalCodewords];
            int column;
            int lastIndex = column = dimension - 1;
            int readingUp = 1;
            int resultOffset = 0;
            int bitsRead = 0;
            int currentByte = 0;
            // Data is read in columns two modules wide, starting at the right edge and alternating
            // between upward and downward passes. Column 6 is skipped because the vertical timing
            // pattern lies there. In each pair the right module comes first, and marked function
            // modules are skipped. Bits are packed most significant first, eight to a codeword.
            for (; column > 0; column -= 2) {
                if (column == 6) {
                    column--;
                }
                for (int count = 0; count < dimension; count++) {
                    int row;
                    if (readingUp != 0) {
                        row = lastIndex - count;
                    } else {
                        row = count;
                    }
                    for (int c = 0; c < 2; c++) {
                        int col = column - c;
                        if (!functionPattern.b(col, row)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (bitMatrix.b(col, row)) {
                                currentByte |= 1;
                            }
                            if (bitsRead == 8) {
                                codewords[resultOffset] = (byte) currentByte;
                                resultOffset++;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                readingUp ^= 1;
            }
            // The number of full codewords read must equal the version's total; a mismatch means
            // the matrix cannot be decoded.
            if (resultOffset != totalCodewords) {
                throw tg5.a();
            }
            // Block layout depends on the error-correction level. Each group gives a block count
            // and a data count, and every block is ecPerBlock bytes longer than its data.
            if (totalCodewords == version.d) {
                lrg ecBlocks = version.c[ecLevel.ordinal()];
                tee[] blockGroups = (tee[]) ecBlocks.b;
                byte ecPerBlock = ecBlocks.a;
                int totalBlocks = 0;
                for (tee group : blockGroups) {
                    totalBlocks += group.a;
                }
                lrg[] blocks = new lrg[totalBlocks];
                int blockCount = 0;
                for (tee group : blockGroups) {
                    int n = 0;
                    while (n < group.a) {
                        byte dataCount = group.b;
                        byte[] blockBytes = new byte[ecPerBlock + dataCount];
                        blocks[blockCount] = new lrg(dataCount, blockBytes);
                        n++;
                        blockCount++;
                    }
                }
                // Codewords are interleaved across blocks: first the data bytes that all blocks
                // share, one block at a time, then the extra data byte of each longer block, then
                // the error-correction bytes. longerStart is the first block longer than block 0.
                // For blocks of 33, 33, 34 and 34 bytes with 18 error bytes each, codewords 0 to
                // 59 fill indexes 0 to 14 in turn, and 60 and 61 fill index 15 of blocks 2 and 3.
                int shorterLength = ((byte[]) blocks[0].b).length;
                int longerStart;
                for (longerStart = totalBlocks - 1; longerStart >= 0 && ((byte[]) blocks[longerStart].b).length != shorterLength; longerStart--) {
                }
                longerStart++;
                int shorterDataLength = shorterLength - ecPerBlock;
                int codewordIndex = 0;
                for (int k = 0; k < shorterDataLength; k++) {
                    int j = 0;
                    while (j < blockCount) {
                        ((byte[]) blocks[j].b)[k] = codewords[codewordIndex];
                        j++;
                        codewordIndex++;
                    }
                }
                int j = longerStart;
                while (j < blockCount) {
                    ((byte[]) blocks[j].b)[shorterDataLength] = codewords[codewordIndex];
                    j++;
                    codewordIndex++;
                }
                int fullLength = ((byte[]) blocks[0].b).length;
                for (; shorterDataLength < fullLength; shorterDataLength++) {
                    int k = 0;
                    while (k < blockCount) {
                        int index = k < longerStart ? shorterDataLength : shorterDataLength + 1;
                        ((byte[]) blocks[k].b)[index] = codewords[codewordIndex];
                        k++;
                        codewordIndex++;
                    }
                }
                int totalData = 0;
                for (int k = 0; k < totalBlocks; k++) {
                    totalData += blocks[k].a;
                }
                byte[] resultBytes = new byte[totalData];
                int errorsCorrected = 0;
                int resultIndex = 0;
                // Each block is widened to unsigned ints and corrected by the tag 16 adapter. The
                // second argument is the block's error-correction byte count. Only the data part
                // is copied back and appended to the result. The per-block correction counts are
                // summed into the result's d field.
                for (int k = 0; k < totalBlocks; k++) {
                    lrg block = blocks[k];
                    byte[] blockBytes = (byte[]) block.b;
                    byte dataCount = block.a;
                    int blockLength = blockBytes.length;
                    int[] blockInts = new int[blockLength];
                    for (int m = 0; m < blockLength; m++) {
                        blockInts[m] = blockBytes[m] & 0xff;
                    }
                    int corrected;
                    int m;
                    try {
                        corrected = ((MultiCallbackAdapter) this.delegate).correctErrors(blockInts, blockBytes.length - dataCount);
                        m = 0;
                    } catch (bra e) {
                        throw vna.a ? new at2() : at2.c;
                    }
                    for (; m < dataCount; m++) {
                        blockBytes[m] = (byte) blockInts[m];
                    }
                    errorsCorrected += corrected;
                    int n = 0;
                    while (n < dataCount) {
                        resultBytes[resultIndex] = blockBytes[n];
                        n++;
                        resultIndex++;
                    }
                }
                // Segments are read until a terminator is found or fewer than four bits remain. A
                // four-bit mode indicator selects the segment type. An unknown indicator throws
                // IllegalArgumentException, which the catch below turns into the error from tg5.a.
                ur0 bitSource = new ur0(resultBytes);
                StringBuilder builder = new StringBuilder(50);
                ArrayList byteSegments = new ArrayList<>(1);
                int symbolSequence = -1;
                int parityData = -1;
                boolean fc1InEffect = false;
                int fnc1First = 0;
                int fnc1Second = 0;
                ou1 charset = null;
                while (true) {
                    try {
                        int available = bitSource.d();
                        io8 terminator = io8.TERMINATOR;
                        io8 mode;
                        if (available >= 4) {
                            int modeBits = bitSource.f(4);
                            switch (modeBits) {
                                case 0:
                                    mode = terminator;
                                    break;
                                case 1:
                                    mode = io8.NUMERIC;
                                    break;
                                case 2:
                                    mode = io8.ALPHANUMERIC;
                                    break;
                                case 3:
                                    mode = io8.STRUCTURED_APPEND;
                                    break;
                                case 4:
                                    mode = io8.BYTE;
                                    break;
                                case 5:
                                    mode = io8.FNC1_FIRST_POSITION;
                                    break;
                                case 7:
                                    mode = io8.ECI;
                                    break;
                                case 8:
                                    mode = io8.KANJI;
                                    break;
                                case 9:
                                    mode = io8.FNC1_SECOND_POSITION;
                                    break;
                                case 13:
                                    mode = io8.HANZI;
                                    break;
                                default:
                                    throw new IllegalArgumentException();
                            }
                        } else {
                            mode = terminator;
                        }
                        // The branches follow the mode's ordinal. Ordinal 3 needs 16 bits and
                        // reads two 8-bit values for sequence and parity. Ordinal 5 reads an ECI
                        // designator, and 7 and 8 switch FNC1 on. Ordinal 9 reads a four-bit
                        // subset and a count and decodes only subset 1. The other ordinals read a
                        // count whose width depends on the version and then decode.
                        int ordinal = mode.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 3) {
                                if (bitSource.d() < 16) {
                                    throw tg5.a();
                                }
                                symbolSequence = bitSource.f(8);
                                parityData = bitSource.f(8);
                            } else if (ordinal == 5) {
                                // The designator takes one, two or three bytes, chosen by its
                                // leading bits: 0xxxxxxx gives seven bits, 10xxxxxx plus one byte
                                // gives fourteen, and 110xxxxx plus two bytes gives twenty-one. A
                                // first byte of 0x1A gives 26, and 0x81 followed by 0x02 gives
                                // 258. Values of 900 or more are rejected, and so are values
                                // without a charset in ou1.c.
                                int firstByte = bitSource.f(8);
                                int eciValue;
                                if ((firstByte & 0x80) == 0) {
                                    eciValue = firstByte & 0x7f;
                                } else if ((firstByte & 0xc0) == 128) {
                                    eciValue = (firstByte & 0x3f) << 8 | bitSource.f(8);
                                } else {
                                    if ((firstByte & 0xe0) != 192) {
                                        throw tg5.a();
                                    }
                                    eciValue = (firstByte & 0x1f) << 16 | bitSource.f(16);
                                }
                                if (eciValue < 0 || eciValue >= 900) {
                                    throw tg5.a();
                                }
                                charset = (ou1) ou1.c.get(eciValue);
                                if (charset == null) {
                                    throw tg5.a();
                                }
                            } else if (ordinal == 7) {
                                fc1InEffect = true;
                                fnc1First = 1;
                            } else if (ordinal == 8) {
                                fc1InEffect = true;
                                fnc1Second = 1;
                            } else if (ordinal == 9) {
                                int subset = bitSource.f(4);
                                int count = bitSource.f(mode.a(version));
                                if (subset == 1) {
                                    e6e.e(bitSource, builder, count);
                                }
                            } else {
                                int count = bitSource.f(mode.a(version));
                                int segmentOrdinal = mode.ordinal();
                                if (segmentOrdinal == 1) {
                                    e6e.g(bitSource, builder, count);
                                } else if (segmentOrdinal == 2) {
                                    e6e.c(bitSource, builder, count, fc1InEffect);
                                } else if (segmentOrdinal == 4) {
                                    e6e.d(bitSource, builder, count, charset, byteSegments);
                                } else if (segmentOrdinal == 6) {
                                    e6e.f(bitSource, builder, count);
                                } else {
                                    throw tg5.a();
                                }
                            }
                        }
                        if (mode != terminator) {
                            continue;
                        }
                    } catch (IllegalArgumentException e) {
                        throw tg5.a();
                    }
                    // The modifier combines the charset and FNC1 state. Without an ECI charset it
                    // is 1, or 3 for FNC1 first, or 5 for FNC1 second. With a charset it is 2, 4
                    // or 6 in the same order. FNC1 first wins when both were seen.
                    int symbologyModifier = charset != null ? fnc1First != 0 ? 4 : fnc1Second != 0 ? 6 : 2 : fnc1First != 0 ? 3 : fnc1Second != 0 ? 5 : 1;
                    String text = builder.toString();
                    // An empty byte-segment list is passed as null rather than as an empty list.
                    ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
                    String ecLevelName = ecLevel.toString();
                    gs3 result = new gs3(resultBytes, text, segments, ecLevelName, symbolSequence, parityData, symbologyModifier);
                    result.d = errorsCorrected;
                    return result;
                }
            }
            obb.b();
            return null;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void sendStopRequest() {
        fz6 owner = (fz6) this.delegate;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            i7f binderProxy = (sug) owner.b;
            Parcel parcel = binderProxy.n1();
            int i = hwg.a;
            parcel.writeInt(0);
            binderProxy.V3(parcel, 3);
        } catch (RemoteException e) {
            r1f.h(e);
        }
    }

    @Override
    public final void openTab(int i) {
        ((ChatFragment3) this.delegate).openItem(i, 0, 0, 0, true, true);
    }

    public final void sendStartRequest() {
        fz6 owner = (fz6) this.delegate;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            i7f binderProxy = (sug) owner.b;
            Parcel parcel = binderProxy.n1();
            int i = hwg.a;
            parcel.writeInt(0);
            binderProxy.V3(parcel, 1);
        } catch (RemoteException e) {
            r1f.h(e);
        }
    }

    @Override
    public final boolean isPinned() {
        return false;
    }

    @Override
    public final LongSparseArray getSecondarySelection() {
        return null;
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onClosed() {
        byte b = this.type;
    }

    @Override
    public final void onValue(Object obj) {
        // Handles an error result for the fragment; a null value does nothing. Codes outside 1 to
        // 5 and 7 to 15, such as 0, 6 or 16, are treated as 8 from here on.
        tq0 errorData = (tq0) obj;
        cr0 fragment = (cr0) this.delegate;
        if (errorData != null) {
            int i = errorData.a;
            CharSequence message = errorData.b;
            switch (i) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    break;
                default:
                    i = 8;
                    break;
            }
            Context context = fragment.m();
            int i2 = Build.VERSION.SDK_INT;
            int delay = 0;
            handled: {
                // Below API 29, codes 7 and 9 take a separate path when there is a context. If
                // fy6.b reports true for the keyguard manager and dpj.b accepts F0.c(), W() is
                // called and the message handling below is skipped.
                if (i2 < 29 && (i == 7 || i == 9) && context != null) {
                    KeyguardManager keyguardManager = fy6.a(context);
                    if ((keyguardManager == null ? false : fy6.b(keyguardManager)) && dpj.b(fragment.F0.c())) {
                        fragment.W();
                        break handled;
                    }
                }
                // When V() holds, a missing message is filled in from wzj.a. Code 5 calls Y only
                // when the view model's j is 0 or 3, and always calls S. Other codes call X once u
                // is set. Before that, a0 runs at once and the runnable is posted; u is then set,
                // so later errors take the X path.
                if (fragment.V()) {
                    if (message == null) {
                        message = wzj.a(fragment.m(), i);
                    }
                    nr0 viewModel = fragment.F0;
                    if (i == 5) {
                        byte b = viewModel.j;
                        if (b == 0 || b == 3) {
                            fragment.Y(i, message);
                        }
                        fragment.S();
                    } else {
                        if (viewModel.u) {
                            fragment.X(i, message);
                        } else {
                            fragment.a0(message);
                            Handler handler = fragment.E0;
                            TaggedRunnable2 taggedRunnable2 = new TaggedRunnable2(fragment, i, message, (byte) 1);
                            Context context2 = fragment.m();
                            delayed: {
                                if (context2 != null) {
                                    // The runnable is posted after 2000 ms. The exception is API
                                    // 28 when the device model starts with an entry of the string
                                    // array resource; then it is posted with no delay. Without a
                                    // context the delay stays at 2000.
                                    String str = Build.MODEL;
                                    if (i2 == 28 && str != null) {
                                        for (String str2 : context2.getResources().getStringArray(2130903047)) {
                                            if (str.startsWith(str2)) {
                                                break delayed;
                                            }
                                        }
                                    }
                                }
                                delay = 2000;
                            }
                            handler.postDelayed(taggedRunnable2, delay);
                        }
                        fragment.F0.u = true;
                    }
                } else {
                    // When V() does not hold, X receives the given message or, if there is none, a
                    // resource string followed by a space and the error code.
                    fragment.X(i, message == null ? fragment.p(2131689590) + " " + i : message);
                }
            }
            // Whichever path ran, the view model's q is created when first needed and passed to
            // nr0.f with null.
            nr0 viewModel = fragment.F0;
            wr8 q = viewModel.q;
            if (q == null) {
                q = new wr8();
                viewModel.q = q;
            }
            nr0.f(q, null);
        }
    }

    public final lzi generateKeyPair() throws NoSuchAlgorithmException {
        // Generates an X25519 pair with the provider's XDH generator, requesting 255 bits. The
        // encoded private key must be 48 bytes, the 16-byte prefix plus the 32-byte key. The
        // public key must be 44 bytes, the 12-byte prefix plus 32. Each prefix is checked with
        // isk.b. Only the trailing 32 raw bytes of each key go into the lzi, which is the form
        // agreeX25519Secret accepts. Any mismatch is reported through wii.h and null is returned.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("XDH", (Provider) this.delegate);
        keyPairGenerator.initialize(255);
        KeyPair generateKeyPair = keyPairGenerator.generateKeyPair();
        byte[] encoded = generateKeyPair.getPrivate().getEncoded();
        if (encoded.length != 48) {
            wii.h("Invalid encoded private key length");
            return null;
        }
        if (!isk.b(pkcs8PrivateKeyPrefix, encoded)) {
            wii.h("Invalid encoded private key prefix");
            return null;
        }
        byte[] privateKey = Arrays.copyOfRange(encoded, 16, encoded.length);
        byte[] encoded2 = generateKeyPair.getPublic().getEncoded();
        if (encoded2.length != 44) {
            wii.h("Invalid encoded public key length");
            return null;
        }
        if (!isk.b(x509PublicKeyPrefix, encoded2)) {
            wii.h("Invalid encoded public key prefix");
            return null;
        }
        byte[] publicKey = Arrays.copyOfRange(encoded2, 12, encoded2.length);
        return new lzi(privateKey, publicKey);
    }

    @Override
    public final void invalidateView() {
        ((FixedSpanSizeLookupHost) this.delegate).view.invalidate();
    }

    /**
     * Throws any Throwable without declaring a checked exception: the cast to T has no effect at
     * run time, and T is inferred as an unchecked type at each call site. The RuntimeException
     * return type lets callers write throw rethrowUnchecked(th), so flow analysis treats that path
     * as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
