/*
 * Holds a single object that get returns and that also serves as the monitor for syncBarrier.
 * accept2 forwards to a StreamListener's handle, and requireContext throws after making sure the
 * shared context field is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ObjectHolder implements PluginContract, ResultCallback17 {
   public static ObjectHolder instance;
   public final Object value;

   public ObjectHolder() {
      this.value = new Object();
      // The main-looper Handler is created with a callback but not kept.
      new Handler(Looper.getMainLooper(), new MainHandlerCallback(this, (byte)0));
   }

   public ObjectHolder(Object instance) {
      this.value = instance;
   }

   public ObjectHolder(ValueSource source, Object value, long time) {
      this.value = value;
   }

   public static ObjectHolder wrapNonNull(Object instance) {
      if (instance != null) {
         return new ObjectHolder(instance);
      }
      // If failNull returns instead of throwing, the caller gets null.
      TaggedAdapter.failNull("instance cannot be null");
      return null;
   }

   public final void syncBarrier() {
      // The empty block only waits until any other thread holding the value's monitor releases it.
      synchronized (this.value) {
      }
   }

   // Always fails: the shared context is never available at this point.
   public final Object requireContext() {
      if (ContextHolder.context == null) {
         // ContextHolder.context is filled before the throw, so later calls skip this assignment.
         ContextHolder.context = new ErrorBase((byte)5);
      }

      synchronized (ContextHolder.lock) {
      }
      throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final void accept2(Object listener) {
      ((StreamListener)listener).handle();
   }
}
