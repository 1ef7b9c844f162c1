/*
 * Builds a SavedStateHandle from a saved Bundle, or from default values when nothing was saved.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class SavedStateUtils {
  public static SavedStateHandle restoreState(Bundle restoredState, Bundle defaultState) {
    if (restoredState == null) {
      if (defaultState == null) {
        return new SavedStateHandle();
      }
      HashMap hashMap = new HashMap();
      // Defaults are copied key by key into a plain map. If neither bundle is present, an empty
      // handle is returned.
      for (String key : defaultState.keySet()) {
        key.getClass();
        hashMap.put(key, defaultState.get(key));
      }
      return new SavedStateHandle(hashMap);
    }
    ClassLoader classLoader = SavedStateHandle.class.getClassLoader();
    classLoader.getClass();
    // The class loader is set before reading so the bundle can unparcel classes the handle knows.
    restoredState.setClassLoader(classLoader);
    ArrayList keys = restoredState.getParcelableArrayList("keys");
    ArrayList values = restoredState.getParcelableArrayList("values");
    // Keys and values are parallel lists. Missing or unequal lists are reported and give null, not
    // a partial handle.
    if (keys == null || values == null || keys.size() != values.size()) {
      Logger5.reportError("Invalid bundle passed as restored state");
      return null;
    }
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    int size = keys.size();
    for (int i = 0; i < size; i++) {
      Object key = keys.get(i);
      key.getClass();
      linkedHashMap.put((String) key, values.get(i));
    }
    return new SavedStateHandle(linkedHashMap);
  }
}
