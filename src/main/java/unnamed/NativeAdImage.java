/*
 * Serves image details over Binder under the INativeAdImage descriptor: the constructor stores a
 * drawable, URI, scale, width and height, and onTransact answers transaction codes 1 to 5 by
 * writing one of them into the reply. asInterface goes the other way, turning a binder into a
 * NativeAdImageInterface by using the local object when the binder lives in this process and a
 * NativeAdImageProxy otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class NativeAdImage extends BinderStub5 implements NativeAdImageInterface {
   public final Drawable drawable;
   public final Uri uri;
   public final double scale;
   public final int width;
   public final int height;

   public static NativeAdImageInterface asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
         return localInterface instanceof NativeAdImageInterface ? (NativeAdImageInterface)localInterface : new NativeAdImageProxy(binder);
      }
   }

   public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height) {
      super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
      this.drawable = drawable;
      this.uri = uri;
      this.scale = scale;
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      RequestContext wrapper;
      switch(code) {
      case 1:
         wrapper = this.getWrappedDrawable();
         reply.writeNoException();
         ParcelUtils4.writeInterface(reply, wrapper);
         break;
      case 2:
         reply.writeNoException();
         ParcelUtils4.writeParcelable(reply, this.uri);
         break;
      case 3:
         reply.writeNoException();
         reply.writeDouble(this.scale);
         break;
      case 4:
         reply.writeNoException();
         reply.writeInt(this.width);
         break;
      case 5:
         reply.writeNoException();
         reply.writeInt(this.height);
         break;
      default:
         return false;
      }

      return true;
   }

   @Override
   public final RequestContext getWrappedDrawable() {
      // Builds a new DataSink around the drawable on every call rather than caching one.
      return new DataSink(this.drawable);
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final double getScale() {
      return this.scale;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }
}
