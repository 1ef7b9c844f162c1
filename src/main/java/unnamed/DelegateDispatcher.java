/*
 * One class serves many small callbacks: image and drawable listeners, a view color accessor, a TL
 * vector item deserializer, a native disposer, a transport factory, and success, failure and error
 * handlers. Each instance carries a type byte that is fixed at construction. The methods that
 * switch on that byte use it to choose their concrete target. The static helpers do not depend on
 * the byte: they throw preset exceptions with built messages, or wrap CharSequence streams in the
 * j$ stream type.
 */
package unnamed;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.messenger.FileLog;

import android.adservices.topics.TopicsManager;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.stream.IntStream;

import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_wallet;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.TimestampAligner;
import org.webrtc.TurnCustomizer;

public final class DelegateDispatcher implements Vector.TLDeserializer, OnSuccessListener, TransportFactory, NativeLifecycleLock.NativeDisposer, ChangeListener, ViewColorAccessor, ImageLoadListener, DrawableSlotListener, FailureCallback, ErrorCallback {
    /**
     * Selects the branch in onClick, deserialize, dispose and buildTransport; any value outside a
     * method's listed cases takes that method's default branch.
     */
    public final byte type;

    public DelegateDispatcher(byte type) {
        this.type = type;
    }

    public static TopicsManager castTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    public static Class topicsManagerClass() {
        return TopicsManager.class;
    }

    /**
     * Converts the platform IntStream of code points into java.util.stream.IntStream; a surrogate
     * pair counts as one element here, while chars yields two.
     */
    public static IntStream codePoints(CharSequence sequence) {
        return sequence.codePoints();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwWriteFailure(int character, int index) {
        // The int is cast to char, which keeps only its low 16 bits, so both 65 and 65601 print as
        // A.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    /**
     * The parameter is a long so that a length beyond Integer.MAX_VALUE can be reported without
     * narrowing it first.
     */
    public static void throwUtf8LengthOverflow(long length) {
        String message = "UTF-8 length does not fit in int: " + length;
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(Object value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The four parts are appended in order with no separators, so any spacing must already be
     * inside the prefix or the parts.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The format follows String.format rules; a pattern that does not match args throws
     * IllegalFormatException instead of the bounds exception.
     */
    public static void throwIndexOutOfBounds(String format, Object[] args) {
        String message = String.format(format, args);
        throw new ArrayIndexOutOfBoundsException(message);
    }

    public static IntStream chars(CharSequence sequence) {
        return sequence.chars();
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    @Override
    public final void onClick(AlertDialog alertDialog, int which) {
        // Both branches dismiss the dialog, so the type value has no effect on the result.
        switch (this.type) {
            case 7:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }

    @Override
    public final void onImageSet(ImageReceiver imageReceiver, boolean loaded, boolean thumb, boolean cached) {
        // Nothing changes unless one of the four checked receiver fields holds an
        // InvertedDrawable; in that case E1 is assigned the filter below.
        if (!(imageReceiver.A0 instanceof InvertedDrawable) && !(imageReceiver.j0 instanceof InvertedDrawable) && !(imageReceiver.r0 instanceof InvertedDrawable) && !(imageReceiver.D0 instanceof InvertedDrawable)) {
            return;
        }
        // Color matrix that inverts RGB and keeps alpha
        imageReceiver.E1 = new ColorMatrixColorFilter(new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    @Override
    public final void onDrawableSet(int i, Drawable drawable) {
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final TLObject deserialize(InputSerializedData inputSerializedData, int constructor, boolean exception) {
        // Types 0 to 2 read wallet objects, and every other type, not only 3, reads
        // TLRPC.PollAnswer; the constructor and exception flag are passed on unchanged.
        switch (this.type) {
            case 0:
                return TL_wallet.tonConnectSession.TLdeserialize(inputSerializedData, constructor, exception);
            case 1:
                return TL_wallet.walletUserAddress.TLdeserialize(inputSerializedData, constructor, exception);
            case 2:
                return TL_wallet.walletTransaction.TLdeserialize(inputSerializedData, constructor, exception);
            default:
                return TLRPC.PollAnswer.TLdeserialize(inputSerializedData, constructor, exception);
        }
    }

    @Override
    public final void dispose(long pointer) {
        // Type 6 hands the pointer to TimestampAligner.a, and every other type hands it to
        // TurnCustomizer.a.
        switch (this.type) {
            case 6:
                TimestampAligner.a(pointer);
                return;
            default:
                TurnCustomizer.a(pointer);
                return;
        }
    }

    @Override
    public final int getViewColor(View view) {
        // The cast throws ClassCastException for any view that is not a ShapeBackgroundView; when
        // there is no shape drawable, the color reads as 0.
        ShapeDrawable shapeDrawable = ((ShapeBackgroundView) view).shapeDrawable;
        if (shapeDrawable != null) {
            return shapeDrawable.getPaint().getColor();
        }
        return 0;
    }

    @Override
    public final void setViewColor(int i, View view) {
        ShapeBackgroundView shapeView = (ShapeBackgroundView) view;
        ShapeDrawable shapeDrawable = shapeView.shapeDrawable;
        if (shapeDrawable != null) {
            shapeDrawable.getPaint().setColor(i);
            // Changing the paint does not repaint by itself, so the drawable is invalidated to
            // redraw with the new color.
            shapeView.shapeDrawable.invalidateSelf();
        }
    }

    @Override
    public final Object buildTransport(PostCreationConfig postCreationConfig) {
        // Type 17 uses c, 18 uses b, and every other type uses a.
        switch (this.type) {
            case 17:
                return TransportRegistrar.c(postCreationConfig);
            case 18:
                return TransportRegistrar.b(postCreationConfig);
            default:
                return TransportRegistrar.a(postCreationConfig);
        }
    }

    @Override
    public final void onError(Exception exc) {
        FileLog.error(exc);
    }

    @Override
    public final void onImageReceiverSet(ImageReceiver imageReceiver) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The message is fixed, and the success value is ignored.
        LogUtil.log("TesterSignInManager", "App resumed without sign in flow completing.");
    }
}
