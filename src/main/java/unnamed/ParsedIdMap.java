/*
 * Converts between a parameter string and eleven nullable Long fields keyed 0 through 10. The
 * constructor fills the fields from ParamsBase.parse and leaves all of them null when parsing
 * yields null. toMap writes each field back under its key with nulls included, so the map always
 * holds eleven entries.
 */
package unnamed;

import java.util.HashMap;

public final class ParsedIdMap extends ParamsBase {
    public Long value0;
    public Long value1;
    public Long value2;
    public Long value3;
    public Long value4;
    public Long value5;
    public Long value6;
    public Long value7;
    public Long value8;
    public Long value9;
    public Long value10;

    public ParsedIdMap(String params) {
        HashMap<Integer, Object> parsedIdMap = ParamsBase.parse(params);
        if (parsedIdMap != null) {
            // A key missing from the parsed map leaves its field null; a value of another type
            // makes the cast throw ClassCastException.
            value0 = (Long) parsedIdMap.get(0);
            value1 = (Long) parsedIdMap.get(1);
            value2 = (Long) parsedIdMap.get(2);
            value3 = (Long) parsedIdMap.get(3);
            value4 = (Long) parsedIdMap.get(4);
            value5 = (Long) parsedIdMap.get(5);
            value6 = (Long) parsedIdMap.get(6);
            value7 = (Long) parsedIdMap.get(7);
            value8 = (Long) parsedIdMap.get(8);
            value9 = (Long) parsedIdMap.get(9);
            value10 = (Long) parsedIdMap.get(10);
        }
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        HashMap<Integer, Object> keyMap = new HashMap<>();
        keyMap.put(0, value0);
        keyMap.put(1, value1);
        keyMap.put(2, value2);
        keyMap.put(3, value3);
        keyMap.put(4, value4);
        keyMap.put(5, value5);
        keyMap.put(6, value6);
        keyMap.put(7, value7);
        keyMap.put(8, value8);
        keyMap.put(9, value9);
        keyMap.put(10, value10);
        return keyMap;
    }
}
