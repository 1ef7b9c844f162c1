/*
 * Keeps released byte arrays of at most 4096 bytes for reuse, holding each one in two lists:
 * mStorage in release order and mStorageBySize in the order found by a ComparatorByMode binary
 * search. mErrorCode is the total length of the pooled arrays, and after each release the oldest
 * arrays are dropped until that total is 4096 or less. obtain and recycle use
 * SMALL_SIZE_COMPARATOR, the Large pair uses LARGE_SIZE_COMPARATOR, and both pairs share the same
 * lists and total. Every method is synchronized on the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ByteArrayPool {
    public static final ComparatorByMode SMALL_SIZE_COMPARATOR = new ComparatorByMode((byte) 4);
    public static final ComparatorByMode LARGE_SIZE_COMPARATOR = new ComparatorByMode((byte) 24);
    public final ArrayList mStorage;
    public final ArrayList mStorageBySize;
    public int mErrorCode;

    /**
     * Both branches build the same empty lists and zero total, so mode does not change the result.
     */
    public ByteArrayPool(byte mode) {
        switch (mode) {
            case 1:
                this.mStorage = new ArrayList();
                this.mStorageBySize = new ArrayList(64);
                this.mErrorCode = 0;
                return;
            default:
                this.mStorage = new ArrayList();
                this.mStorageBySize = new ArrayList(64);
                this.mErrorCode = 0;
                return;
        }
    }

    /**
     * Scans mStorageBySize in order and hands out the first array at least i long, which may be
     * longer than asked. Removing it from both lists and from the total keeps the three in step;
     * if nothing fits, a new array of exactly i bytes is returned.
     */
    public final synchronized byte[] obtain(int i) {
        byte[] byteArray;
        for (int i2 = 0; i2 < mStorageBySize.size(); i2++) {
            byteArray = (byte[]) this.mStorageBySize.get(i2);
            if (byteArray.length >= i) {
                this.mErrorCode -= byteArray.length;
                this.mStorageBySize.remove(i2);
                this.mStorage.remove(byteArray);
                return byteArray;
            }
        }
        return new byte[i];
    }

    public final synchronized void recycle(byte[] bArr) {
        if (bArr == null || bArr.length > 4096) {
            return;
        }
        int iBinarySearch;
        this.mStorage.add(bArr);
        iBinarySearch = Collections.binarySearch(this.mStorageBySize, bArr, SMALL_SIZE_COMPARATOR);
        // A miss returns -(insertion point) - 1, so for example -3 becomes index 2 and the list
        // stays in comparator order.
        if (iBinarySearch < 0) {
            iBinarySearch = -iBinarySearch - 1;
        }
        this.mStorageBySize.add(iBinarySearch, bArr);
        this.mErrorCode += bArr.length;
        trimToLimit();
    }

    public final synchronized void trimToLimit() {
        // Evicts from the front of mStorage, which is the longest-held array. For example, pooled
        // lengths 3000 then 2000 total 5000, so the 3000-byte one is dropped.
        while (this.mErrorCode > 4096) {
            byte[] bArr = (byte[]) this.mStorage.remove(0);
            mStorageBySize.remove(bArr);
            mErrorCode -= bArr.length;
        }
    }

    public final synchronized void recycleLarge(byte[] bArr) {
        int iBinarySearch;
        if (bArr == null) {
            return;
        }
        if (bArr.length <= 4096) {
            this.mStorage.add(bArr);
            iBinarySearch = Collections.binarySearch(this.mStorageBySize, bArr, LARGE_SIZE_COMPARATOR);
            if (iBinarySearch < 0) {
                iBinarySearch = -iBinarySearch - 1;
            }
            this.mStorageBySize.add(iBinarySearch, bArr);
            this.mErrorCode += bArr.length;
            trimAfterRecycle();
        }
    }

    public final synchronized byte[] obtainLarge(int i) {
        byte[] bArr;
        for (int i2 = 0; i2 < mStorageBySize.size(); i2++) {
            bArr = (byte[]) this.mStorageBySize.get(i2);
            if (bArr.length >= i) {
                this.mErrorCode -= bArr.length;
                this.mStorageBySize.remove(i2);
                this.mStorage.remove(bArr);
                return bArr;
            }
        }
        return new byte[i];
    }

    public final synchronized void trimAfterRecycle() {
        while (this.mErrorCode > 4096) {
            byte[] bArr = (byte[]) this.mStorage.remove(0);
            mStorageBySize.remove(bArr);
            mErrorCode -= bArr.length;
        }
    }
}
