/*
 * Binder stub that answers only transaction code 1. For that code it reports a "flags accessed
 * before initialized" error once and writes an empty successful reply. Any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;

public final class FlagsStub extends BinderStub5 {
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply) {
      if (code != 1) {
         return false;
      }
      Clock.instance.appState.reportOnce(
         "FlagsAccessedBeforeInitialized",
         new ErrorBase("Flags were accessed before initialized.", (byte) 7)
      );
      reply.writeNoException();
      return true;
   }

   public FlagsStub(String descriptor) {
      super(descriptor);
   }
}
