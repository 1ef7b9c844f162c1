/*
 * Decodes incoming Binder transactions for a signals service and forwards them to
 * SignalServiceImpl. dispatchTransaction switches on the transaction code, reads that code's
 * arguments from the request parcel in a fixed order, calls enforceNoDataAvail, invokes the
 * matching service method, then writes the reply. Code 7 stores a SignalTarget that code 2 later
 * uses to turn touch coordinates into view-relative ones. Codes 3 and 4 only consume their
 * arguments and return a null binder.
 */
package unnamed;

import android.graphics.Point;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Codes other than 3 and 4 cast this to SignalServiceImpl, so any other subclass fails with
 * ClassCastException on those codes.
 */
public abstract class SignalServiceStub extends BinderStub5 implements SessionResult {
  public static final int interfaceVersion;

  static {
    interfaceVersion = 0;
  }

  public SignalServiceStub(String descriptor) {
    super(descriptor);
  }

  /**
   * Returns true once a code is handled and false for unknown codes, leaving the reply untouched.
   * Reads must match the caller's write order exactly, because Parcel fields are positional.
   */
  @Override
  public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
    View view = null;
    SessionEventCallback sessionEventCallback = null;
    switch (n) {
      case 1: {
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        final SignalRequest request = (SignalRequest) ParcelUtils4.readTyped(parcel, SignalRequest.CREATOR);
        final IBinder binder = parcel.readStrongBinder();
        // A null binder leaves sessionEventCallback null. An in-process binder yields the local
        // SessionEventCallback directly; otherwise calls go through a RemoteCallbackProxy over the
        // binder.
        if (binder != null) {
          final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
          if (queryLocalInterface instanceof SessionEventCallback) {
            sessionEventCallback = (SessionEventCallback) queryLocalInterface;
          } else {
            sessionEventCallback = new RemoteCallbackProxy(binder, "com.google.android.gms.ads.internal.signals.ISignalCallback", (byte) 11);
          }
        }
        ParcelUtils4.enforceNoDataAvail(parcel);
        ((SignalServiceImpl) this).requestSignals(wrapped, request, sessionEventCallback);
        parcel2.writeNoException();
        return true;
      }
      case 2: {
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        final SignalServiceImpl service = (SignalServiceImpl) this;
        final ConfigFlag flag = ConfigKeys.forwardTouchEvents;
        // When the flag is off the event is dropped, yet the reply still reports no exception.
        if ((Boolean) FlagStore.instance.values.get(flag)) {
          final MotionEvent motionEvent = (MotionEvent) DataSink.unwrap(wrapped);
          final SignalTarget target = service.target;
          if (target != null) {
            view = target.view;
          }

          // Converts the raw screen position into one relative to the target view
          final int[] location = new int[2];
          // With no target or no view, location stays {0, 0} and raw coordinates pass through
          // unchanged. E.g. raw (500, 900) with the view at (100, 300) gives touchPoint (400,
          // 600).
          if (view != null) {
            view.getLocationOnScreen(location);
          }
          service.touchPoint = new Point((int) motionEvent.getRawX() - location[0], (int) motionEvent.getRawY() - location[1]);
          // Action 0 is MotionEvent.ACTION_DOWN, so downPoint keeps the gesture's starting point
          // while touchPoint follows every event.
          if (motionEvent.getAction() == 0) {
            service.downPoint = service.touchPoint;
          }
          // A relocated copy is forwarded so the incoming event is not modified. The copy is
          // recycled right after onTouch returns, so the receiver must not retain it.
          final MotionEvent copy = MotionEvent.obtain(motionEvent);
          final Point point = service.touchPoint;
          copy.setLocation(point.x, point.y);
          service.delegate.touchReceiver.onTouch(copy);
          copy.recycle();
        }
        parcel2.writeNoException();
        return true;
      }
      case 8: {
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        ((SignalServiceImpl) this).attach(wrapped);
        parcel2.writeNoException();
        return true;
      }
      case 11: {
        final RequestContext first = DataSink.asWrapper(parcel.readStrongBinder());
        final RequestContext second = DataSink.asWrapper(parcel.readStrongBinder());
        final String string = parcel.readString();
        final RequestContext third = DataSink.asWrapper(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        final RequestContext result = ((SignalServiceImpl) this).createWrapped(first, second, string, third);
        // writeNoException must come before the returned interface, because the client reads the
        // exception header first.
        parcel2.writeNoException();
        ParcelUtils4.writeInterface(parcel2, result);
        return true;
      }
      // Consumes two binders and replies with a null binder without calling the service.
      case 3: {
        DataSink.asWrapper(parcel.readStrongBinder());
        DataSink.asWrapper(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        parcel2.writeNoException();
        parcel2.writeStrongBinder(null);
        return true;
      }
      // Same as code 3, but with a single binder argument.
      case 4: {
        DataSink.asWrapper(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        parcel2.writeNoException();
        parcel2.writeStrongBinder(null);
        return true;
      }
      // Codes 5 and 9 share this layout and both call processUris, passing false here and true for
      // 9. Codes 6 and 10 pair the same way with resolveUris.
      case 5: {
        final ArrayList typedArrayList = parcel.createTypedArrayList(Uri.CREATOR);
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        final SignalCallback signalCallback = SignalCallbackStub.asInterface(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        ((SignalServiceImpl) this).processUris(typedArrayList, wrapped, signalCallback, false);
        parcel2.writeNoException();
        return true;
      }
      case 6: {
        final ArrayList typedArrayList = parcel.createTypedArrayList(Uri.CREATOR);
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        final SignalCallback signalCallback = SignalCallbackStub.asInterface(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        ((SignalServiceImpl) this).resolveUris(typedArrayList, wrapped, signalCallback, false);
        parcel2.writeNoException();
        return true;
      }
      case 7: {
        final SignalTarget signalTarget = (SignalTarget) ParcelUtils4.readTyped(parcel, SignalTarget.CREATOR);
        ParcelUtils4.enforceNoDataAvail(parcel);
        final SignalServiceImpl signalServiceImpl = (SignalServiceImpl) this;
        // Replacing the target changes the view that later code-2 touches are measured against.
        signalServiceImpl.target = signalTarget;
        signalServiceImpl.stateNotifier.notifyState(1);
        parcel2.writeNoException();
        return true;
      }
      case 9: {
        final ArrayList typedArrayList = parcel.createTypedArrayList(Uri.CREATOR);
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        final SignalCallback signalCallback = SignalCallbackStub.asInterface(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        ((SignalServiceImpl) this).processUris(typedArrayList, wrapped, signalCallback, true);
        parcel2.writeNoException();
        return true;
      }
      case 10: {
        final ArrayList typedArrayList = parcel.createTypedArrayList(Uri.CREATOR);
        final RequestContext wrapped = DataSink.asWrapper(parcel.readStrongBinder());
        final SignalCallback signalCallback = SignalCallbackStub.asInterface(parcel.readStrongBinder());
        ParcelUtils4.enforceNoDataAvail(parcel);
        ((SignalServiceImpl) this).resolveUris(typedArrayList, wrapped, signalCallback, true);
        parcel2.writeNoException();
        return true;
      }
      default:
        return false;
    }
  }
}
