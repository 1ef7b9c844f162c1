/*
 * Bundles several callback interfaces into one class, and the byte `variant` fixed at construction
 * decides what dialog dismissal, value formatting and TL deserialization do. The view callbacks
 * ignore `variant` and cast the given View to `ColorBarView` or `RecyclerContainer`. The static
 * helpers wrap casts, a platform constant and unconditional exception throwing.
 */
package unnamed;

import android.content.pm.ShortcutManager;
import android.graphics.BlendMode;
import android.media.AudioProfile;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.FileNotFoundException;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ErrorLogger2 implements ChangeListener, NumberLabelFormatter, RangeListener, RecyclerHost, RecyclerScrollHost, ColorProperty, OnFailureListener, DialogClickListener, Vector.TLDeserializer {
    // selects which of the bundled behaviours this instance performs
    public final byte variant;
    /**
     * An unchecked cast, so passing anything that is not a `ShortcutManager` throws
     * `ClassCastException`.
     */
    public static ShortcutManager asShortcutManager(Object o) { return (ShortcutManager) o; }
    public static BlendMode srcOverBlendMode() { return BlendMode.SRC_OVER; }
    public static AudioProfile asAudioProfile(Object o) { return (AudioProfile) o; }
    public static Class shortcutManagerClass() { return ShortcutManager.class; }
    public static String socModel() { return Build.SOC_MODEL; }
    public static void throwUnsupported() { throw new UnsupportedOperationException(); }
    /**
     * The message is `s` followed by the string form of `o`; for example `s` "missing: " and `o`
     * "a.txt" give "missing: a.txt".
     */
    public static void throwFileNotFound(Object o, String s) throws FileNotFoundException { throw new FileNotFoundException(new StringBuilder(s).append(o).toString()); }
    /**
     * The parts are appended in the order `s`, `o`, `o1`, `o2`, with no separators between them.
     */
    public static void throwIllegalState(String s, Object o, Object o1, Object o2) { String message = new StringBuilder(s).append(o).append(o1).append(o2).toString(); throw new IllegalStateException(message); }
    public static void rethrowAsIllegalState(Throwable e) { throw new IllegalStateException(e); }
    /**
     * Variants 26, 27 and 28 each pick one attach-menu type, and any other variant falls through
     * to `AttachMenuBot`. The stream, magic and exception flag are passed through unchanged.
     */
    @Override public final TLObject deserialize(InputSerializedData dt, int mx, boolean ex) { switch (variant) { case 26: return TLRPC.AttachMenuPeerType.TLdeserialize(dt, mx, ex); case 28: return TLRPC.TL_attachMenuBotIconColor.TLdeserialize(dt, mx, ex); case 27: return TLRPC.TL_attachMenuBotIcon.TLdeserialize(dt, mx, ex); default: return TLRPC.AttachMenuBot.TLdeserialize(dt, mx, ex);  }
    }
/**
 * Variant 12 presents a deposit flow through `ActionHandler3(6, null)` without dismissing `ms`,
 * and variant 1 does nothing. All other variants dismiss the dialog; `errColor` is never read.
 */
@Override public final void handleDismiss(AlertDialog ms, int errColor) { switch (variant) { case 12: GiftDepositHost.present(new ActionHandler3(6, null)); return; case 4: ms.dismiss(); return; case 3: ms.dismiss(); return; case 1: return; default: ms.dismiss(); return; }
    }
private final void noop(AlertDialog ms, int errColor) { }
@Override public final void onFailure(Exception you) { }
/**
 * `js` is unboxed, so a null `js` throws. Under variant 10, a nonzero `js` gives the bare number,
 * and zero gives the "MaximumReactionsValue" plural. Under other variants, a nonzero `js` also
 * gives the bare number. With zero, a value of 0 gives a fixed localized string, and otherwise a
 * comma-separated "Stars" plural, e.g. 1500 gives the "Stars" form of 1500.
 */
@Override public final Object formatValue(Integer js, Object ew) { switch (variant) { case 10: return (js != 0) ? String.valueOf((Integer)ew) : LocaleController.formatPlural(((Integer)ew).intValue(), "MaximumReactionsValue"); default: return (js == 0) ? ((((Integer) ew).intValue() == 0) ? LocaleController.getString(2131747535, null) : LocaleController.formatPluralSeparated(',', "Stars", ((Integer) ew).intValue())) : String.valueOf((Integer)ew); } }
@Override public final void setViewColor(int em, View numFiled) { ((ColorBarView)numFiled).setColor(em); }
@Override public final RecyclerView getRecyclerView(View fg) { return ((RecyclerContainer)fg).recyclerView; }
@Override public final float getRecyclerHeight(RecyclerView inputLayout) { return ListMetrics.height(inputLayout); }
@Override public final void resetRecyclerView(RecyclerView rc) { StringFormat.reset(rc); }
@Override public final int getViewY(View bar) { return ((ColorBarView)bar).y; }
public ErrorLogger2(byte b) { super(); variant = b; }
/**
 * `host` is not stored; the constructor only sets variant 12, which routes `handleDismiss` to the
 * deposit flow.
 */
public ErrorLogger2(GiftDepositHost host) { super(); variant = 12; }
}
