/*
 * Reads and frees sample data kept in a chain of AllocationNode objects, each covering an absolute
 * byte range from startOffset up to endOffset and backed by chunks from a shared ChunkAllocator,
 * with new chunks being 65536 bytes. The static copy helpers walk the chain to move bytes into a
 * ByteBuffer or an array. readSampleData uses them to parse an optional encryption header and an
 * optional size prefix before copying the payload, and returns the node where it stopped so the
 * next read can start there. discardTo hands used-up chunks back to the pool, and prepareWrite
 * makes sure the write node has a chunk before reporting how many bytes fit.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleQueue {
    public Object pool;
    public Object head;
    public Object tail;
    public Object spare;
    public Object writeNode;
    public long readPosition;

    public static AllocationNode copyToBuffer(AllocationNode node, long offset, ByteBuffer dest, int length) {
        // The first loop skips nodes that lie wholly before offset; the caller must pass a node at
        // or before offset and a chain long enough, otherwise a null next ends in
        // NullPointerException.
        while(offset >= node.endOffset)
            node = (AllocationNode) node.next;
        while(length > 0) {
            // Each pass copies only up to the end of the current node, so a read that spans chunks
            // is split: offset 65530 in a node ending at 65536 with length 10 copies 6 bytes,
            // moves on, then copies 4.
            int cnt = Math.min(length, (int)(node.endOffset - offset));
            byte[] data = ((Allocation)node.chunk).data;
            // dataIdx turns the absolute offset into an index inside this node's chunk.
            int dataIdx = (int)(offset - node.startOffset);
            ((Allocation)node.chunk).getClass();
            dest.put(data, dataIdx, cnt);
            length -= cnt;
            offset += cnt;
            // Moving on exactly at the end keeps node pointing at the node that holds the next
            // unread byte, which is what the method returns.
            if (offset == node.endOffset) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    public static AllocationNode copyToArray(AllocationNode node, long offset, byte[] dest, int length) {
        while(offset >= node.endOffset)
            node = (AllocationNode) node.next;
        int destIdx = 0;
        while(length > 0) {
            int copyLen = Math.min(length, (int)(node.endOffset - offset));
            byte[] data = ((Allocation)node.chunk).data;
            int dataIdx = (int)(offset - node.startOffset);
            ((Allocation)node.chunk).getClass();
            // Same walk as copyToBuffer, but destIdx tracks where in dest the next piece goes,
            // starting at 0.
            System.arraycopy(data, dataIdx, dest, destIdx, copyLen);
            length -= copyLen;
            destIdx += copyLen;
            offset += copyLen;
            if (offset == node.endOffset) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    public static AllocationNode readSampleData(AllocationNode node, SampleBuffer sample, SampleExtras ext, ScratchBuffer scratch) {
        // With this flag the sample starts at ext.retryAt with a header: one signal byte, then the
        // IV, then an optional subsample table.
        if(sample.hasFlag(0x40000000)) {
            long startOffset = ext.retryAt;
            scratch.ensureCapacity(1);
            node = copyToArray(node, startOffset, scratch.data, 1);
            startOffset += 1;
            // The top bit of the signal byte says whether a subsample table follows and the low 7
            // bits give the IV length; for example 0x88 means a table and an 8-byte IV.
            boolean subsamplesEncrypted = (scratch.data[0] & 0x80) != 0;
            int ivSize = scratch.data[0] & 0x7F;
            CryptoInfo ci = sample.cryptoInfo;
            // The IV array is reused and zeroed, so an IV shorter than 16 bytes leaves zeros at
            // the end instead of bytes from the previous sample.
            if(ci.iv == null) {
                ci.iv = new byte[16];
            } else {
                Arrays.fill(ci.iv, (byte)0);
            }

            node = copyToArray(node, startOffset, ci.iv, ivSize);
            startOffset += ivSize;

            int subsampleCount;
            if(subsamplesEncrypted) {
                scratch.ensureCapacity(2);
                node = copyToArray(node, startOffset, scratch.data, 2);
                startOffset += 2;

                // The subsample count is read from the scratch buffer as an unsigned 16-bit value.
                subsampleCount = scratch.readUnsignedShort();
            } else {
                subsampleCount = 1;
            }

            int[] clearDataSizes = ci.clearBytes;
            // Existing size arrays are kept if they are large enough and replaced otherwise;
            // entries past subsampleCount are ignored because the count is stored next to them.
            if(clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }

            int[] encryptedDataSizes = ci.encryptedBytes;
            if(encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }

            if(subsamplesEncrypted) {
                // Each table entry takes 6 bytes, a 2-byte clear size and a 4-byte encrypted size,
                // so 3 subsamples take 18 bytes.
                int subsamplesLength = 6 * subsampleCount;
                scratch.ensureCapacity(subsamplesLength);
                node = copyToArray(node, startOffset, scratch.data, subsamplesLength);
                startOffset += subsamplesLength;

                // Rewinding scratch lets the loop parse the table from its first byte.
                scratch.setPosition(0);
                for(int i = 0; i < subsampleCount; ++i) {
                    clearDataSizes[i] = scratch.readUnsignedShort();
                    encryptedDataSizes[i] = scratch.readInt();
                }
            } else {
                clearDataSizes[0] = 0;
                // With no table, the rest of the sample is one encrypted run: ext.failures minus
                // the header bytes read so far, so 100 minus 9 for a signal byte and an 8-byte IV
                // gives 91.
                encryptedDataSizes[0] = ext.failures - (int)(startOffset - ext.retryAt);
            }

            CryptoData cryptoData = (CryptoData)ext.target;
            int sdkInt = Util.SDK_INT;

            byte[] key = cryptoData.key;
            byte[] iv = ci.iv;
            byte mode = cryptoData.mode;
            int encryptBlocks = cryptoData.encryptBlocks;
            int skipBlocks = cryptoData.skipBlocks;
            ci.subSampleCount = subsampleCount;
            ci.clearBytes = clearDataSizes;
            ci.encryptedBytes = encryptedDataSizes;
            ci.key = key;
            ci.iv = iv;
            ci.mode = mode;
            ci.encryptBlocks = encryptBlocks;
            ci.skipBlocks = skipBlocks;
            // The same values are copied to the platform MediaCodec.CryptoInfo; the block pattern
            // is applied only on API 24 and later, through CryptoPatternHelper.
            MediaCodec.CryptoInfo cryptoInfo = ci.platformInfo;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearDataSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            cryptoInfo.key = key;
            cryptoInfo.iv = iv;
            cryptoInfo.mode = mode;
            if(Util.SDK_INT >= 24) {
                CryptoPatternHelper fp = (CryptoPatternHelper)ci.pattern;
                fp.getClass();
                CryptoPatternHelper.setPattern(fp, encryptBlocks, skipBlocks);
            }

            // The header is then taken out of the window: retryAt moves past it and failures drops
            // by its length, so the steps below see only the rest of the sample.
            int read = (int)(startOffset - ext.retryAt);
            ext.retryAt += read;
            ext.failures -= read;
        }

        // With this flag the data starts with a 4-byte size: that many bytes go into sample.buffer
        // and what is left goes into clearBuffer, so 200 bytes with a size of 150 leaves 46 for
        // clearBuffer.
        if(sample.hasFlag(0x10000000)) {
            scratch.ensureCapacity(4);
            AllocationNode next = copyToArray(node, ext.retryAt, scratch.data, 4);
            int sampleSize = scratch.readInt();
            ext.retryAt += 4;
            ext.failures -= 4;
            sample.prepareBuffer(sampleSize);
            node = copyToBuffer(next, ext.retryAt, sample.buffer, sampleSize);
            ext.retryAt += sampleSize;
            ext.failures -= sampleSize;
            Buffer clear = sample.clearBuffer;
            // clearBuffer is reused when it can hold the remainder; otherwise it is replaced by a
            // new buffer of exactly that size.
            if(clear != null && clear.capacity() >= ext.failures) {
                sample.clearBuffer.clear();
            } else {
                sample.clearBuffer = ByteBuffer.allocate(ext.failures);
            }

            return copyToBuffer(node, ext.retryAt, sample.clearBuffer, ext.failures);
        } else {
            // Without the size prefix, the whole remainder is copied into sample.buffer.
            sample.prepareBuffer(ext.failures);
            return copyToBuffer(node, ext.retryAt, sample.buffer, ext.failures);
        }
    }

    public final void discardTo(long position) {
        // A position of -1 leaves the queue unchanged.
        if(position != -1L) {
            AllocationNode curr;
            while(true) {
                curr = (AllocationNode) this.head;
                // The loop stops at the first node that still holds bytes at or after position;
                // every node ending at or before position is released.
                if(position < curr.endOffset) {
                    break;
                }

                ChunkAllocator pool = (ChunkAllocator)this.pool;
                Allocation chunk = (Allocation)curr.chunk;
                // Under the pool lock the chunk is pushed back onto the free stack and baseChunk
                // is decremented, and notifyAll wakes any thread waiting on the pool.
                synchronized(pool) {
                    pool.chunks[pool.chunkCount++] = chunk;
                    --pool.baseChunk;
                    pool.notifyAll();
                }

                curr = (AllocationNode) this.head;
                // Clearing chunk and next unlinks the released node, so it no longer refers to the
                // pooled chunk or the chain.
                curr.chunk = null;
                AllocationNode next = (AllocationNode) curr.next;
                curr.next = null;
                this.head = next;
            }

            // If tail still points before the new head, it moves forward so it never refers to a
            // released node.
            if(((AllocationNode)this.tail).startOffset < curr.startOffset) {
                this.tail = curr;
            }

        }
    }

    public final int prepareWrite(int size) {
        AllocationNode node = (AllocationNode) this.writeNode;
        // A chunk is attached once per write node, and the new next node starts where this one
        // ends, so the chain stays contiguous.
        if((Allocation)node.chunk == null) {
            // reuse a pooled chunk if one is available, otherwise allocate a new one
            ChunkAllocator pool = (ChunkAllocator)this.pool;
            Allocation chunk;
            synchronized(pool) {
                // baseChunk is incremented under the lock; when no free chunk is pooled a new
                // 65536-byte one is made, and the chunks array doubles once baseChunk exceeds its
                // length, giving discardTo room to push chunks back later.
                int baseChunk = ++pool.baseChunk;
                int count = pool.chunkCount;
                if(count > 0) {
                    Allocation[] chunks = pool.chunks;
                    pool.chunkCount = count - 1;
                    // Free chunks are taken from the top of the stack and their slot is cleared.
                    chunk = chunks[count - 1];
                    if (chunk == null) {
                        throw null;
                    }

                    chunks[count - 1] = null;
                } else {
                    chunk = new Allocation(new byte[65536]);
                    int pc = pool.chunks.length;
                    if(baseChunk > pc) {
                        pool.chunks = Arrays.copyOf(pool.chunks, pc << 1);
                    }
                }
            }

            AllocationNode next = new AllocationNode(((AllocationNode)this.writeNode).endOffset);
            node.chunk = chunk;
            node.next = next;
        }

        // The result is capped by the bytes left in the write node measured from readPosition:
        // with a node ending at 65536 and readPosition 65000, a request of 1000 returns 536.
        return Math.min(size, (int)(((AllocationNode)this.writeNode).endOffset - this.readPosition));
    }
}
