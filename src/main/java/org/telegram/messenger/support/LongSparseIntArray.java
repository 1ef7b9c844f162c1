/*
 * Keeps keys sorted ascending in the first mSize slots of mKeys, each value at the same index in
 * mValues. Lookups binary-search that prefix; put either overwrites a found key or shifts the tail
 * right to insert, doubling both arrays when full, and removals shift it back left. Absent keys
 * read as 0 or the given default.
 */
package org.telegram.messenger.support;

import java.util.Arrays;

/** Maps long keys to int values, kept in key order (binary search on lookup). */
public class LongSparseIntArray implements Cloneable {

    private long[] mKeys;
    private int[] mValues;
    private int mSize;

    public LongSparseIntArray(int initialCapacity) {
        // Capacity is at least 1, so doubling in put always grows the arrays.
        mKeys = new long[Math.max(1, initialCapacity)];
        mValues = new int[Math.max(1, initialCapacity)];
    }

    @Override
    public LongSparseIntArray clone() {
        try {
            LongSparseIntArray clone = (LongSparseIntArray) super.clone();
            // The arrays are copied so the clone and the original do not share storage.
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int get(long key) {
        return get(key, 0);
    }

    public int get(long key, int valueIfKeyNotFound) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        return i < 0 ? valueIfKeyNotFound : mValues[i];
    }

    public void delete(long key) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        if (i >= 0) {
            removeAt(i);
        }
    }

    public void removeAt(int index) {
        // Shifts the entries after index one slot left; index must be below mSize.
        System.arraycopy(mKeys, index + 1, mKeys, index, mSize - (index + 1));
        System.arraycopy(mValues, index + 1, mValues, index, mSize - (index + 1));
        mSize--;
    }

    public void put(long key, int value) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        if (i >= 0) {
            mValues[i] = value;
            return;
        }
        // binarySearch returns -(insertion point) - 1 for a missing key, and ~ recovers the
        // insertion point; e.g. keys [3, 7] and key 5 give -2, so 5 goes in at 1 and 7 moves to 2.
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

    public int size() {
        return mSize;
    }

    public long keyAt(int index) {
        return mKeys[index];
    }

    public int valueAt(int index) {
        return mValues[index];
    }

    /**
     * Negative when the key is absent.
     */
    public int indexOfKey(long key) {
        return Arrays.binarySearch(mKeys, 0, mSize, key);
    }

    public void clear() {
        // Only the count is reset; the arrays keep their capacity.
        mSize = 0;
    }
}
