/*
 * Compares Integer indices by the float values they select in a shared array, with the mode byte
 * choosing both the key and the direction.
 */
package unnamed;

import java.util.Comparator;

import org.telegram.ui.Dictation.DictationAsr;

public final class FloatArrayComparator implements Comparator {
    public final byte sortMode;
    public final float[] values;

    public FloatArrayComparator(float[] array, byte mode) {
        this.sortMode = mode;
        this.values = array;
    }

    @Override
    public final int compare(Object a, Object b) {
        byte mode = this.sortMode;
        float[] v = this.values;
        Integer ia = (Integer) a;
        Integer ib = (Integer) b;
        switch (mode) {
            case 0:
                DictationLanguage[] dictationLanguages = DictationAsr.languages;
                // The operands are swapped to sort in descending order: with values {0.2, 0.9},
                // index 1 sorts before index 0.
                return Float.compare(v[ib], v[ia]);
            case 1:
                return Float.compare(v[ib], v[ia]);
            case 2:
                // Reads the third float of each index's triple in ascending order, so the array
                // needs at least three times the largest index plus three entries.
                return Float.compare(v[ia * 3 + 2], v[ib * 3 + 2]);
            case 3:
                // Non-positive values map to 0 instead of a NaN or infinite log, so a value of 0.5
                // (log about -0.69) sorts before a value of 0.
                float aVal = v[ia] > 0f ? (float) Math.log(v[ia]) : 0f;
                float bVal = v[ib] > 0f ? (float) Math.log(v[ib]) : 0f;
                return Float.compare(aVal, bVal);
            case 4:
                return Float.compare(v[ia * 3 + 2], v[ib * 3 + 2]);
            default:
                return Float.compare(v[ia * 3 + 2], v[ib * 3 + 2]);
        }

    }
}
