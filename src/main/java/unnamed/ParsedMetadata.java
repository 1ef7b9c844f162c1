/*
 * Builds a five-field metadata record from a string using the parent class's parser, and turns the
 * record back into a map keyed by the integer positions 0 to 4.
 */
package unnamed;

import java.util.HashMap;

public final class ParsedMetadata
        extends ParamsBase {
    public String name = "";

    public long size = -1;

    public String type = "";

    public String path = "";

    public String extra = "";

    public ParsedMetadata(String arg) {
        HashMap paramsMap = ParamsBase.parse(arg);

        // A null parse result leaves every field at its default: empty strings and a size of -1.
        if (paramsMap == null) return;

        // Missing keys fall back to the same defaults as the field initialisers, so an absent
        // entry and a failed parse give the same value.
        name = paramsMap.get(0) != null ? (String) paramsMap.get(0) : "";
        size = paramsMap.get(1) != null ? (long) paramsMap.get(1) : -1;
        type = paramsMap.get(2) != null ? (String) paramsMap.get(2) : "";
        path = paramsMap.get(3) != null ? (String) paramsMap.get(3) : "";
        extra = paramsMap.get(4) != null ? (String) paramsMap.get(4) : "";
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put(0, name);
        map.put(4, extra);
        map.put(3, path);
        map.put(2, type);
        map.put(1, size);
        return map;
    }
}
