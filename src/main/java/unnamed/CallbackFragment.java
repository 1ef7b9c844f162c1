/*
 * A headless platform Fragment that passes its lifecycle on to callbacks stored by string id in a
 * CardRow registry. Each lifecycle override calls super first, records a numeric state in the
 * registry and then walks every callback. Saved state goes through the registry on create and
 * save. Callbacks are added by id and fetched back, cast to a requested class.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class CallbackFragment extends Fragment
  implements CallbackHost {

  public static final WeakHashMap fragmentCache = new WeakHashMap();

  /**
   * The registry of callbacks that receive this fragment's lifecycle events.
   */
  public final CardRow lifecycle = new CardRow();

  // Forwards to every registered callback.
  @Override
  public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    super.dump(prefix, fd, writer, args);
    // Callbacks are walked as the values of the registry's map.
    for (FragmentCallback callback : (Collection<FragmentCallback>) ((Map) lifecycle.callbacks).values()) {
      callback.dump(prefix, fd, writer, args);
    }
  }

  @Override
  public final FragmentCallback getCallback(Class clazz, String id) {
    // Gives null when no callback has the id; throws ClassCastException when the stored one is not
    // of the requested class.
    return (FragmentCallback) clazz.cast(((Map) lifecycle.callbacks).get(id));
  }

  // Forwards to every registered callback.
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (FragmentCallback callback : (Collection<FragmentCallback>) ((Map) lifecycle.callbacks).values()) {
      callback.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void addCallback(String id, FragmentCallback callback) {
    lifecycle.register(id, callback);
  }

  // Hands the saved state to the callback registry.
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the registry reads state the platform has already restored.
    lifecycle.restoreState(savedInstanceState);
  }

  // Forwards to every registered callback.
  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The states set here are 2 on start, 3 on resume, 4 on stop and 5 on destroy, each stored
    // before the callbacks run so they can read the new value.
    lifecycle.state = 5;
    for (FragmentCallback callback : (Collection<FragmentCallback>) ((Map) lifecycle.callbacks).values()) {
      callback.onDestroy();
    }
  }

  // Forwards to every registered callback.
  @Override
  public final void onResume() {
    super.onResume();
    lifecycle.state = 3;
    for (FragmentCallback callback : (Collection<FragmentCallback>) ((Map) lifecycle.callbacks).values()) {
      callback.onResume();
    }
  }

  // Lets the callback registry write its state.
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    lifecycle.saveState(outState);
  }

  // Forwards to every registered callback.
  @Override
  public final void onStart() {
    super.onStart();
    lifecycle.state = 2;
    for (FragmentCallback callback : (Collection<FragmentCallback>) ((Map) lifecycle.callbacks).values()) {
      callback.onStart();
    }
  }

  // Forwards to every registered callback.
  @Override
  public final void onStop() {
    super.onStop();
    lifecycle.state = 4;
    for (FragmentCallback callback : (Collection<FragmentCallback>) ((Map) lifecycle.callbacks).values()) {
      callback.onStop();
    }
  }

  @Override
  public final Activity getLifecycleActivity() {
    return getActivity();
  }
}
