/*
 * Holds the metadata of one cached response (a key, an etag, four long values and a list of
 * HeaderEntry) and converts it to and from two other forms: an HttpRecord and a binary stream.
 * readFrom reads the fields in the same order that writeTo writes them, after the same fixed int
 * marker, so one can read back what the other wrote. An empty etag is stored as null on every path
 * in. toCacheEntry and the HttpRecord constructor map the same fields in opposite directions.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CacheHeader {
   public long size;
   public final String key;
   public final String etag;
   public final long serverDate;
   public final long lastModified;
   public final long ttl;
   public final long softTtl;
   public final List responseHeaders;

   public CacheHeader(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List responseHeaders) {
      this.key = key;
      // An empty etag becomes null, so every constructor path holds null for a missing etag;
      // writeTo turns null back into an empty string.
      if ("".equals(etag)) {
         etag = null;
      }

      this.etag = etag;
      this.serverDate = serverDate;
      this.lastModified = lastModified;
      this.ttl = ttl;
      this.softTtl = softTtl;
      this.responseHeaders = responseHeaders;
   }

   public CacheHeader(String key, HttpRecord record) {
      // The fields map one to one: contentType to etag, startTime to serverDate, endTime to
      // lastModified, sizeBytes to ttl and lastUpdated to softTtl. toCacheEntry applies the
      // reverse mapping.
      String etag = record.contentType;
      long serverDate = record.startTime;
      long lastModified = record.endTime;
      long ttl = record.sizeBytes;
      long softTtl = record.lastUpdated;
      Object headers;
      // A non-null entries list is stored as is and shared with the record. Otherwise one
      // HeaderEntry is built per header map entry, in the map's iteration order, and
      // record.headers must then be non-null.
      if (record.entries != null) {
         headers = record.entries;
      } else {
         Map headerMap = record.headers;
         ArrayList list = new ArrayList(headerMap.size());
         Iterator iterator = headerMap.entrySet().iterator();

         while(true) {
            // headers is set to list on every pass, so it already holds the list when the loop
            // exits, including for an empty map.
            headers = list;
            if (!iterator.hasNext()) {
               break;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            list.add(new HeaderEntry((String)entry.getKey(), (String)entry.getValue()));
         }
      }

      this.key = key;
      if ("".equals(etag)) {
         etag = null;
      }

      this.etag = etag;
      this.serverDate = serverDate;
      this.lastModified = lastModified;
      this.ttl = ttl;
      this.softTtl = softTtl;
      this.responseHeaders = (List)headers;
   }

   public static CacheHeader readFrom(Mp3Reader reader) throws IOException {
      // Header format magic number
      if (CacheIo.readInt(reader) != 538247942) {
         // Input that does not begin with the marker writeTo writes is rejected before any other
         // field is read.
         throw new IOException();
      } else {
         String key = CacheIo.readString(reader);
         String etag = CacheIo.readString(reader);
         long serverDate = CacheIo.readLong(reader);
         long lastModified = CacheIo.readLong(reader);
         long ttl = CacheIo.readLong(reader);
         long softTtl = CacheIo.readLong(reader);
         int headerCount = CacheIo.readInt(reader);
         // A negative count is reported and turned into a null result rather than an exception, so
         // callers must handle a null header.
         if (headerCount >= 0) {
            Object headers;
            if (headerCount == 0) {
               // Zero headers yields Collections.emptyList(), which is immutable, so later adds to
               // this header's list would throw UnsupportedOperationException.
               headers = Collections.emptyList();
            } else {
               headers = new ArrayList();
            }

            for(int i = 0; i < headerCount; ++i) {
               // Names and values are interned, so equal header strings across entries share one
               // instance.
               String name = CacheIo.readString(reader).intern();
               String value = CacheIo.readString(reader).intern();
               ((List)headers).add(new HeaderEntry(name, value));
            }

            return new CacheHeader(key, etag, serverDate, lastModified, ttl, softTtl, (List)headers);
         } else {
            ErrorReporter.report(StringFormat.concat(headerCount, "readHeaderList size="));
            return null;
         }
      }
   }

   public final HttpRecord toCacheEntry(byte[] data) {
      HttpRecord record = new HttpRecord((byte)0);
      record.data = data;
      record.contentType = this.etag;
      record.startTime = this.serverDate;
      record.endTime = this.lastModified;
      record.sizeBytes = this.ttl;
      record.lastUpdated = this.softTtl;
      // The keys are case-insensitive. When two entries differ only in case, or repeat a name, the
      // later value wins in the map, while entries still keeps every header.
      TreeMap headerMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
      List headers = this.responseHeaders;
      Iterator iterator = headers.iterator();

      while(iterator.hasNext()) {
         HeaderEntry header = (HeaderEntry)iterator.next();
         headerMap.put(header.name, header.value);
      }

      record.headers = headerMap;
      // entries is a read-only view of this header's own list, not a copy.
      record.entries = Collections.unmodifiableList(headers);
      return record;
   }

   public final boolean writeTo(BufferedOutputStream stream) {
      try {
         CacheIo.writeInt(stream, 538247942);
         CacheIo.writeString(stream, this.key);
         String etag = this.etag;
         // A null etag is written as an empty string, which the constructor turns back into null
         // when the header is read.
         CacheIo.writeString(stream, etag == null ? "" : etag);
         CacheIo.writeLong(stream, this.serverDate);
         CacheIo.writeLong(stream, this.lastModified);
         CacheIo.writeLong(stream, this.ttl);
         CacheIo.writeLong(stream, this.softTtl);
         List headers = this.responseHeaders;
         // A null header list is written as count 0, which readFrom reads back as an empty list.
         if (headers != null) {
            CacheIo.writeInt(stream, headers.size());
            Iterator iterator = headers.iterator();

            while(iterator.hasNext()) {
               HeaderEntry header = (HeaderEntry)iterator.next();
               CacheIo.writeString(stream, header.name);
               CacheIo.writeString(stream, header.value);
            }
         } else {
            CacheIo.writeInt(stream, 0);
         }

         // Any IOException from the writes or the flush is logged and reported as false; bytes
         // already written before the failure stay in the stream.
         stream.flush();
         return true;
      } catch (IOException e) {
         LogHelper.log("", e.toString());
         return false;
      }
   }
}
