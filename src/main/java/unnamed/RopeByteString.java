/*
 * Byte string that joins two byte strings without copying them. Reads, hashes, comparisons, copies
 * and substrings split at leftLength and recurse into one side; when a range straddles the split,
 * they carry state across it. isBalanced compares the fixed depth and total length with the
 * Fibonacci table. asByteInput walks the leaves with a stack of rope nodes, and equals walks them
 * with NodeIterator.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString extends ByteString2 {
    /**
     * Each entry is the sum of the two before it; the last entry, Integer.MAX_VALUE, caps values
     * that would pass the int range.
     */
    public static final int[] FIBONACCI = new int[]{1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE};
    public final int depth;
    public final ByteString2 left;
    public final int leftLength;
    public final ByteString2 right;
    public final int totalLength;

    public RopeByteString(ByteString2 left2, ByteString2 right2) {
        this.left = left2;
        this.right = right2;
        int u = left2.size();
        this.leftLength = u;
        this.totalLength = u + right2.size();
        // Depth is one more than the deeper child's, so each join adds one level along its longest
        // path.
        this.depth = Math.max(left2.depth(), right2.depth()) + 1;
    }

    @Override
    public final boolean isBalanced() {
        // Example: depth 4 needs at least FIBONACCI[4] = 5 bytes, so a depth-4 rope of 4 bytes is
        // unbalanced.
        return this.totalLength >= fibonacci(this.depth);
    }

    // Minimum length of a balanced rope of the given depth.
    public static int fibonacci(int i) {
        if (i >= FIBONACCI.length) {
            return Integer.MAX_VALUE;
        }
        return FIBONACCI[i];
    }

    @Override
    public final void writeTo(ByteOutput byteOutput) throws IOException {
        this.left.writeTo(byteOutput);
        this.right.writeTo(byteOutput);
    }

    @Override
    public final byte byteAt(int i) {
        // The index is checked against totalLength once here; internalByteAt then recurses without
        // further checks.
        ByteString2.checkIndex(i, this.totalLength);
        return internalByteAt(i);
    }

    @Override
    public final byte internalByteAt(int i) {
        int i2 = this.leftLength;
        // Indexes below leftLength go left and the rest are shifted down; with leftLength 4, index
        // 6 becomes right index 2.
        if (i < i2) {
            return this.left.internalByteAt(i);
        }
        return this.right.internalByteAt(i - i2);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final int depth() {
        return this.depth;
    }

    @Override
    public final ByteInput asByteInput() {
        // The stack holds rope nodes whose right side is still to be visited. It starts with this
        // node and its whole left spine, which ends at the leftmost leaf. The casts require leaves
        // to be ArrayByteString2.
        ArrayDeque arrayDeque = new ArrayDeque(this.depth);
        arrayDeque.push(this);
        ByteString2 byteString2 = this.left;
        while (byteString2 instanceof RopeByteString) {
            RopeByteString ropeByteString = (RopeByteString) byteString2;
            arrayDeque.push(ropeByteString);
            byteString2 = ropeByteString.left;
        }
        ArrayList arrayList = new ArrayList();
        // Walk the leaves from left to right, skipping empty ones.
        ByteString2 next;
        for (ByteString2 leaf = (ArrayByteString2) byteString2; leaf != null; leaf = next) {
            next = null;
            if (leaf == null) {
                IterationErrors.noSuchElement();
                return null;
            }
            while (!arrayDeque.isEmpty()) {
                // Popping a node and descending the left spine of its right child finds the next
                // leaf; empty leaves are passed over and the search goes on.
                ByteString2 branch = ((RopeByteString) arrayDeque.pop()).right;
                while (branch instanceof RopeByteString) {
                    RopeByteString ropeByteString = (RopeByteString) branch;
                    arrayDeque.push(ropeByteString);
                    branch = ropeByteString.left;
                }
                ByteString2 candidate = (ArrayByteString2) branch;
                if (!candidate.isEmpty()) {
                    next = candidate;
                    break;
                }
            }
            arrayList.add(leaf.asReadOnlyByteBuffer());
        }
        int size = arrayList.size();
        // Bit flags for the buffer kinds seen: 1 for array-backed, 2 for direct, 4 for any other.
        int kinds = 0;
        int remaining = 0;
        for (int i = 0; i < size; i++) {
            ByteBuffer buffer = (ByteBuffer) arrayList.get(i);
            remaining += buffer.remaining();
            if (buffer.hasArray()) {
                kinds |= 1;
            } else if (buffer.isDirect()) {
                kinds |= 2;
            } else {
                kinds |= 4;
            }
        }
        // Only direct buffers: read them without copying.
        if (kinds == 2) {
            return new DirectBufferByteInput(arrayList, remaining);
        }
        // Mixed or heap buffers go through an iterator stream; bufferCount ends equal to the list
        // size, and currentIndex -1 places the stream before the first buffer.
        BufferIteratorStream stream = new BufferIteratorStream((byte) 0);
        stream.iterator = arrayList.iterator();
        stream.bufferCount = 0;
        int size1 = arrayList.size();
        for (int i = 0; i < size1; i++) {
            stream.bufferCount++;
        }
        stream.currentIndex = -1;
        if (!stream.nextBuffer()) {
            // When nextBuffer finds no buffer, the stream is parked on the shared EMPTY buffer at
            // position 0.
            stream.currentBuffer = ByteBufferConstants.EMPTY;
            stream.currentIndex = 0;
            stream.currentPosition = 0;
            stream.currentAddress = 0L;
        }
        return new StreamByteInput(stream);
    }

    @Override
    public final Iterator iterator() {
        return new RopeIterator(this);
    }

    @Override
    public final int partialHash(int i, int i2, int i3) {
        ByteString2 byteString2 = this.left;
        int i4 = this.leftLength;
        if (i2 + i3 <= i4) {
            return byteString2.partialHash(i, i2, i3);
        }
        ByteString2 byteString22 = this.right;
        if (i2 >= i4) {
            return byteString22.partialHash(i, i2 - i4, i3);
        }
        // Straddling case, e.g. leftLength 4, offset 2, length 5: hash the 2 left bytes, then feed
        // that hash into 3 right bytes starting at offset 0.
        int i5 = i4 - i2;
        return byteString22.partialHash(byteString2.partialHash(i, i2, i5), 0, i3 - i5);
    }

    @Override
    public final int partialCompare(int i, int i2, int i3) {
        ByteString2 byteString2 = this.left;
        int i4 = this.leftLength;
        if (i2 + i3 <= i4) {
            return byteString2.partialCompare(i, i2, i3);
        }
        ByteString2 byteString22 = this.right;
        if (i2 >= i4) {
            return byteString22.partialCompare(i, i2 - i4, i3);
        }
        int i6 = i4 - i2;
        // As in partialHash, the left result becomes the starting state for the right part.
        return byteString22.partialCompare(byteString2.partialCompare(i, i2, i6), 0, i3 - i6);
    }

    @Override
    public final ByteString2 substring(int i, int i2) {
        int g = checkRange(i, i2, this.totalLength);
        // A zero result gives EMPTY and the full length gives this, so neither case allocates.
        if (g == 0) {
            return EMPTY;
        }
        if (g == this.totalLength) {
            return this;
        }
        ByteString2 byteString2 = this.left;
        int i3 = this.leftLength;
        if (i2 <= i3) {
            return byteString2.substring(i, i2);
        }
        ByteString2 byteString22 = this.right;
        if (i >= i3) {
            return byteString22.substring(i - i3, i2 - i3);
        }
        // A straddling range builds a new rope; with leftLength 4, substring(2, 7) joins left
        // bytes 2..4 with right bytes 0..3.
        return new RopeByteString(byteString2.substring(i, byteString2.size()), byteString22.substring(0, i2 - i3));
    }

    @Override
    public final void copyToInternal(int i, int i2, int i3, byte[] bArr) {
        ByteString2 byteString2 = this.left;
        int i4 = this.leftLength;
        if (i3 + i <= i4) {
            byteString2.copyToInternal(i, i2, i3, bArr);
        } else if (i >= i4) {
            this.right.copyToInternal(i - i4, i2, i3, bArr);
        } else {
            // i5 bytes come from the left side; the rest go into the array right after them, at
            // destination offset i2 + i5.
            int i5 = i4 - i;
            byteString2.copyToInternal(i, i2, i5, bArr);
            this.right.copyToInternal(0, i2 + i5, i3 - i5, bArr);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString2)) {
            return false;
        }
        ByteString2 byteString2 = (ByteString2) obj;
        if (this.totalLength != byteString2.size()) {
            return false;
        }
        if (this.totalLength == 0) {
            return true;
        }
        int i = this.hash;
        int i2 = byteString2.hash;
        // A hash of 0 is taken as not yet computed; two computed hashes that differ prove
        // inequality without reading any bytes.
        if (i == 0 || i2 == 0 || i == i2) {
            return equalsFragments(byteString2);
        }
        return false;
    }

    /**
     * Compares leaf by leaf, each step taking the smaller remainder; leaves [3,5] against [4,4]
     * compare 3 bytes, then 1, then 4, reaching 8.
     */
    private boolean equalsFragments(ByteString2 byteString2) {
        NodeIterator nodeIterator = new NodeIterator(this);
        ArrayByteString2 next = nodeIterator.next();
        NodeIterator nodeIterator2 = new NodeIterator(byteString2);
        ArrayByteString2 next2 = nodeIterator2.next();
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (true) {
            int size = next.size() - i;
            int size2 = next2.size() - i2;
            int min = Math.min(size, size2);
            // Each step finishes at least one leaf, so at least one offset is always 0; that leaf
            // is the receiver, and the other leaf's offset is passed in.
            boolean rangeEquals = i == 0 ? next.rangeEquals(next2, i2, min) : next2.rangeEquals(next, i, min);
            if (!rangeEquals) {
                return false;
            }
            i3 += min;
            int i4 = this.totalLength;
            if (i3 >= i4) {
                if (i3 == i4) {
                    return true;
                }
                StateErrors.illegalState();
                return false;
            }
            if (min == size) {
                next = nodeIterator.next();
                i = 0;
            } else {
                i += min;
            }
            if (min == size2) {
                next2 = nodeIterator2.next();
                i2 = 0;
            } else {
                i2 += min;
            }
        }
    }

    @Override
    public final boolean isValidUtf8() {
        int i = this.leftLength;
        ByteString2 byteString2 = this.right;
        // The state from the left bytes is carried into the whole right side, and the result holds
        // only when the final state is 0.
        return byteString2.partialCompare(this.left.partialCompare(0, 0, i), 0, byteString2.size()) == 0;
    }
}
