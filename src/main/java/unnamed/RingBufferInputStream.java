/*
 * Streams the payload of one entry in a RingBufferFile, reading from its RandomAccessFile.
 * Positions pass through wrapPosition so reads continue across the file's wrap point. remaining
 * starts at the entry length and drops with each read; once it reaches 0, both read methods return
 * -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class RingBufferInputStream extends InputStream {
   public int remaining;
   public final RingBufferFile queue;
   public int position;

   public RingBufferInputStream(RingBufferFile queue, RingBufferEntry entry) {
      this.queue = queue;
      // Skip the 4-byte entry header
      this.position = queue.wrapPosition(entry.position + 4);
      this.remaining = entry.length;
   }

   @Override
   public final int read() throws IOException {
      RingBufferFile queue = this.queue;
      RandomAccessFile file = queue.file;
      if(this.remaining == 0) {
         return -1;
      } else {
         // Seeks before every byte, since the position is tracked here and not by the file
         // pointer.
         file.seek((long)this.position);
         int value = file.read();
         this.position = queue.wrapPosition(this.position + 1);
         --this.remaining;
         return value;
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      if(buffer != null) {
         // OR-ing the two values catches a negative offset or length through the sign bit.
         // Example: buffer length 10, offset 8 and length 3 throws, since 3 > 2.
         if((offset | length) < 0 || length > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
         }

         // A zero length with data still left returns 0 without moving.
         int available = this.remaining;
         if(available <= 0) {
            return -1;
         }

         int count = length;
         // Clamps to what is left. Example: remaining 5 and length 8 reads 5 and returns 5; the
         // next call returns -1.
         if(length > available) {
            count = this.remaining;
         }

         this.queue.readInto(this.position, offset, count, buffer);
         // The position is wrapped after the bulk read, like the single-byte path.
         this.position = this.queue.wrapPosition(this.position + count);
         this.remaining -= count;
         return count;
      } else {
         // A null buffer goes to failNull; the 0 is returned only if that call returns.
         TaggedAdapter.failNull("buffer");
         return 0;
      }
   }
}
