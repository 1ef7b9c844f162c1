package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class SavedStateUtils {
  public static SavedStateHandle restoreState(Bundle bundle, Bundle bundle2) {
    if (bundle == null) {
      if (bundle2 == null) {
        return new SavedStateHandle();
      }
      HashMap hashMap = new HashMap();
      for (String str : bundle2.keySet()) {
        str.getClass();
        hashMap.put(str, bundle2.get(str));
      }
      return new SavedStateHandle(hashMap);
    }
    ClassLoader classLoader = SavedStateHandle.class.getClassLoader();
    classLoader.getClass();
    bundle.setClassLoader(classLoader);
    ArrayList parcelableArrayList = bundle.getParcelableArrayList("keys");
    ArrayList parcelableArrayList2 = bundle.getParcelableArrayList("values");
    if (parcelableArrayList == null || parcelableArrayList2 == null || parcelableArrayList.size() != parcelableArrayList2.size()) {
      Logger5.reportError("Invalid bundle passed as restored state");
      return null;
    }
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    int size = parcelableArrayList.size();
    for (int i = 0; i < size; i++) {
      Object obj = parcelableArrayList.get(i);
      obj.getClass();
      linkedHashMap.put((String) obj, parcelableArrayList2.get(i));
    }
    return new SavedStateHandle(linkedHashMap);
  }
}
