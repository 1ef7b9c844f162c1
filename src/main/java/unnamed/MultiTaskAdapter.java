/*
 * Implements several single-method callback interfaces in one class and chooses its behaviour from
 * a byte `type` fixed at construction: `processBitmap` and `create` switch on it, and the other
 * interface methods ignore it. Bitmap handling either scales a bitmap by a factor derived from 90
 * by 120, or averages the colour of its top or bottom tenth. `then` turns a failed task's
 * exception into a FirebaseFirestoreException and rethrows it unchecked. The static helpers cast
 * values, expose `CharSequence` streams, or build a message and throw it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.AudioRecordingConfiguration;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.stream.IntStream;

import java.io.InputStream;

import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.Vector;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.TurnCustomizer;
import org.telegram.ui.ActionBar.AlertDialog;

public final class MultiTaskAdapter implements BitmapProcessor, NativeLifecycleLock.NativeDisposer, Continuation, Vector.TLDeserializer, ChangeListener, ComponentFactory, StreamSource {
    /**
     * Set once by the constructor: `processBitmap` reads 16, 17 and any other value, and `create`
     * reads 0, 1 and any other value.
     */
    public final byte type;

    @Override
    public final InputStream openIcon() {
        // Each call opens a fresh stream from the application context's resources, so the caller
        // must close it.
        return ApplicationLoader.applicationContext.getResources().openRawResource(2131820606);
    }

    @Override
    public final Object processBitmap(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        switch (this.type) {
            case 16:
                if (bitmap2 == null || bitmap2.isRecycled()) {
                    return null;
                }
                // The factor is the larger of width/90 and height/120; for a 900x600 bitmap that
                // is max(10, 5) = 10, which is passed to `Utilities.scaleDownBitmap`.
                float maxScale = Math.max(bitmap2.getWidth() / 90.0f, bitmap2.getHeight() / 120.0f);
                bitmap2 = Utilities.scaleDownBitmap(maxScale, bitmap2);
                bitmap2.setHasAlpha(false);
                return bitmap2;
            case 17:
                // Averages the bottom tenth, from row height*9/10 to height; at height 200 that is
                // rows 180 to 200. A null or recycled bitmap yields a boxed 0, not null.
                return (bitmap2 == null || bitmap2.isRecycled()) ? 0 : Integer.valueOf(Utilities.averageBitmapColor(bitmap2, 0, (bitmap2.getHeight() * 9) / 10, bitmap2.getWidth(), bitmap2.getHeight()));
            default:
                // Averages the top tenth, from row 0 to height/10; at height 200 that is rows 0 to
                // 20.
                return (bitmap2 == null || bitmap2.isRecycled()) ? 0 : Integer.valueOf(Utilities.averageBitmapColor(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight() / 10));
        }
    }

    @Override
    public final TLObject deserialize(InputSerializedData inputSerializedData, int constructor, boolean exception) {
        return Vector.Int.TLDeserialize(inputSerializedData, constructor, exception);
    }

    @Override
    public final void dispose(long nativePointer) {
        TurnCustomizer.a(nativePointer);
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.type) {
            case 0:
                // Builds a new TransportRegistrar on every call and uses the factory of the
                // component at the index chosen by `type`.
                return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
            case 1:
                return new TransportRegistrar().getComponents().get(1).getFactory().create(container);
            default:
                return new TransportRegistrar().getComponents().get(2).getFactory().create(container);
        }
    }

    @Override
    public final Object then(Task task) {
        try {
            if (task.isSuccessful()) {
                // A successful task's result is returned cast to Void, so the continuation passes
                // it through unchanged.
                return (Void) task.getResult();
            }
            Exception exception = task.getException();
            // Status exceptions are converted through ConvertUtil.wrapError. Anything that still
            // isn't a FirebaseFirestoreException afterwards is wrapped with UNKNOWN, so a failed task always
            // surfaces as a FirebaseFirestoreException.
            if (exception instanceof StatusException) {
                exception = ConvertUtil.wrapError(((StatusException) exception).getStatus());
            } else if (exception instanceof StatusRuntimeException) {
                exception = ConvertUtil.wrapError(((StatusRuntimeException) exception).getStatus());
            }
            if (exception instanceof FirebaseFirestoreException) {
                throw exception;
            }
            // The original exception stays attached as the cause, and its message is copied.
            throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
        } catch (Throwable th) {
            // Rethrows the same throwable unchanged, including the FirebaseFirestoreException
            // built above, even though `then` declares no checked exceptions; the throw expression
            // never returns.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onClick(AlertDialog alertDialogBase, int which) {
        switch (this.type) {
            case 15:
                alertDialogBase.dismiss();
                return;
            default:
                alertDialogBase.dismiss();
                return;
        }
    }

    public MultiTaskAdapter(byte type) {
        this.type = type;
    }

    public static AudioRecordingConfiguration castRecordingConfig(Object obj) {
        return (AudioRecordingConfiguration) obj;
    }

    /**
     * Surrogate pairs come out as one code point each, so a character outside the Basic
     * Multilingual Plane yields one value here but two from `charStream`.
     */
    public static IntStream codePointStream(CharSequence charSequence) {
        java.util.stream.IntStream codePoints;
        codePoints = charSequence.codePoints();
        return codePoints;
    }

    public static void preventInstantiation() {
        // Throws on every call, so callers that run it never continue.
        throw new AssertionError();
    }

    public static void throwFormatted(String format, Object[] args) {
        // If the format and args don't match, String.format throws its own IllegalFormatException
        // before this exception is built.
        throw new ArrayIndexOutOfBoundsException(String.format(format, args));
    }

    public static void throwIllegalArgument(String message, Object obj, Object obj2, Object obj3, Object obj4) {
        // The four objects are appended with no separators, so "bad " with 1, 2, 3, 4 gives "bad
        // 1234"; null appends "null".
        throw new IllegalArgumentException(new StringBuilder(message).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwRuntime(Object value, String message) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUtf8Overflow(long utf8Length) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + utf8Length);
    }

    public static void throwWriteError(int character, int index) {
        // `character` is cast to char, so the message shows a character rather than a number.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) character) + " at index " + index);
    }

    public static IntStream charStream(CharSequence charSequence) {
        java.util.stream.IntStream chars;
        chars = charSequence.chars();
        return chars;
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // throwable, checked or not, leaves as the same object.
        throw (T) thrown;
    }
}
