/*
 * A single holder whose meaning depends on the kind byte fixed at construction, pairing one long
 * value with one object target. Kind 2 instances form a growable bit set: each holder keeps 64
 * bits in bits and chains higher indices to another kind-2 holder in target, and set, clear, get,
 * insert, remove and count recurse down that chain. Other kinds forward interface calls to the
 * target, with bits serving as a read offset, a dialog id, a thread counter, a rate-limit
 * timestamp or a value stored on failure. Each method casts target to the type its kind expects,
 * so callers must pair methods with the right kind.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ProfileActivity;

public final class DataHolder3 implements ho3, NotificationsMenuCallback, EncoderOutputCallback, fw4, gw4, zhf, cif, OnFailureListener, sci {
    /**
     * Read by onFailure and toString to choose a branch; everywhere else the caller must already
     * know which target type this holder carries.
     */
    public final byte kind;

    /**
     * Per kind: the next holder in a bit-set chain, a request list, a profile screen, an input
     * reader, a chunk index, a store or a failure sink.
     */
    public Object target;
    /**
     * Per kind: the 64 low bits of a bit set, an offset subtracted from positions, a dialog id, a
     * request counter or a last-attempt timestamp.
     */
    public long bits;

    /**
     * Kind 5 gets a synchronized list and kind 14 a plain one, for startRequest to append to; kind
     * 16 leaves both fields at their defaults; any other kind starts with zero bits and a null
     * target, which for kind 2 is an empty bit set.
     */
    public DataHolder3(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.target = Collections.synchronizedList(new ArrayList());
                return;
            case 14:
                this.target = new ArrayList();
                return;
            case 16:
                return;
            default:
                this.bits = 0;
        }
    }

    public DataHolder3(long l2, Object obj, byte kind) {
        this.kind = kind;
        this.bits = l2;
        this.target = obj;
    }

    /**
     * Builds kind 18 over a store with the interval as bits; khk.b rejects an interval of zero or
     * less.
     */
    public DataHolder3(ahj store, long interval) {
        this.kind = 18;
        this.target = store;
        khk.f("health_monitor");
        khk.b(interval > 0L);
        this.bits = interval;
    }

    public DataHolder3(Object obj, long l2, byte kind) {
        this.kind = kind;
        this.target = obj;
        this.bits = l2;
    }

    /**
     * The check keeps the reader's d at or above the offset, so zzf starts non-negative: with d =
     * 100 and offset 40, zzf returns 60.
     */
    public DataHolder3(qhf input, long offset) {
        this.kind = 11;
        this.target = input;
        fgh.c(input.d >= offset);
        this.bits = offset;
    }

    /**
     * Same rule for the ut3 reader: getPosition is the reader's d minus this offset and must not
     * start below zero.
     */
    public DataHolder3(ut3 input, long offset) {
        this.kind = 8;
        this.target = input;
        mhk.g(input.d >= offset);
        this.bits = offset;
    }

    /**
     * Sends nothing when the factory is null or the vc flag is off; otherwise reports action
     * lat_init with str mapped to j as a decimal string.
     */
    public static final void reportInitLatency(fph reportFactory, String str, long j) {
        if (reportFactory != null) {
            ocg flag = zcg.vc;
            if (((Boolean) zdg.d.c.a(flag)).booleanValue()) {
                hbc report = reportFactory.a();
                report.n("action", "lat_init");
                report.n(str, Long.toString(j));
                report.r();
            }
        }
    }

    @Override
    public final void toggleMute() {
        // bits holds the dialog id; the current muted state for this dialog and topic is read and
        // its opposite written, so each call flips it.
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        boolean muted = profileActivity.getMessagesController().isDialogMuted(this.bits, profileActivity.topicId, null);
        profileActivity.getNotificationsController().muteDialog(this.bits, profileActivity.topicId, !muted);
        // The bulletin needs an attached view; the state refresh and list update run either way.
        if (profileActivity.fragmentView != null) {
            BulletinFactory.createMuteBulletin(profileActivity, !muted, null).show();
        }
        profileActivity.refreshNotificationState();
        profileActivity.updateListAnimated(true);
    }

    @Override
    public final void B(int i, int i2, byte[] bArr) {
        ((qhf) this.target).e(bArr, i, i2, false);
    }

    @Override
    public final void C(int i) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        ((ut3) this.target).h(i, false);
    }

    @Override
    public final void toggleSound() {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        SharedPreferences mainSettings = MessagesController.getInstance(profileActivity.currentAccount).notificationsPreferences;
        // value is 1 when sound was enabled (the default when the key is missing) and 0 otherwise.
        int value = mainSettings.getBoolean("sound_enabled_" + NotificationsController.getSharedPrefKey(this.bits, profileActivity.topicId, false), true) ? 1 : 0;
        // XOR with 1 writes the opposite: enabled gives value 1 and stores false. The bulletin
        // below receives the old value.
        mainSettings.edit().putBoolean("sound_enabled_" + NotificationsController.getSharedPrefKey(this.bits, profileActivity.topicId, false), (value ^ 1) != 0).apply();
        if (BulletinFactory.canShowBulletin(profileActivity)) {
            BulletinFactory.createSoundBulletin(value, profileActivity.getResourceProvider(), profileActivity).show();
        }
    }

    public final void clearBit(int i) {
        // Index 64 and above belongs to the chained holder at index minus 64; with no chain those
        // bits are already zero, so nothing is created.
        if (i >= 64) {
            DataHolder3 dataHolder3 = (DataHolder3) this.target;
            if (dataHolder3 != null) {
                dataHolder3.clearBit(i - 64);
                return;
            }
            return;
        }
        this.bits = (~(1L << i)) & this.bits;
    }

    @Override
    public final long F(long j) {
        // The argument is ignored; the result is always the chunk index's a field.
        return ((fu2) this.target).a;
    }

    /**
     * Counts set bits at indices below the bound across the chain; e.g. bits 0b1011 with bound 3
     * masks with 0b111 and returns 2.
     */
    public final int countBitsBelow(int bits) {
        DataHolder3 holder = (DataHolder3) this.target;
        if (holder == null) {
            // Without a chain a bound of 64 or more counts all bits; the branch is needed because
            // 1L shifted by 64 wraps to 1 in Java and the mask would become 0.
            return Long.bitCount((bits >= 64) ? this.bits : this.bits & ((1L << bits) - 1));
        } else if (bits < 64) {
            return Long.bitCount(this.bits & ((1L << bits) - 1));
        } else {
            // With a chain and bound 64 or more, all local bits count plus the chain's bits below
            // bound minus 64; a bound of exactly 64 adds 0 from the chain.
            return holder.countBitsBelow(bits - 64) + Long.bitCount(this.bits);
        }
    }

    // Bits from index 64 on are kept in a chained holder.
    public final void ensureNested() {
        // Creates an empty kind-2 holder only when none exists, so existing high bits are kept;
        // getBit also calls it, so reading a high index grows the chain.
        DataHolder3 value = (DataHolder3) this.target;
        if (value == null) {
            this.target = new DataHolder3((byte) 2);
        }
    }

    public final void startRequest(ts8 clientHandler) {
        // Incremented before use, so the first thread is named #1; setDaemon(true) keeps these
        // threads from holding the JVM open.
        this.bits++;
        Thread thread = new Thread(clientHandler);
        thread.setDaemon(true);
        thread.setName("NanoHttpd Request Processor (#" + this.bits + ")");
        ((List) this.target).add(clientHandler);
        thread.start();
    }

    public final boolean getBit(int bits) {
        if (bits >= 64) {
            ensureNested();
            return ((DataHolder3) this.target).getBit(bits - 64);
        }
        return (this.bits & (1L << bits)) != 0;
    }

    /**
     * Inserts one bit at index i, moving bits at i and above up one place; bit 63 is carried into
     * bit 0 of the chain. Example: bits 0b101, shiftAndSet(1, true) keeps low 0b1, shifts 0b100 to
     * 0b1000, giving 0b1001, then sets bit 1 for 0b1011.
     */
    public final void shiftAndSet(int i, boolean z) {
        if (i >= 64) {
            ensureNested();
            ((DataHolder3) this.target).shiftAndSet(i - 64, z);
            return;
        }
        // The top bit would be lost by the shift, so it is saved for the chain.
        boolean overflow = (this.bits & Long.MIN_VALUE) != 0;
        long value = this.bits;
        long mask = (1L << i) - 1;
        this.bits = (value & mask) | ((value & (~mask)) << 1);
        if (z) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // The chain is skipped only when nothing is carried and none exists; otherwise it must
        // also shift so its bits stay aligned with this holder.
        if (!overflow && ((DataHolder3) this.target) == null) {
            return;
        }
        ensureNested();
        ((DataHolder3) this.target).shiftAndSet(0, overflow);
    }

    /**
     * Deletes bit i, moves higher bits down one place and returns whether it was set. Example:
     * bits 0b1101, removeAndShift(2) returns true and leaves 0b101.
     */
    public final boolean removeAndShift(int i) {
        if (i >= 64) {
            ensureNested();
            return ((DataHolder3) this.target).removeAndShift(i - 64);
        }
        long mask = 1L << i;
        long value = this.bits;
        boolean wasSet = (value & mask) != 0;
        this.bits = value & (~mask);
        long lowMask = mask - 1;
        // Bit i is cleared before rotating and bit 0 of the high part is always zero, so the
        // rotation moves nothing into bit 63; that slot is filled from the chain next.
        this.bits = (this.bits & lowMask) | Long.rotateRight(this.bits & (~lowMask), 1);
        DataHolder3 dataHolder3 = (DataHolder3) this.target;
        if (dataHolder3 != null) {
            // The chain's bit 0 becomes this holder's bit 63, then the chain drops its own bit 0
            // the same way, recursively.
            if (dataHolder3.getBit(0)) {
                setBit(63);
            }
            ((DataHolder3) this.target).removeAndShift(0);
        }
        return wasSet;
    }

    /**
     * Zeroes every holder in the chain but keeps them linked, so later high-index calls reuse
     * them.
     */
    public final void clearAll() {
        this.bits = 0;
        DataHolder3 dataHolder3 = (DataHolder3) this.target;
        if (dataHolder3 != null) {
            dataHolder3.clearAll();
        }
    }

    public final void runIfOpen(Runnable runnable) {
        g5 runner = (g5) this.target;
        runner.f.d();
        // The runnable runs only while the runner's i still equals the value held in bits;
        // otherwise it is dropped and only a log line is written.
        if (runner.i == this.bits) {
            runnable.run();
        } else {
            y9k.a(1, runner.getClass().getSimpleName(), "stream callback skipped by CloseGuardedRunner.");
        }
    }

    public final void setBit(int bits) {
        if (bits >= 64) {
            ensureNested();
            ((DataHolder3) this.target).setBit(bits - 64);
            return;
        }
        this.bits = (1L << bits) | this.bits;
    }

    /**
     * bits holds the elapsedRealtime of the last attempt, and target becomes the context used for
     * the request.
     */
    public final void fetchAppSettings(Context context, vee sdkVersion, boolean isInit, dvg currentSettings, String appId, String adUnitId, c0h appSettingsListener, udi dataStore, fph reportFactory, Long traceId) {
        n4l services = n4l.A;
        services.getClass();
        // At most one fetch every five seconds.
        if (SystemClock.elapsedRealtime() - this.bits < 5000L) {
            uqh.m("Not retrying to fetch app settings");
            return;
        }
        // The timestamp is updated before the remaining checks, so an attempt that stops for fresh
        // settings or missing arguments still starts the five-second wait.
        this.bits = SystemClock.elapsedRealtime();
        // Skips the fetch when current settings have a non-empty e, are no older than the j4 limit
        // and have h set.
        if (currentSettings != null && !TextUtils.isEmpty(currentSettings.e)) {
            long age = System.currentTimeMillis() - currentSettings.f;
            if (age <= ((Long) zdg.d.c.a(zcg.j4)).longValue() && currentSettings.h) {
                return;
            }
        }
        if (context == null) {
            uqh.m("Context not provided to fetch application settings");
            return;
        }
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(adUnitId)) {
            uqh.m("App settings could not be fetched. Required parameters missing");
            return;
        }
        // Uses the application context when one exists, otherwise the given context.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.target = applicationContext;
        hdi trace = eai.a(context, 4);
        trace.zzi();
        ylg task = services.p.Q((Context) this.target, sdkVersion, dataStore).a("google.afma.config.fetchAppSettings", vlg.b, vlg.b);
        try {
            JSONObject json = new JSONObject();
            // app_id takes precedence; ad_unit_id is sent only when app_id is empty, and never
            // both.
            if (!TextUtils.isEmpty(appId)) {
                json.put("app_id", appId);
            } else if (!TextUtils.isEmpty(adUnitId)) {
                json.put("ad_unit_id", adUnitId);
            }
            json.put("is_init", isInit);
            json.put("pn", context.getPackageName());
            ocg experimentFlag = zcg.a;
            json.put("experiment_ids", TextUtils.join(",", zdg.d.a.a()));
            json.put("js", sdkVersion.a);
            try {
                ApplicationInfo applicationInfo = ((Context) this.target).getApplicationInfo();
                if (applicationInfo != null) {
                    PackageInfo info = e6f.a(context).b(0, applicationInfo.packageName);
                    if (info != null) {
                        json.put("version", info.versionCode);
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                uqh.b("Error fetching PackageInfo.");
            }
            s97 request = task.b(json);
            ylg callback = new ylg(traceId, reportFactory, dataStore, trace, (byte) 2);
            kvg executor = lvg.g;
            // The response is passed through the ylg callback on executor g; the optional listener
            // and the trace callback are attached to the request on the same executor.
            usi future = jkj.n(request, callback, executor);
            if (appSettingsListener != null) {
                ((ixg) request).a.b(appSettingsListener, executor);
            }
            if (traceId != null) {
                ((ixg) request).a.b(new c0h(reportFactory, traceId, (byte) 13), executor);
            }
            // The C7 flag chooses between attaching a cui callback to the future and passing it to
            // hbh.a; both use the same label.
            if (((Boolean) zdg.d.c.a(zcg.C7)).booleanValue()) {
                future.b(new cui(future, new c7i("ConfigLoader.maybeFetchNewAppSettings", (byte) 6), (byte) 0), executor);
                return;
            }
            hbh.a(future, "ConfigLoader.maybeFetchNewAppSettings");
        } catch (Exception e) {
            uqh.k("Error requesting application settings", e);
            trace.f(e);
            trace.b(false);
            dataStore.b(trace.zzm());
        }
    }

    public final void resetHealthMonitor() {
        // Starts a new monitoring window: count and value are removed and start is set to the
        // current wall-clock time.
        ahj store = (ahj) this.target;
        store.T();
        ((qmj) store.a).w.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = store.a0().edit();
        edit.remove("health_monitor:count");
        edit.remove("health_monitor:value");
        edit.putLong("health_monitor:start", currentTimeMillis);
        edit.apply();
    }

    @Override
    public final void T(rlb seekMap) {
        ((gw4) this.target).T(new lpc(this, seekMap, seekMap));
    }

    @Override
    public final boolean Y() {
        return true;
    }

    @Override
    public final long a(long j) {
        // Entry j of the chunk index's e array minus the offset: with e[3] = 5000 and bits 1000,
        // a(3) returns 4000.
        return ((fu2) this.target).e[(int) j] - this.bits;
    }

    @Override
    public final void b(int i) {
        ((qhf) this.target).f(i);
    }

    @Override
    public final void c(int i, int i2, byte[] bArr) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        ((ut3) this.target).f(bArr, i, i2, false);
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final boolean e(byte[] bArr, int length, int i, boolean z) {
        return ((qhf) this.target).e(bArr, 0, i, z);
    }

    @Override
    public final boolean f(byte[] bArr, int i, int i2, boolean z) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        return ((ut3) this.target).f(bArr, i, i2, z);
    }

    @Override
    public final boolean g(byte[] bArr, int i, int i2, boolean z) {
        return ((qhf) this.target).g(bArr, 0, i2, z);
    }

    @Override
    public final long getLength() {
        // Length and position of the ut3 reader are reported relative to the offset in bits.
        return ((ut3) this.target).c - this.bits;
    }

    @Override
    public final long getPosition() {
        return ((ut3) this.target).d - this.bits;
    }

    @Override
    public final void openRecipientDialog() {
        Bundle bundle = new Bundle();
        bundle.putLong("dialog_id", this.bits);
        BackgroundFragment fragment = new BackgroundFragment(bundle);
        fragment.topics = new ArrayList();
        final ProfileActivity profileActivity = (ProfileActivity) this.target;
        fragment.exceptionTopics = profileActivity.notificationsExceptionTopics;
        profileActivity.presentFragment(fragment);
    }

    @Override
    public final long h0() {
        return 0L;
    }

    @Override
    public final long i(long left, long right) {
        // Returns entry left of the d array; right is not used.
        return ((fu2) this.target).d[(int) left];
    }

    @Override
    public final long j(long left, long right) {
        return 0L;
    }

    @Override
    public final yjf k(int id, int type) {
        return ((p5l) this.target).k(id, type);
    }

    @Override
    public final void openTopicFragment() {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        if (this.bits != 0) {
            Bundle args = BundleUtils.createWithLong(this.bits, "dialog_id");
            args.putLong("topic_id", profileActivity.topicId);
            profileActivity.presentFragment(new TopicNotificationsFragment(args, profileActivity.getResourceProvider()));
        }
    }

    @Override
    public final void l0() {
        ((gw4) this.target).l0();
    }

    @Override
    public final long m(long first, long second) {
        // A fixed value equal to Long.MIN_VALUE + 1, independent of both arguments.
        return -9223372036854775807L;
    }

    @Override
    public final void n() {
        ((ut3) this.target).f = 0;
    }

    @Override
    public final RangedUri o(long j) {
        int index = (int) j;
        fu2 chunkIndex = (fu2) this.target;
        return new RangedUri(chunkIndex.c[index], chunkIndex.b[index], null);
    }

    @Override
    public final ryd o0(int id, int type) {
        return ((gw4) this.target).o0(id, type);
    }

    @Override
    public final void onFailure(Exception exception) {
        int statusCode;
        switch (this.kind) {
            case 13:
                // The status code comes from a ur exception, or falls back to 13 for any other
                // exception type; each listener receives the id held in bits.
                if (exception instanceof ur) {
                    statusCode = ((ur) exception).getStatusCode();
                } else {
                    statusCode = 13;
                }
                long id = this.bits;
                for (t3g listener : (List<t3g>) ((eta) ((dgf) this.target).d).c.d) {
                    listener.b(id, statusCode, null);
                }
                return;
            case 17:
                ((AtomicLong) ((ugf) this.target).c).set(this.bits);
                return;
            case 19:
                ((AtomicLong) ((z28) this.target).c).set(this.bits);
                return;
            case 20:
                ((AtomicLong) ((exc) this.target).c).set(this.bits);
                return;
            default:
                ((AtomicLong) ((pnk) this.target).b).set(this.bits);
                return;
        }
    }

    @Override
    public final void queueOutput(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        ((VideoSegment) this.target).writeSample(true, byteBuffer, bufferInfo, -this.bits);
    }

    @Override
    public final long p0(long j, long j2) {
        return ((fu2) this.target).a;
    }

    @Override
    public final void q(njf njfVar) {
        ((p5l) this.target).q(new vmf(this, njfVar, njfVar));
    }

    @Override
    public final long r(long left, long right) {
        fu2 chunkIndex = (fu2) this.target;
        return nce.f(chunkIndex.e, left + this.bits, true);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        return ((ut3) this.target).read(bArr, i, i2);
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        ((ut3) this.target).t(bArr, i, i2, false);
    }

    @Override
    public final void configureFormat(MediaFormat mediaFormat) {
        ((VideoSegment) this.target).setOutputFormat(mediaFormat, true);
    }

    @Override
    public final boolean t(byte[] bArr, int i, int i2, boolean z) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        return ((ut3) this.target).t(bArr, 0, i2, z);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                DataHolder3 dataHolder3 = (DataHolder3) this.target;
                if (dataHolder3 == null) {
                    return Long.toBinaryString(this.bits);
                }
                return dataHolder3.toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    @Override
    public final void onRecipientChosen(int i) {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        // Choice 0 unmutes, calling toggleMute only when the dialog is muted, and shows bulletin
        // type 4; any other choice mutes until i and shows type 5.
        if (i == 0) {
            if (profileActivity.getMessagesController().isDialogMuted(this.bits, profileActivity.topicId, null)) {
                toggleMute();
            }
            if (BulletinFactory.canShowBulletin(profileActivity)) {
                BulletinFactory.createMuteForBulletin(profileActivity, 4, i, profileActivity.getResourceProvider()).show();
                return;
            }
            return;
        }
        RectF rect = ProfileActivity.tempRect;
        // Only this branch refreshes the screen itself; choice 0 refreshes through toggleMute and
        // only when it was muted.
        profileActivity.getNotificationsController().muteUntil(this.bits, i, profileActivity.topicId);
        if (BulletinFactory.canShowBulletin(profileActivity)) {
            BulletinFactory.createMuteForBulletin(profileActivity, 5, i, profileActivity.getResourceProvider()).show();
        }
        profileActivity.refreshNotificationState();
        profileActivity.updateListAnimated(true);
    }

    @Override
    public final long v() {
        return ((ut3) this.target).v() - this.bits;
    }

    @Override
    public final void x(int i) throws InterruptedIOException, g30, mla, oe6, uz4, xb3, y6e {
        ((ut3) this.target).a(i, false);
    }

    @Override
    public final int y(byte[] bArr, int length, int i) {
        return ((qhf) this.target).y(bArr, length, i);
    }

    @Override
    public final void z(int i, int i2, byte[] bArr) {
        ((qhf) this.target).g(bArr, i, i2, false);
    }

    @Override
    public final void zzD() {
        ((p5l) this.target).zzD();
    }

    @Override
    public final Object zza_4(Object obj) {
        // Runs only when the owner's n() is false; the return value is always null.
        jt owner = (jvh) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        if (!((asj) owner.a).n()) {
            // bits holds the time value written into the vag payload.
            long currentTimeMillis = this.bits;
            v9j builder = vag.K();
            builder.d();
            ((vag) builder.b).G(currentTimeMillis);
            byte[] payload = ((vag) builder.c()).c();
            // The total_requests counter is incremented in the same database before noh.b stores
            // the time and payload.
            sQLiteDatabase.execSQL("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = 'total_requests'");
            noh.b(sQLiteDatabase, currentTimeMillis, payload);
        }
        return null;
    }

    @Override
    public final long zzd() {
        // The qhf reader's c, zze() and d are each reported minus the offset fixed at
        // construction.
        return ((qhf) this.target).c - this.bits;
    }

    @Override
    public final long zze() {
        return ((qhf) this.target).zze() - this.bits;
    }

    @Override
    public final long zzf() {
        return ((qhf) this.target).d - this.bits;
    }

    @Override
    public final void zzg(int i) {
        ((qhf) this.target).c(i, false);
    }

    @Override
    public final void zzj() {
        ((qhf) this.target).f = 0;
    }
}
