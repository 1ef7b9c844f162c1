/*
 * Stores one kind byte and implements several callback interfaces. Only the float property
 * accessors set and get look at kind, to choose between AnimatedView3's progress and
 * secondaryProgress. The other callbacks each do one fixed thing: encode a Payload to UTF-8 JSON
 * bytes, delegate to the registrar, forward a pointer to DataChannel.c, return false, do nothing,
 * or dismiss a dialog. The static fail helpers always throw, with a message built by concatenating
 * the given parts.
 */
package unnamed;

import android.view.View;

import com.google.android.datatransport.Transformer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.gson.JsonIOException;

import java.nio.charset.Charset;
import java.util.List;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.webrtc.DataChannel;
import org.webrtc.NativeLifecycleLock;

public final class TaggedAdapter implements ComponentProvider2, PropertySetter, GestureCallback2, ComponentRegistrarSource, ChangeListener, NativeLifecycleLock.NativeDisposer, Transformer, DialogDismisser {
    /**
     * 0 selects progress; every other value selects secondaryProgress.
     */
    public final byte kind;

    public TaggedAdapter(byte kind) {
        this.kind = kind;
    }

    /**
     * The fragment is not stored; only kind is kept, as in the constructor below.
     */
    public TaggedAdapter(BaseFragment dialog, byte kind) {
        this.kind = kind;
    }

    public TaggedAdapter(StateSnapshot cacheState, Object cache, byte kind) {
        this.kind = kind;
    }

    /**
     * The message comes before the value, so failIllegalArgument(5, "bad: ") throws "bad: 5".
     */
    public static void failIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failIllegalWith(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(message + first + second + third);
    }

    public static void failRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failInvalid(Object value, String message) {
        // Calls value.toString() directly, so a null value throws NullPointerException rather than
        // JsonIOException.
        throw new JsonIOException(message + value.toString());
    }

    @Override
    public final Object apply(Object value) {
        Payload payload = (Payload) value;
        // The Payload is encoded by the shared JsonCodec, and the resulting string is turned into
        // UTF-8 bytes.
        return JsonCodec.instance.encodeToString(payload).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final List getComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public final void set(Object target, float value) {
        switch (kind) {
            case 0:
                AnimatedView3 view = (AnimatedView3) target;
                view.progress = value;
                // The parent is redrawn, not the view itself, and only when the view is attached
                // to a parent.
                if (view.getParent() != null) {
                    ((View) view.getParent()).invalidate();
                }
                return;
            default:
                view = (AnimatedView3) target;
                view.secondaryProgress = value;
                if (view.getParent() != null) {
                    ((View) view.getParent()).invalidate();
                }
                return;
        }
    }

    @Override
    public final float get(Object target) {
        switch (kind) {
            case 0:
                // Reads the same field that set writes for this kind, so the two stay paired.
                return ((AnimatedView3) target).progress;
            default:
                return ((AnimatedView3) target).secondaryProgress;
        }
    }

    @Override
    public final void dispose(long pointer) {
        DataChannel.c(pointer);
    }

    @Override
    public final Boolean onGesture(ItemHolder3 holder, View view, Integer position, Float x, Float y) {
        // Always reports the gesture as not handled, whatever the position or coordinates.
        return false;
    }

    @Override
    public final void invoke(Object action) {
        // Nothing to do for this action
    }

    @Override
    public final void dismissDialog(AlertDialog dialog, int which) {
        dialog.dismiss();
    }
}
