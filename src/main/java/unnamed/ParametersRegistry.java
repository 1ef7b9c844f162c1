/*
 * Process-wide map from type URL strings to KeyDataBase objects. Each name is accepted once, and a
 * conflicting re-registration is rejected. Both methods lock the instance, so a bulk registration
 * is not interleaved with other registrations on it.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParametersRegistry {
  public static final ParametersRegistry INSTANCE = new ParametersRegistry();
  public final HashMap<String, KeyDataBase> parameters = new HashMap<String, KeyDataBase>();

  public final synchronized void registerParameters(
      String typeUrl,
      KeyDataBase keyTemplate)
      throws GeneralSecurityException {
    // Registering an equal object again under an existing name does nothing. Only an unequal one
    // throws, and the stored entry stays unchanged.
    if (parameters.containsKey(typeUrl)) {
      KeyDataBase otherKeyTemplate =
          parameters.get(typeUrl);
      if (!otherKeyTemplate.equals(keyTemplate)) {
        throw new GeneralSecurityException(
            "Parameters object with name "
                + typeUrl
                + " already exists ("
                + parameters.get(typeUrl)
                + "), cannot insert "
                + keyTemplate);
      }
    } else {
      parameters.put(typeUrl, keyTemplate);
    }
  }

  public final synchronized void registerAllParameters(Map map)
      throws GeneralSecurityException {
    // Entries are applied one at a time; if one conflicts, the entries already applied from the
    // same map stay registered.
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      registerParameters((String) entry.getKey(), (KeyDataBase) entry.getValue());
    }
  }
}
