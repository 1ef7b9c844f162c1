package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the claims of a JSON web token (header.payload.signature): the payload, base64url-decoded,
 * is a JSON object whose members become the map, objects as maps and arrays as lists. A token
 * without a payload part has no claims; a payload that is not a JSON object throws
 * UncheckedWrapperException.
 */
public final class JwtDecoder {

    public static Map decodeClaims(String token) {
        HashMap claims = new HashMap();
        if (TextUtils.isEmpty(token)) {
            return claims;
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length < 2) {
            return claims;
        }
        try {
            return toMap(new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException | JSONException e) {
            throw new UncheckedWrapperException(e);
        }
    }

    private static Map toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
