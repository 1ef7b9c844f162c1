/*
 * Checks JsonUtils.jsonEquals on org.json trees parsed under Robolectric. Equal content in a
 * different key order matches, and variants differing in one nested value, one key name or one
 * missing key do not. Arrays differing in order or length, an array against an object, and null
 * operands are also covered.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /** Objects compare key by key regardless of order, arrays element by element, leaves by equals; null equals only null. */
    @Test
    public void comparesNestedJsonByContent() throws Exception {
        JSONObject a = new JSONObject("{\"x\":1,\"y\":[1,{\"z\":\"s\"}],\"n\":true}");
        JSONObject b = new JSONObject("{\"n\":true,\"y\":[1,{\"z\":\"s\"}],\"x\":1}");
        assertTrue(JsonUtils.jsonEquals(a, b));
        // Only a string nested inside the array differs, so the comparison must descend into
        // arrays and objects.
        assertFalse(JsonUtils.jsonEquals(a, new JSONObject("{\"n\":true,\"y\":[1,{\"z\":\"t\"}],\"x\":1}")));
        assertFalse(JsonUtils.jsonEquals(a, new JSONObject("{\"n\":true,\"y\":[1,{\"z\":\"s\"}],\"w\":1}")));
        // A missing key must also make the objects differ, not only a changed or renamed one.
        assertFalse(JsonUtils.jsonEquals(a, new JSONObject("{\"n\":true,\"y\":[1,{\"z\":\"s\"}]}")));
        assertFalse(JsonUtils.jsonEquals(new JSONArray("[1,2]"), new JSONArray("[2,1]")));
        // Arrays of different lengths differ even when the shorter one is a prefix of the longer.
        assertFalse(JsonUtils.jsonEquals(new JSONArray("[1]"), new JSONArray("[1,1]")));
        // An array and an object never match, even when the object's key looks like an index.
        assertFalse(JsonUtils.jsonEquals(new JSONArray("[1]"), new JSONObject("{\"0\":1}")));
        assertTrue(JsonUtils.jsonEquals(null, null));
        assertFalse(JsonUtils.jsonEquals(null, "a"));
        assertFalse(JsonUtils.jsonEquals("a", null));
    }
}
