/*
 * Receives binder callbacks for map events and routes each one to a local handler object. Each
 * constructor picks an interface descriptor and a kind code. transactDefault switches on kind and
 * accepts only transaction code 1, returning false for any other. It reads the arguments from the
 * parcel, calls the handler and writes a no-exception reply.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.HashMap;

public final class MapListenerStub extends CallbackStub {
   /**
    * Selects the branch in transactDefault and matches the descriptor given to super: 0 marker
    * click, 1 map ready, 2 location change, 3 map loaded, 4 camera move started, 5 camera move, 6
    * camera idle.
    */
   public final byte kind;
   /**
    * Holds a MapCallbackHolder for kind 1 and a ViewCallbacks2 for every other kind;
    * transactDefault casts by kind, so this pairing set by the constructors must hold.
    */
   public final Object listener;

   public MapListenerStub(ViewCallbacks2 callbacks) {
      super("com.google.android.gms.maps.internal.IOnMarkerClickListener", (byte)9);
      this.kind = 0;
      this.listener = callbacks;
   }

   /**
    * The extra tag argument is never read; its type only tells this overload apart from the others
    * taking ViewCallbacks2.
    */
   public MapListenerStub(ViewCallbacks2 callbacks, byte tag) {
      super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener", (byte)9);
      this.kind = 2;
      this.listener = callbacks;
   }

   public MapListenerStub(ViewCallbacks2 callbacks, byte tag, boolean flag) {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener", (byte)9);
      this.kind = 6;
      this.listener = callbacks;
   }

   public MapListenerStub(ViewCallbacks2 callbacks, char tag) {
      super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", (byte)9);
      this.kind = 3;
      this.listener = callbacks;
   }

   public MapListenerStub(ViewCallbacks2 callbacks, int tag) {
      super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", (byte)9);
      this.kind = 4;
      this.listener = callbacks;
   }

   public MapListenerStub(ViewCallbacks2 callbacks, short tag) {
      super("com.google.android.gms.maps.internal.IOnCameraMoveListener", (byte)9);
      this.kind = 5;
      this.listener = callbacks;
   }

   public MapListenerStub(MapCallbackHolder holder) {
      super("com.google.android.gms.maps.internal.IOnMapReadyCallback", (byte)9);
      this.kind = 1;
      this.listener = holder;
   }

   @Override
   public final boolean transactDefault(int code, Parcel data, Parcel reply) {
      Object listener = this.listener;
      switch (this.kind) {
      case 0: {
         if (code != 1) {
            return false;
         }
         // A null binder leaves marker null; otherwise a stub living in this process is used
         // directly, and a remote binder is wrapped in a proxy.
         IBinder binder = data.readStrongBinder();
         MarkerDelegateStub marker = null;
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            if (local instanceof MarkerDelegateStub) {
               marker = (MarkerDelegateStub) local;
            } else {
               marker = new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", (byte)6);
            }
         }

         ParcelValidator.validate(data);
         ViewCallbacks2 callbacks = (ViewCallbacks2) listener;
         MarkerKey key = new MarkerKey(marker);
         HashMap markers = ((MapHolder) callbacks.target).markers;
         // A key that already has a delegate keeps it; only a key not yet mapped gets a new
         // MarkerDelegate.
         if (markers.get(key) == null) {
            markers.put(key, new MarkerDelegate(key));
         }

         reply.writeNoException();
         // Unlike the other branches, the reply here carries the int 1 after the no-exception
         // header.
         reply.writeInt(1);
         return true;
      }
      case 1: {
         if (code != 1) {
            return false;
         }
         IBinder binder = data.readStrongBinder();
         MapDelegateStub delegate = null;
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (local instanceof MapDelegateStub) {
               delegate = (MapDelegateStub) local;
            } else {
               delegate = new MapDelegateStub(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", (byte)6);
            }
         }

         ParcelValidator.validate(data);
         MapCallbackHolder holder = (MapCallbackHolder) listener;
         Callback8 callback = new Callback8(delegate);
         MultiRoleHolder3 frameHolder = holder.frameHolder;
         ResultConsumer consumer = holder.consumer;
         // Builds a fresh MapHolder with empty marker and polyline maps around the delegate and
         // hands it to the consumer before the frame holder searches its first view for the GL
         // surface.
         MapHolder map = new MapHolder();
         map.markers = new HashMap<>();
         map.polylines = new HashMap<>();
         map.callback = callback;
         consumer.accept(map);
         frameHolder.findGlSurface((ContentFrameLayout2) frameHolder.first);
         reply.writeNoException();
         return true;
      }
      case 2: {
         if (code != 1) {
            return false;
         }
         // The location arrives as a wrapped binder, which is unwrapped twice to reach the
         // Location passed to the handler.
         RequestContext wrapped = DataSink.unwrapBinder(data.readStrongBinder());
         ParcelValidator.validate(data);
         ViewCallbacks2 callbacks = (ViewCallbacks2) listener;
         Location location = (Location) DataSink.unwrapObject(wrapped);
         ((LocationListener) callbacks.target).accept(location);
         reply.writeNoException();
         return true;
      }
      // Map loaded takes no arguments from the parcel, so it goes straight to running the handler.
      case 3:
         if (code != 1) {
            return false;
         }
         ((DelayedAction3) ((ViewCallbacks2) listener).target).run();
         reply.writeNoException();
         return true;
      case 4: {
         if (code != 1) {
            return false;
         }
         int reason = data.readInt();
         ParcelValidator.validate(data);
         IntCallback2 callback = (IntCallback2) ((ViewCallbacks2) listener).target;
         int mapped;
         // Reasons 2 and 3 pass through unchanged; any other value becomes 1, so reason 7 and
         // reason 1 both give 1.
         if (reason == 2) {
            mapped = 2;
         } else if (reason == 3) {
            mapped = 3;
         } else {
            mapped = 1;
         }

         callback.onValue(mapped);
         reply.writeNoException();
         return true;
      }
      // Like case 3, camera move reads nothing from the parcel before running its handler.
      case 5:
         if (code != 1) {
            return false;
         }
         ((LocationActionRunnable) ((ViewCallbacks2) listener).target).run();
         reply.writeNoException();
         return true;
      // Reached only by kind 6, the camera idle constructor, and runs its handler the same way as
      // case 3.
      default:
         if (code != 1) {
            return false;
         }
         ((DelayedAction3) ((ViewCallbacks2) listener).target).run();
         reply.writeNoException();
         return true;
      }
   }
}
