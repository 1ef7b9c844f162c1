package unnamed;

import java.util.Comparator;

/** Orders byte arrays by their bytes read as unsigned, a shorter prefix first. */
public enum SafeComparator implements Comparator<byte[]> {
    INSTANCE;

    @Override
    public int compare(byte[] left, byte[] right) {
        int length = Math.min(left.length, right.length);
        for (int i = 0; i < length; i++) {
            int result = (left[i] & 0xFF) - (right[i] & 0xFF);
            if (result != 0) {
                return result;
            }
        }
        return left.length - right.length;
    }
}
