/*
 * One object implements several unrelated callback interfaces so that a single class can serve
 * many call sites. Only deserialize and onClick switch on kind. deserialize maps each kind to a TL
 * type, and onClick dismisses the dialog for every kind. The remaining callbacks act the same for
 * every instance. getColor and setColor treat the view as a ShapeIconView and read or write the
 * paint color of its shapeDrawable. onImageSet sets an inverting color filter on the receiver when
 * any of four of its drawables is an InvertibleDrawable. The static helpers cast to TopicsManager,
 * return its class, or throw IllegalStateException.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.TimestampAligner;

/** Shared callback implementation; {@code kind} selects the behaviour of the switching methods. */
public final class Assertions
    implements Vector.TLDeserializer,
        OnSuccessListener,
        ChangeListener,
        NativeLifecycleLock.NativeDisposer,
        ExceptionHandler,
        ImageReceiverListener,
        ImageReceiverDelegate,
        ColorProperty,
        DialogClickListener {
  public final byte kind;

  public Assertions(byte kind) {
    this.kind = kind;
  }

  public static TopicsManager cast(Object obj) {
    return (TopicsManager) obj;
  }

  public static Class<?> type() {
    return TopicsManager.class;
  }

  public static void fail() {
    throw new IllegalStateException();
  }

  /**
   * Kinds 0 to 15 each select one TL type, so kind 5 reads a TLRPC.TL_folderPeer. Any other byte
   * value, negatives included, falls through to TLRPC.PollAnswer.
   */
  @Override
  public TLObject deserialize(InputSerializedData stream, int constructor, boolean exception) {
    switch (kind) {
      case 0:
        return TL_stories.MediaArea.TLdeserialize(stream, constructor, exception);
      case 1:
        return TL_stories.StoryReaction.TLdeserialize(stream, constructor, exception);
      case 2:
        return TL_stories.StoryView.TLdeserialize(stream, constructor, exception);
      case 3:
        return TL_toncenter.onrampProviderInfo.TLdeserialize(stream, constructor, exception);
      case 4:
        return TL_toncenter.onrampMethodAvailability.TLdeserialize(stream, constructor, exception);
      case 5:
        return TLRPC.TL_folderPeer.TLdeserialize(stream, constructor, exception);
      case 6:
        return TLRPC.PeerLocated.TLdeserialize(stream, constructor, exception);
      case 7:
        return TL_wallet.cardSticker.TLdeserialize(stream, constructor, exception);
      case 8:
        return TL_wallet.currencyRate.TLdeserialize(stream, constructor, exception);
      case 9:
        return TL_wallet.holderDc.TLdeserialize(stream, constructor, exception);
      case 10:
        return TL_wallet.nftAttribute.TLdeserialize(stream, constructor, exception);
      case 11:
        return TL_wallet.nftItem.TLdeserialize(stream, constructor, exception);
      case 12:
        return TL_wallet.tonConnectRequest.TLdeserialize(stream, constructor, exception);
      case 13:
        return TL_wallet.tonConnectSession.TLdeserialize(stream, constructor, exception);
      case 14:
        return TL_wallet.walletUserAddress.TLdeserialize(stream, constructor, exception);
      case 15:
        return TL_wallet.walletTransaction.TLdeserialize(stream, constructor, exception);
      default:
        return TLRPC.PollAnswer.TLdeserialize(stream, constructor, exception);
    }
  }

  /**
   * The result is cast to Void, so any non-null result of another type throws ClassCastException
   * before the message is logged.
   */
  @Override
  public void onSuccess(Object obj) {
    Void ignored = (Void) obj;
    Logger4.log("TesterSignInManager", "App resumed without sign in flow completing.");
  }

  @Override
  public void onFailure(Exception exception) {}

  /**
   * Every kind, 20 included, ends in a plain dismiss of the clicked dialog.
   */
  @Override
  public void onClick(AlertDialog dialog, int which) {
    switch (kind) {
      case 20:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }

  @Override
  public void onException(Exception exception) {
    Logger2.logException(exception);
  }

  /**
   * A view whose shapeDrawable is null reports color 0.
   */
  @Override
  public int getColor(View view) {
    ShapeIconView icon = (ShapeIconView) view;
    return icon.shapeDrawable == null ? 0 : icon.shapeDrawable.getPaint().getColor();
  }

  /**
   * Passes the native handle straight to TimestampAligner.a and does nothing else.
   */
  @Override
  public void dispose(long nativeObject) {
    TimestampAligner.a(nativeObject);
  }

  @Override
  public void onDrawableChanged(int index, Drawable drawable) {}

  /**
   * When there is no shapeDrawable this does nothing. Otherwise it invalidates the drawable so
   * that it redraws with the new paint color.
   */
  @Override
  public void setColor(int color, View view) {
    ShapeIconView icon = (ShapeIconView) view;
    if (icon.shapeDrawable != null) {
      icon.shapeDrawable.getPaint().setColor(color);
      icon.shapeDrawable.invalidateSelf();
    }
  }

  @Override
  public void onImageReset(ImageReceiver receiver) {}

  @Override
  public void onImageSet(
      ImageReceiver receiver, boolean imageSet, boolean thumbnail, boolean memCache) {
    // If none of the four fields holds an InvertibleDrawable, F1 is left as it was.
    if (receiver.A0 instanceof InvertibleDrawable
        || receiver.j0 instanceof InvertibleDrawable
        || receiver.r0 instanceof InvertibleDrawable
        || receiver.D0 instanceof InvertibleDrawable) {
      // The color matrix maps each RGB channel c to 255 - c and keeps alpha, so red 10 becomes
      // 245.
      receiver.F1 =
          new ColorMatrixColorFilter(
              new float[] {
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
              });
    }
  }
}
