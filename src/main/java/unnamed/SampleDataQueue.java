/*
 * Buffers a stream of sample bytes in a linked list of BufferNodes, each covering a range of
 * absolute positions and backed by a 65536-byte Allocation taken from a shared BlockPool. The
 * writer calls preallocate to make sure the write node has a block and to learn how many bytes
 * fit. Readers pull bytes out with the static copy helpers, each of which returns the node holding
 * the next unread position so calls can be chained. discardTo hands fully consumed blocks back to
 * the pool. readSampleData parses one sample's optional encryption header and optional size prefix
 * and fills a DecoderInputBuffer.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.extractor.TrackOutput.CryptoData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {

    /**
     * Shared BlockPool; every change to its counts and free-block array happens while holding its
     * monitor.
     */
    public Object allocator;
    /**
     * Node currently being written; preallocate attaches a block to it on demand.
     */
    public Object writeHead;
    /**
     * Oldest node still held; discardTo moves it forward and releases the blocks behind it.
     */
    public Object readHead;
    /**
     * Absolute write position; preallocate measures the room left in the write node against it.
     */
    public long totalBytes;
    /**
     * discardTo keeps this from pointing at a node that has already been released.
     */
    public Object lastReadBuffer;
    public Object pendingInfo;

    /**
     * Copies length bytes starting at absolute position pos into target. The first loop skips
     * nodes that end at or before pos. The list must cover pos + length, or a null next is
     * reached. Example: for nodes [0,65536) and [65536,131072), with pos 65000 and length 1000,
     * 536 bytes come from offset 65000 of the first block and 464 bytes from offset 0 of the
     * second.
     */
    public static BufferNode copyOutToByteBuffer(
            BufferNode node,
            long pos,
            ByteBuffer target,
            int length) {
        while (pos >= node.endPosition) {
            node = node.next;
        }
        while (length > 0) {
            // Each chunk is capped by the bytes left in the current node, so a copy never reads
            // past its block.
            int chunk = Math.min(length, (int) (node.endPosition - pos));
            byte[] src = node.block.data;
            long offsetInBlock = pos - node.startPosition;
            target.put(src, (int) offsetInBlock, chunk);
            length -= chunk;
            pos += chunk;
            // Moves on only when the node is used up exactly, so the node returned contains the
            // next position to read.
            if (pos == node.endPosition) {
                node = node.next;
            }
        }
        return node;
    }

    /**
     * Same walk as copyOutToByteBuffer, but it fills target from index 0, and offset tracks both
     * the destination index and the loop bound.
     */
    public static BufferNode copyOutToArray(
            BufferNode node,
            long pos,
            byte[] target,
            int length) {
        while (pos >= node.endPosition) {
            node = node.next;
        }
        int offset = 0;
        while (offset < length) {
            int chunk = Math.min(length - offset, (int) (node.endPosition - pos));
            byte[] src = node.block.data;
            long offsetInBlock = pos - node.startPosition;
            System.arraycopy(src, (int) offsetInBlock, target, offset, chunk);
            offset += chunk;
            pos += chunk;
            if (pos == node.endPosition) {
                node = node.next;
            }
        }
        return node;
    }

    /**
     * An offset of -1 means there is nothing to discard. Otherwise every node whose endPosition is
     * at or before offset is released, and the node containing offset becomes readHead.
     */
    public final void discardTo(long offset) {
        if (offset == -1L) {
            return;
        }
        while (true) {
            BufferNode head = (BufferNode) readHead;
            if (offset < head.endPosition) {
                break;
            }
            BlockPool allocatorRef = (BlockPool) allocator;
            Allocation block = head.block;
            synchronized (allocatorRef) {
                // Pushes the block onto the pool's free stack. preallocate grows this array
                // whenever allocatedCount passes its length, which leaves room for each returned
                // block. notifyAll wakes any thread waiting on the pool's monitor.
                allocatorRef.availableBlocks[allocatorRef.availableCount++] = block;
                allocatorRef.allocatedCount--;
                allocatorRef.notifyAll();
            }
            // The released node drops its block and next links, so it no longer references pool
            // memory or the live list.
            head.block = null;
            BufferNode oldHead = head;
            readHead = head.next;
            oldHead.next = null;
        }
        BufferNode lastRead = (BufferNode) lastReadBuffer;
        // If lastReadBuffer lay in the released range, it is moved up to the new readHead.
        if (lastRead.startPosition < ((BufferNode) readHead).startPosition) {
            lastReadBuffer = readHead;
        }
    }

    /**
     * Ensures the write node has a block and returns min(length, bytes left in it). Example:
     * endPosition 65536, totalBytes 65000 and a request of 1000 return 536.
     */
    public final int preallocate(int length) {
        BufferNode head = (BufferNode) writeHead;
        if (head.block == null) {
            BlockPool alloc = (BlockPool) allocator;
            Allocation block;
            synchronized (alloc) {
                // The block is counted as allocated before the code picks its source, reused or
                // new.
                int need = alloc.allocatedCount + 1;
                alloc.allocatedCount = need;
                int spare = alloc.availableCount;
                // Reuses the most recently returned block, last in first out, and clears its slot
                // in the array.
                if (spare > 0) {
                    Allocation[] arr = alloc.availableBlocks;
                    int idx = spare - 1;
                    alloc.availableCount = idx;
                    block = arr[idx];
                    if (block == null) {
                        throw null;
                    }
                    arr[idx] = null;
                } else {
                    // With no free blocks, a new 65536-byte block is made, and the free array
                    // doubles once allocatedCount passes its length (for example, capacity 100 and
                    // need 101 give 200), so every block can later be returned.
                    block = new Allocation(new byte[65536], 0);
                    Allocation[] arr = alloc.availableBlocks;
                    int capacity = arr.length;
                    if (need > capacity) {
                        alloc.availableBlocks = Arrays.copyOf(arr, capacity << 1);
                    }
                }
            }
            // The next node is built from the current node's endPosition and linked after it,
            // ready for writing to continue past this block.
            BufferNode next = new BufferNode(((BufferNode) writeHead).endPosition);
            head.block = block;
            head.next = next;
        }
        BufferNode wh = (BufferNode) writeHead;
        return Math.min(length, (int) (wh.endPosition - totalBytes));
    }

    /**
     * Reads the sample starting at memory.offset with memory.size bytes and returns the node after
     * the last byte read. When the encryption header is present, memory.offset and memory.size are
     * moved past it before the data is copied.
     */
    public static BufferNode readSampleData(
            BufferNode node,
            DecoderInputBuffer decoderInput,
            SampleExtras memory,
            ByteBuffer2 scratch) {
        // Encrypted sample: IV, optional subsample layout, then the crypto info is filled in.
        if (decoderInput.isEncrypted()) {
            // position is an absolute stream position and advances by each header field as it is
            // read.
            long position = memory.offset;
            scratch.reset(1);
            BufferNode after1 = copyOutToArray(node, position, scratch.data, 1);
            position++;
            byte signalByte = scratch.data[0];
            // The top bit of the first byte flags an explicit subsample layout, and the low seven
            // bits give the IV length; for example, 0x88 gives a layout and 8 IV bytes.
            boolean hasSignal = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;
            CryptoInfo crypto = decoderInput.cryptoInfo;
            byte[] iv = crypto.iv;
            // The IV array is reused and zero-filled, so an 8-byte IV leaves the last 8 of the 16
            // bytes at zero.
            if (iv == null) {
                crypto.iv = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            node = copyOutToArray(after1, position, crypto.iv, ivSize);
            position += ivSize;
            // Without a layout, a single subsample covers the whole sample.
            int subSamples = 1;
            if (hasSignal) {
                scratch.reset(2);
                node = copyOutToArray(node, position, scratch.data, 2);
                position += 2;
                subSamples = scratch.readUnsignedShort();
            }
            int[] clearBytes = crypto.numBytesOfClearData;
            // Existing arrays are kept when long enough; they may be longer than subSamples, and
            // numSubSamples marks how many entries count.
            if (clearBytes == null || clearBytes.length < subSamples) {
                clearBytes = new int[subSamples];
            }
            int[] encryptedBytes = crypto.numBytesOfEncryptedData;
            if (encryptedBytes == null || encryptedBytes.length < subSamples) {
                encryptedBytes = new int[subSamples];
            }
            if (hasSignal) {
                // Each subsample entry is 6 bytes: a 2-byte clear count followed by a 4-byte
                // encrypted count, so 3 subsamples read 18 bytes.
                int subBytes = 6 * subSamples;
                scratch.reset(subBytes);
                node = copyOutToArray(node, position, scratch.data, subBytes);
                position += subBytes;
                scratch.setPosition(0);
                for (int i = 0; i < subSamples; i++) {
                    clearBytes[i] = scratch.readUnsignedShort();
                    encryptedBytes[i] = scratch.readInt();
                }
            } else {
                clearBytes[0] = 0;
                // Everything after the header is encrypted; for example, size 1000 with a 1-byte
                // signal and an 8-byte IV gives 991.
                encryptedBytes[0] = memory.size - (int) (position - memory.offset);
            }
            CryptoData enc = memory.cryptoData;
            byte[] cryptoIv = crypto.iv;
            int sdkInt = Util.SDK_INT;
            byte[] cryptoKey = enc.encryptionKey;
            int cryptoMode = enc.cryptoMode;
            int encryptedBlocks = enc.encryptedBlocks;
            int clearBlocks = enc.clearBlocks;
            crypto.numSubSamples = subSamples;
            crypto.numBytesOfClearData = clearBytes;
            crypto.numBytesOfEncryptedData = encryptedBytes;
            crypto.key = cryptoKey;
            crypto.iv = cryptoIv;
            crypto.mode = cryptoMode;
            crypto.encryptedBlocks = encryptedBlocks;
            crypto.clearBlocks = clearBlocks;
            // The same values are mirrored into the platform MediaCodec.CryptoInfo.
            MediaCodec.CryptoInfo info = crypto.getFrameworkCryptoInfo();
            info.numSubSamples = subSamples;
            info.numBytesOfClearData = clearBytes;
            info.numBytesOfEncryptedData = encryptedBytes;
            info.key = cryptoKey;
            info.iv = cryptoIv;
            info.mode = cryptoMode;
            // The pattern is set only from API 24, the level where CryptoInfo gained pattern
            // support.
            if (Util.SDK_INT >= 24) {
                info.setPattern(new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, clearBlocks));
            }
            // Moves offset and size past the header, so the code below sees only the payload.
            long consumed = position - memory.offset;
            memory.offset += consumed;
            memory.size -= (int) consumed;
        }
        // Length-prefixed main data; whatever follows goes to the supplemental buffer.
        if (decoderInput.hasSupplementalData()) {
            scratch.reset(4);
            BufferNode after = copyOutToArray(node, memory.offset, scratch.data, 4);
            // A 4-byte size prefix gives the length of the main data; every byte after it is
            // supplemental.
            int sampleSize = scratch.readInt();
            memory.offset += 4;
            memory.size -= 4;
            // Capacity is ensured before the copy, since copyOutToByteBuffer writes with put and
            // does not grow the buffer.
            decoderInput.ensureSpaceForWrite(sampleSize);
            BufferNode after2 = copyOutToByteBuffer(after, memory.offset, decoderInput.data, sampleSize);
            memory.offset += sampleSize;
            memory.size -= sampleSize;
            Buffer supplemental = decoderInput.supplementalData;
            // A missing or too-small supplemental buffer is replaced by one sized to the
            // remainder; otherwise it is cleared and reused.
            if (supplemental == null || supplemental.capacity() < memory.size) {
                decoderInput.supplementalData = ByteBuffer.allocate(memory.size);
            } else {
                ((Buffer) decoderInput.supplementalData).clear();
            }
            return copyOutToByteBuffer(after2, memory.offset, decoderInput.supplementalData, memory.size);
        } else {
            // Without a size prefix, all remaining sample bytes go into data.
            decoderInput.ensureSpaceForWrite(memory.size);
            return copyOutToByteBuffer(node, memory.offset, decoderInput.data, memory.size);
        }
    }
}
