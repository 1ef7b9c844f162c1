/*
 * Maps long keys to long values in two parallel arrays that start with room for 10, keys sorted
 * ascending in the first mSize slots.
 */
package org.telegram.messenger.support;

import java.util.Arrays;

/** Maps long keys to long values, kept in key order (binary search on lookup). */
public class LongSparseLongArray {

    private long[] mKeys = new long[10];
    private long[] mValues = new long[10];
    private int mSize;

    public long get(long key, long valueIfKeyNotFound) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        return i < 0 ? valueIfKeyNotFound : mValues[i];
    }

    public void put(long key, long value) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        if (i >= 0) {
            mValues[i] = value;
            return;
        }
        // The insertion point recovered from binarySearch's negative result; the tail is shifted
        // right, after doubling both arrays when full, so keys stay sorted.
        i = ~i;
        if (mSize >= mKeys.length) {
            int n = mKeys.length * 2;
            mKeys = Arrays.copyOf(mKeys, n);
            mValues = Arrays.copyOf(mValues, n);
        }
        System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
        System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
        mKeys[i] = key;
        mValues[i] = value;
        mSize++;
    }
}
