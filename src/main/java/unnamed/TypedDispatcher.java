/*
 * A single class implements a dozen callback interfaces, and the byte kind fixed at construction
 * picks the behaviour inside the switching methods. Those are accept (play, pause or stop), call
 * (which native media wrapper to build from a pointer), deserialize (which TL type to parse) and
 * onClick. The other interface methods ignore kind. Static helpers format messages and throw
 * exceptions.
 */
package unnamed;

import android.app.NotificationChannel;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.voip.CallAudioDevice;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_ephemeral;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.webrtc.MediaSource;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLifecycleLock;

public final class TypedDispatcher implements ObjectConsumer, Id3FramePredicate, NativeLifecycleLock.NativePointerCallable,
        Vector.TLDeserializer, ObjectFunction, StateUpdateListener, BitmapTransformer, CallAudioDevice.SamplesCallback,
        SuccessContinuation, RequestHandler, FloatGetter, ButtonClickListener {
    /**
     * Every switch sends unlisted values to its default branch; for example, accept treats any
     * kind other than 1 or 2 as stop.
     */
    public final byte kind;

    public TypedDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * host is not stored: this constructor only sets kind to 4, which reaches the default branch
     * of every switch.
     */
    public TypedDispatcher(CallbackHost host) {
        this.kind = 4;
    }

    public static NotificationChannel asNotificationChannel(Object param) {
        return (NotificationChannel) param;
    }

    /**
     * Example: index 2 and value "x" give "Source subfield 2 is present but null: x".
     */
    public static void throwNullSubfield(int index, Object value) {
        String message = "Source subfield " + index + " is present but null: " + value;
        throw new IllegalStateException(message);
    }

    /**
     * The message is the prefix followed directly by the value's string form, with no separator
     * added.
     */
    public static void throwIllegalState(Object value, String messagePrefix) {
        String message = new StringBuilder(messagePrefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalArgument(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    // Accepts COMM and MLLT frames; for major version 2 the three-letter ids COM and MLL suffice.
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final void accept(Object o) {
        byte kind = this.kind;
        Playable playable = (Playable) o;
        switch (kind) {
            case 1:
                playable.play();
                return;
            case 2:
                playable.pause();
                return;
            default:
                playable.stop();
                return;
        }
    }

    @Override
    public final Object apply(Object o) {
        SerializableMessage message = (SerializableMessage) o;
        // These getClass calls are null checks on the message and the shared writer, made before
        // any output starts.
        message.getClass();
        MessageWriter writer = Serializers.writer;
        writer.getClass();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // An IOException midway is swallowed, so the caller can get a truncated byte array
            // instead of an error.
            writer.write(message, stream);
        } catch (IOException e) {
            // ignored; whatever was written so far is returned
        }
        return stream.toByteArray();
    }

    @Override
    public final void onStateUpdate(StateUpdate update) {}

    @Override
    public final Object transform(Bitmap bitmap) {
        // ALPHA_8 bitmaps already hold only alpha and are returned as they are; any other config
        // is reduced to a new alpha-only bitmap.
        if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
            return bitmap;
        }
        return bitmap.extractAlpha();
    }

    @Override
    public final Object call(long pointer) {
        // Kinds 5 to 9 each pick a specific wrapper; every other kind falls to the default track
        // wrapper.
        switch (kind) {
            case 5:
                return MediaSource.c(pointer);
            case 6:
                return MediaStream.h(pointer);
            case 7:
                return MediaStreamTrack.c(pointer);
            case 8:
                return MediaStreamTrack.d(pointer);
            case 9:
                return MediaStreamTrack.b(pointer);
            default:
                return MediaStreamTrack.a(pointer);
        }
    }

    @Override
    public final TLObject deserialize(InputSerializedData data, int constructor, boolean exception) {
        // Kind 12 and any other unlisted kind fall to the ephemeral message parser; data,
        // constructor and exception are passed through unchanged.
        switch (kind) {
            case 11:
                return TLRPC.Peer.TLdeserialize(data, constructor, exception);
            case 13:
                return TL_account.WebBrowserSettings.TLdeserialize(data, constructor, exception);
            case 14:
                return TLRPC.MessageEntity.TLdeserialize(data, constructor, exception);
            default:
                return TL_ephemeral.EphemeralMessage.TLdeserialize(data, constructor, exception);
        }
    }

    @Override
    public final Object handle(RequestContext context, RequestToken token, int flags) {
        ContextState state = context.state;
        // The state is read before the token is released and then null-checked; the result always
        // carries status -6, whatever token or flags are given.
        context.release(token);
        state.getClass();
        return ResultFactory.create(new StatusCode(-6));
    }

    @Override
    public final float get(Object o) {
        return ((ScaledItem) o).value;
    }

    @Override
    public final void onSamples(byte[] samples, int count, int sampleRate) {
        // The argument order changes: count and sample rate come first for deliverSamples, and the
        // buffer comes last.
        NativeInstance.deliverSamples(count, sampleRate, samples);
    }

    @Override
    public final Task then(Object o) {
        // A true input means no newer release, so the task resolves to FALSE; false resolves to
        // TRUE. A null input throws NullPointerException on unboxing.
        if ((Boolean) o) {
            FileLog.d("NewReleaseFetcher", "New release is older or is currently installed");
            return Tasks.forResult(Boolean.FALSE);
        }
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final void onClick(ButtonDialog dialog, int which) {
        // Kind 24 only dismisses the dialog; every other kind leaves it open and pushes an
        // ActionFragment onto the last fragment, if there is one.
        switch (kind) {
            case 24:
                dialog.dismiss();
                return;
            default:
                {
                    BaseFragment fragment = LaunchActivity.getLastFragment();
                    if (fragment != null) {
                        fragment.presentFragment(new ActionFragment());
                    }
                    return;
                }
        }
    }
}
