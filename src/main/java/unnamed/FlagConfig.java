/*
 * Holds three loosely typed fields whose meaning depends on which constructor or caller set them
 * up. With the no-argument constructor, value is a synchronized map from tag to AlertDialog.
 * addLifecycle registers dialogs, save writes each dialog's state into a sub-bundle under its tag,
 * and restore replays onCreate for every dialog and sets kind to 1. With the key constructor,
 * value is a preference key, extra is the default and kind is the value type, and read resolves
 * them through SharedPreferences. accept2 instead reads kind, value and extra as a release status
 * and two playback states.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

import org.telegram.ui.ActionBar.AlertDialog;

public final class FlagConfig implements ResultCallback17 {
    public byte kind;
    public Object value;
    public Object extra;

    public FlagConfig() {
        this.value = Collections.synchronizedMap(new CompactMap(0));
        this.kind = (byte) 0;
    }

    public FlagConfig(int kind) {
        this.kind = (byte) kind;
    }

    public FlagConfig(String key, int kind, Object defaultValue) {
        this.value = key;
        this.extra = defaultValue;
        this.kind = (byte) kind;
    }

    public FlagConfig(int start, int end) {
    }

    /**
     * kind 2 sends read down the long path. For example, ofLong(30, key) yields 30 whenever no
     * preferences can be reached.
     */
    public static FlagConfig ofLong(long def, String key) {
        return new FlagConfig(key, 2, Long.valueOf(def));
    }

    public static FlagConfig ofBoolean(String key, boolean def) {
        return new FlagConfig(key, 1, Boolean.valueOf(def));
    }

    public final void addLifecycle(String method, AlertDialog dialog) {
        Map<String, AlertDialog> map = (Map) this.value;
        if (!map.containsKey(method)) {
            map.put(method, dialog);
            // A kind above zero, which restore sets, means the restore pass is over. The new
            // dialog and its tag are then handed to a DelayedAction posted on the main looper.
            if (this.kind > 0) {
                new TypedHandler(Looper.getMainLooper(), (byte) 7).post(new DelayedAction(this, dialog, method, (byte) 29));
            }
            return;
        }
        // A repeated tag leaves the existing dialog in place and is reported through Logger5.fail.
        // The builder is presized to the tag length plus the fixed message text.
        int len = method.length();
        Logger5.fail(ActionNames.concat("LifecycleCallback with tag ", method, " already added to this fragment.", new StringBuilder(len + 59)));
    }

    public final Object read() {
        String key = (String) this.value;
        Object defaultValue = this.extra;
        IdentityRef holder = (IdentityRef) ReferenceHolder.contextRef.get();
        // With no holder in contextRef there are no preferences to read, so the default is
        // returned. If sessionRef is set, Errors.throwClassCast is called instead, and null is
        // returned should that call come back.
        if (holder == null) {
            if (ReferenceHolder.sessionRef.get() != null) {
                Errors.throwClassCast();
                return null;
            }
            return defaultValue;
        }
        SharedPreferences prefs = holder.prefs;
        // kind 1 maps to type 0 (boolean), 2 to 1 (long) and 3 to 2 (double). Any other kind,
        // including 0, reads a string.
        int type = this.kind - 1;
        if (type == 0) {
            boolean def = ((Boolean) defaultValue).booleanValue();
            try {
                return Boolean.valueOf(prefs.getBoolean(key, def));
            } catch (ClassCastException e) {
                return Boolean.valueOf(prefs.getString(key, String.valueOf(def)));
            }
        } else if (type != 1) {
            if (type != 2) {
                return prefs.getString(key, (String) defaultValue);
            }
            double def = ((Double) defaultValue).doubleValue();
            try {
                // The stored float is widened, so the result keeps only float precision, and the
                // double default is narrowed to float first.
                float val = prefs.getFloat(key, (float) def);
                return Double.valueOf(val);
            } catch (ClassCastException e) {
                // A string stored under the key is parsed here. Text that is not a number makes
                // Double.valueOf throw NumberFormatException.
                String val = prefs.getString(key, String.valueOf(def));
                return Double.valueOf(val);
            }
        } else {
            long def = ((Long) defaultValue).longValue();
            try {
                long val = prefs.getLong(key, def);
                return Long.valueOf(val);
            } catch (ClassCastException e) {
                // A value stored as an int is widened to long. The default is cast to int, so a
                // default outside int range wraps.
                int val = prefs.getInt(key, (int) def);
                return Long.valueOf((long) val);
            }
        }
    }

    public final void restore(Bundle bundle) {
        // After this call addLifecycle dispatches newly added dialogs at once, and the bundle
        // stays available in extra.
        this.kind = 1;
        this.extra = bundle;
        Map<String, AlertDialog> map = (Map) this.value;
        for (Map.Entry<String, AlertDialog> e : map.entrySet()) {
            String method = e.getKey();
            AlertDialog dialog = e.getValue();
            // Each dialog gets the sub-bundle saved under its own tag, or null when there is no
            // saved state.
            dialog.onCreate(bundle != null ? bundle.getBundle(method) : null);
        }
    }

    public final void save(Bundle bundle) {
        if (bundle != null) {
            Map<String, AlertDialog> map = (Map) this.value;
            for (Map.Entry<String, AlertDialog> e : map.entrySet()) {
                String method = e.getKey();
                AlertDialog dialog = e.getValue();
                // A fresh bundle per tag keeps the dialogs' states apart, so restore can hand each
                // one back under the same key.
                Bundle state = new Bundle();
                dialog.onSaveInstanceState(state);
                bundle.putBundle(method, state);
            }
        }
    }

    @Override
    public final void accept2(Object obj) {
        // Here kind is a release status, value the new playback state and extra the previous one.
        // Status 1 also clears md.active. The builder's result is then rebuilt from md's source
        // and the builder's parts, and a snapshot is dispatched with code 11.
        MessageDispatcher md = (MessageDispatcher) obj;
        int accountId = VideoView.accountId;
        PlaybackState playbackState = (PlaybackState) this.extra;
        byte releaseStatus = this.kind;
        PlaybackState newPlaybackState = (PlaybackState) this.value;
        if (releaseStatus == 1) {
            md.active = false;
            releaseStatus = 1;
        }
        MediaBuilder builder = md.builder;
        MediaConfig config = md.source;
        builder.result = MediaBuilder.build(config, (MuteReasons) builder.muteReasons, (ThreadInfo) builder.threadInfo, (TimelinePeriod2) builder.timeline);
        MediaSnapshot snapshot = md.createSnapshot();
        md.dispatch(snapshot, 11, new AesGcmCipher(snapshot, releaseStatus, newPlaybackState, playbackState));
    }
}
