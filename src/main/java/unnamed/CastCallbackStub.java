/*
 * Binder stub that decodes incoming transactions by code and passes the decoded arguments to typed
 * callbacks that subclasses implement. When the type byte is 0, only code 1 is handled, carrying a
 * Bundle. Any other type uses a table of codes 1 to 15. Each case reads its arguments in the order
 * they were written, calls ParcelHelper.checkEnd, and then invokes the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class CastCallbackStub extends CallbackStub {
   /**
    * Chooses two things: the descriptor sent to the superclass (1 selects the listener descriptor,
    * any other value the bundle descriptor) and the dispatch table in transactDefault (0 selects
    * the bundle table, any other value the listener table).
    */
   public final byte type2;

   public CastCallbackStub(byte type) {
      super(type == 1
            ? "com.google.android.gms.cast.internal.ICastDeviceControllerListener"
            : "com.google.android.gms.cast.internal.IBundleCallback", (byte) 4);
      this.type2 = type;
   }

   public abstract void onBundleReceived(Bundle bundle);

   public abstract void onDeviceStatus(int status);

   /**
    * The default drops binary payloads after logging the namespace and byte count; subclasses that
    * need the bytes override it.
    */
   public void onBinaryMessage(String namespace, byte[] data) {
      CastLog.LOGGER.log("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, data.length);
   }

   public abstract void onApplicationStatus(ApplicationStatus status, String first, String second, boolean flag);

   public abstract void onTextMessage(String namespace, String message);

   public abstract void onVolumeChanged(int value);

   public abstract void onStateChanged(int state);

   public abstract void onMetadataChanged(ParcelableString metadata);

   public abstract void onStatusCode(int code);

   public abstract void onMessageStatus(int status, long requestId);

   /**
    * Code 4 lands here after its arguments have been read and discarded.
    */
   public void onDeprecatedStatus() {
      CastLog.LOGGER.log("Deprecated callback: \"onStatusReceived\"");
   }

   /**
    * For a recognized code, reads the arguments, checks the end of the parcel, calls the callback
    * and returns true. An unrecognized code returns false without reading anything.
    */
   @Override
   public final boolean transactDefault(int code, Parcel data, Parcel reply) {
      byte type = this.type2;
      // handled is also the boolean argument for code 2. It is still false when the inner default
      // is reached, so unknown codes return false.
      boolean handled = false;
      switch (type) {
         case 0:
            if (code == 1) {
               Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
               ParcelHelper.checkEnd(data);
               this.onBundleReceived(bundle);
               handled = true;
            }
            return handled;
         default:
            switch (code) {
               case 1: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onDisconnectReason(value);
                  break;
               }
               case 2: {
                  ApplicationStatus status = (ApplicationStatus) ParcelHelper.readParcelable(data, ApplicationStatus.CREATOR);
                  String first = data.readString();
                  String second = data.readString();
                  // The boolean arrives as an int; any nonzero value counts as true.
                  if (data.readInt() != 0) {
                     handled = true;
                  }
                  ParcelHelper.checkEnd(data);
                  this.onApplicationStatus(status, first, second, handled);
                  break;
               }
               case 3: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onDeviceStatus(value);
                  break;
               }
               case 4: {
                  // The string, double and int are read only to consume the parcel's contents;
                  // none of them reach the callback.
                  data.readString();
                  data.readDouble();
                  int version = ParcelHelper.version;
                  data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onDeprecatedStatus();
                  break;
               }
               case 5: {
                  String namespace = data.readString();
                  String message = data.readString();
                  ParcelHelper.checkEnd(data);
                  this.onTextMessage(namespace, message);
                  break;
               }
               case 6: {
                  String namespace = data.readString();
                  byte[] bytes = data.createByteArray();
                  ParcelHelper.checkEnd(data);
                  this.onBinaryMessage(namespace, bytes);
                  break;
               }
               case 7: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onStateChanged(value);
                  break;
               }
               case 8: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onStatusCode(value);
                  break;
               }
               case 9: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onVolumeChanged(value);
                  break;
               }
               case 10: {
                  // The leading string is dropped. The request id comes before the status in the
                  // parcel, but onMessageStatus receives them in the opposite order.
                  data.readString();
                  long requestId = data.readLong();
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onMessageStatus(value, requestId);
                  break;
               }
               case 11: {
                  // Same layout as code 10, but without the trailing int.
                  data.readString();
                  long requestId = data.readLong();
                  ParcelHelper.checkEnd(data);
                  this.onRequestCompleted(requestId);
                  break;
               }
               case 12: {
                  ParcelableString metadata = (ParcelableString) ParcelHelper.readParcelable(data, ParcelableString.CREATOR);
                  ParcelHelper.checkEnd(data);
                  this.onMetadataChanged(metadata);
                  break;
               }
               case 13: {
                  StatusUpdate update = (StatusUpdate) ParcelHelper.readParcelable(data, StatusUpdate.CREATOR);
                  ParcelHelper.checkEnd(data);
                  this.onStatusUpdate(update);
                  break;
               }
               case 14: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onErrorCode(value);
                  break;
               }
               case 15: {
                  int value = data.readInt();
                  ParcelHelper.checkEnd(data);
                  this.onRemoteEvent(value);
                  break;
               }
               // Unknown listener codes end here with handled still false.
               default:
                  return handled;
            }
            // Every recognized listener code shares this true result.
            return true;
      }
   }

   public abstract void onDisconnectReason(int reason);

   /**
    * Optional hooks for codes 14 and 15; by default they ignore the value.
    */
   public void onErrorCode(int code) {
   }

   public void onRemoteEvent(int event) {
   }

   public abstract void onRequestCompleted(long requestId);

   public abstract void onStatusUpdate(StatusUpdate update);
}
