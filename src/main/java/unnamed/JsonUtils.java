/*
 * Compares JSON values by structure. Objects match when they have the same key count and each key
 * of the first is present in the second with an equal value, checked recursively. Arrays match
 * element by element in order, other values use equals, and null matches only null.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils
{
  static
  {
    Pattern.compile("");
    Pattern.compile("");
  }
  
  public static boolean jsonEquals(Object paramObject1, Object paramObject2)
  {
    if (paramObject1 != null)
    {
      if (paramObject2 == null) {
        return false;
      }
      if (((paramObject1 instanceof JSONObject)) && ((paramObject2 instanceof JSONObject)))
      {
        JSONObject localJSONObject1 = (JSONObject)paramObject1;
        JSONObject localJSONObject2 = (JSONObject)paramObject2;
        // The equal-size check plus "every key of the first is in the second" gives equal key sets
        // without a reverse pass; e.g. {"a":1} against {"a":1,"b":2} fails here because 1 differs
        // from 2.
        if (localJSONObject1.length() != localJSONObject2.length()) {
          return false;
        }
        Iterator<String> localIterator = localJSONObject1.keys();
        while (localIterator.hasNext())
        {
          String str = localIterator.next();
          if (!localJSONObject2.has(str)) {
            return false;
          }
          try
          {
            Preconditions2.checkNotNull(str);
            if (!jsonEquals(localJSONObject1.get(str), localJSONObject2.get(str))) {
              return false;
            }
          }
          catch (JSONException localJSONException)
          {
            return false;
          }
        }
        return true;
      }
      if (((paramObject1 instanceof JSONArray)) && ((paramObject2 instanceof JSONArray)))
      {
        JSONArray localJSONArray1 = (JSONArray)paramObject1;
        JSONArray localJSONArray2 = (JSONArray)paramObject2;
        if (localJSONArray1.length() != localJSONArray2.length()) {
          return false;
        }
        int i = 0;
        while (i < localJSONArray1.length()) {
          try
          {
            if (!jsonEquals(localJSONArray1.get(i), localJSONArray2.get(i))) {
              return false;
            }
            i++;
          }
          catch (JSONException localJSONException)
          {
            return false;
          }
        }
        return true;
      }
      // Mixed container kinds and scalars fall to equals, so for example an Integer 1 and a Long 1
      // compare unequal.
      return paramObject1.equals(paramObject2);
    }
    return paramObject2 == null;
  }
}
