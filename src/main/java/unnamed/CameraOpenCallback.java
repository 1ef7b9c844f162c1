/*
 * Wraps a caller's CameraDevice.StateCallback for one open request of a CameraController2, in
 * either the warm (standby) slot or the active slot. Callbacks are forwarded only while this
 * object is still the owner's callback for its slot, or has already opened, and the owner is not
 * released. Stale devices are closed instead. Each instance adds one to owner.dualFailureCount and
 * removes it exactly once in markSettled. After release, the owner's background thread is quit
 * only when that count reaches zero.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.os.HandlerThread;

public final class CameraOpenCallback extends CameraDevice.StateCallback {

      public final CameraController2 owner;
      public final CameraDevice.StateCallback delegate;
      public final boolean warm;
      /**
       * opened is set once a device has been delivered. notified records that any callback reached
       * the delegate. closed guards the single decrement made in markSettled.
       */
      public boolean opened;
      public boolean notified;
      public boolean closed;

      public CameraOpenCallback(CameraController2 owner, CameraDevice.StateCallback delegate, boolean warm) {
          this.owner = owner;
          this.delegate = delegate;
          this.warm = warm;
          // Each callback raises this count once. markSettled lowers it once, and at zero after
          // release the background thread is quit.
          owner.dualFailureCount += 1;
      }

      public final void clearActive() {
          if (warm) {
              if (owner.standbyOpenCallback == this) owner.standbyOpenCallback = null;
          } else {
              if (owner.activeOpenCallback == this) owner.activeOpenCallback = null;
          }
      }

      /**
       * Returns false after release, whatever the slot holds.
       */
      public final boolean isCurrent() {
          if (owner.released) return false;
          return warm ? owner.standbyOpenCallback == this : owner.activeOpenCallback == this;
      }

      public final void markSettled() {
          // The closed flag makes repeat calls no-ops, so an onOpened followed by an
          // onDisconnected lowers the count only once.
          if (closed) return;
          closed = true;
          owner.dualFailureCount -= 1;
          // Quits only after release, when no opens are outstanding and a thread still exists.
          if (!owner.released || owner.dualFailureCount > 0 || owner.backgroundThread == null) return;

          HandlerThread thread = owner.backgroundThread;
          owner.backgroundThread = null;
          owner.logger.log("camera open results settled after release; quitting thread");
          thread.quitSafely();
      }

      @Override
      public final void onOpened(CameraDevice device) {
          // Currency is read before clearActive, because clearActive empties the slot and
          // isCurrent would then always be false.
          boolean current = isCurrent();
          clearActive();
          markSettled();
          if (!current) {
              owner.logger.log("stale camera open closed: id=" + device.getId() + ", warm=" + warm + ", released=" + owner.released);
              device.close();
              return;
          }
          opened = true;
          notified = true;
          owner.ownedDevices.add(device);
          delegate.onOpened(device);
      }

      @Override
      public final void onDisconnected(CameraDevice device) {
          boolean current = isCurrent();
          markSettled();
          // A device is closed without notifying the delegate if the owner is released, or if it
          // never opened and this object has been replaced in its slot.
          if (owner.released || !opened && !current) {
              device.close();
          } else {
              clearActive();
              notified = true;
              delegate.onDisconnected(device);
          }
      }

      @Override
      public final void onError(CameraDevice device, int error) {
          boolean current = isCurrent();
          markSettled();
          if (owner.released || !opened && !current) {
              owner.logger.log("stale camera error ignored: id=" + device.getId() + ", error=" + CameraController2.describeCameraError(error) + ", warm=" + warm);
              device.close();
          } else {
              clearActive();
              notified = true;
              delegate.onError(device, error);
          }
      }

      @Override
      public final void onClosed(CameraDevice device) {
          // onClosed reaches the delegate only if some earlier callback was forwarded and the
          // owner is not yet released.
          if (!notified || owner.released) { } else {
              delegate.onClosed(device);
          }
      }
  }
