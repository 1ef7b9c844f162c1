/*
 * Groups stateless static helpers: a row-and-column pattern test, and factories for setting
 * objects preset to a type's full range or to an empty set. There are runners that execute one to
 * four SQLite statements in order, and linear value mapping. The rest are Bundle and HashMap
 * fillers, string building and an alignment-code lookup.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.messenger.AndroidUtilities;

public abstract class GeneralUtils {
    /**
     * Pattern numbers 1 to 7 each have their own rule, and every other number, 0 included, uses
     * the default. For pattern 5 at row 3, column 4, 4/3 + 3/2 = 1 + 1 = 2, which is even, so the
     * result is true. Java's % keeps the dividend's sign, so in pattern 7 a negative product
     * always leaves a remainder below 3 and counts as true.
     */
    public static boolean isPatternCell(int pattern, int row, int col) {
        switch (pattern) {
            case 1:
                return ((row + col) & 1) == 0;
            case 2:
                return (row & 1) == 0;
            case 3:
                return col % 3 == 0;
            case 4:
                return (row + col) % 3 == 0;
            case 5:
                return ((col / 3) + (row / 2)) % 2 == 0;
            case 6:
                return (row * col) % 6 == 0;
            case 7:
                return (row * col) % 6 < 3;
            default:
                return (((row + col) + ((row * col) % 3)) & 1) == 0;
        }
    }

    public static PreferenceItem createBuffer() {
        return new PreferenceItem();
    }

    public static DoubleSetting createDoubleRange() {
        DoubleSetting doubles = new DoubleSetting();
        // The most negative finite double; Double.MIN_VALUE would instead be the smallest positive
        // value.
        doubles.min = -1.7976931348623157E308d;
        doubles.max = Double.MAX_VALUE;
        return doubles;
    }

    public static Pool createPool() {
        return new Pool();
    }

    /**
     * Statements run strictly in argument order, each prepared, stepped once and disposed; an
     * SQLiteException from one stops the later ones from running.
     */
    public static void execute3(SQLiteDatabase database, String query1, String query2, String query3) throws SQLiteException {
        database.executeFast(query1).stepThis().dispose();
        database.executeFast(query2).stepThis().dispose();
        database.executeFast(query3).stepThis().dispose();
    }

    /**
     * Value 15, rangeMin 10, rangeSpan 20 and offset 1 give 5/20 + 1 = 1.25; a zero span yields
     * infinity or NaN under float rules instead of an exception.
     */
    public static float mapFloat(float value, float rangeMin, float rangeSpan, float offset) {
        return ((value - rangeMin) / rangeSpan) + offset;
    }

    /**
     * Unlike mapFloat, this multiplies rather than divides: value 7, rangeMin 2, scale 3 and
     * offset 10 give 5*3 + 10 = 25. int overflow wraps silently.
     */
    public static int mapInt(int value, int rangeMin, int scale, int offset) {
        return ((value - rangeMin) * scale) + offset;
    }

    public static IntSetting2 createIntRange() {
        IntSetting2 ints = new IntSetting2();
        ints.min = Integer.MIN_VALUE;
        ints.max = Integer.MAX_VALUE;
        return ints;
    }

    public static void execute4(SQLiteDatabase database, String query1, String query2, String query3, String query4) throws SQLiteException {
        database.executeFast(query1).stepThis().dispose();
        database.executeFast(query2).stepThis().dispose();
        database.executeFast(query3).stepThis().dispose();
        database.executeFast(query4).stepThis().dispose();
    }

    /**
     * unit is a TypedValue complex unit constant, as TextView.setTextSize expects; the typeface is
     * applied after the size.
     */
    public static void setStyledTextSize(TextView textView, int unit, float textSize) {
        textView.setTextSize(unit, textSize);
        textView.setTypeface(AndroidUtilities.getTypeface());
    }

    public static LongSetting createLongRange() {
        LongSetting longVar = new LongSetting();
        longVar.min = Long.MIN_VALUE;
        longVar.max = Long.MAX_VALUE;
        return longVar;
    }

    public static SetSetting createEmptySet() {
        SetSetting emptySet = new SetSetting();
        // Collections.EMPTY_SET is a shared immutable set, so adding to values throws
        // UnsupportedOperationException until values is replaced.
        emptySet.values = Collections.EMPTY_SET;
        return emptySet;
    }

    public static Series createSeries() {
        return new Series();
    }

    public static Bundle createFlagsBundle(String firstKey, String secondKey, boolean firstValue, boolean secondValue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(firstKey, firstValue);
        bundle.putBoolean(secondKey, secondValue);
        return bundle;
    }

    /**
     * Codes 1 to 9 map to names; any other code reaches throw null, which raises a
     * NullPointerException.
     */
    public static String getAlignmentName(int alignment) {
        switch (alignment) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    public static SetSetting createSet() {
        return new SetSetting();
    }

    /**
     * Gives the same result as createEmptySet: a new setting whose values field is the shared
     * empty set.
     */
    public static SetSetting createEmptySetCopy() {
        SetSetting emptySet = new SetSetting();
        emptySet.values = Collections.EMPTY_SET;
        return emptySet;
    }

    public static Bundle createFlagBundle(String flagKey, boolean flagValue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(flagKey, flagValue);
        return bundle;
    }

    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * append(Object) adds the builder's text through toString and leaves the builder unchanged; a
     * null builder adds the text "null".
     */
    public static String concatString(String firstPart, StringBuilder secondPart) {
        return new StringBuilder(firstPart).append((Object) secondPart).toString();
    }

    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    /**
     * The result is the builder's whole content, including any earlier text: an empty builder with
     * lengths 10 and 4 and token "x" gives "6x".
     */
    public static String appendDifference(int length1, int length2, String currentToken, StringBuilder stringBuilder) {
        stringBuilder.append(length1 - length2);
        stringBuilder.append(currentToken);
        return stringBuilder.toString();
    }

    /**
     * If both keys are equal, the second value replaces the first.
     */
    public static void putIntegerPair(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    public static void execute2(SQLiteDatabase database, String query1, String query2) throws SQLiteException {
        database.executeFast(query1).stepThis().dispose();
        database.executeFast(query2).stepThis().dispose();
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static void execute(SQLiteDatabase database, String query) throws SQLiteException {
        database.executeFast(query).stepThis().dispose();
    }
}
