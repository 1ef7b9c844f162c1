/*
 * Chooses a metadata reader for a media file from its first eight bytes and returns an instance of
 * that reader, or null. MP4 and MP3 readers get a buffered stream on the file; the other reader
 * opens the file itself. Any exception during detection or parsing yields null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public abstract class MediaFile {
  public long size;
  public File file;
  public String title;
  public String artist;
  public String album;
  public String genre;
  public String year;
  public String comment;
  public short trackNumber;
  public short width;
  public short height;
  public String name;
  public String encoder;
  public String codec;
  public String mimeType;
  public Bitmap thumbnail;
  public Bitmap preview;

  public static MediaFile parse(final File file) {
    try {
      // Only the first 8 of the 12 bytes are filled.
      final byte[] array = new byte[12];
      final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "");
      // A file shorter than 8 bytes makes readFully throw EOFException, so parse returns null.
      randomAccessFile.readFully(array, 0, 8);
      randomAccessFile.close();
      final BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
      // "ftyp" box at offset 4
      if (array[4] == 102 && array[5] == 116 && array[6] == 121 && array[7] == 112) {
        return new Mp4MediaFile(bufferedInputStream);
      }
      // "fLaC" signature
      if (array[0] == 102 && array[1] == 76 && array[2] == 97 && array[3] == 99) {
        final MediaMetadata3 mediaMetadata3 = new MediaMetadata3(file);
        // A failed read gives null; no other format is tried.
        if (!mediaMetadata3.failed) {
          return mediaMetadata3;
        }
        return null;
      } else {
        if (!file.getAbsolutePath().endsWith("")) {
          final byte b = array[0];
          // neither an "ID3" nor a "TAG" header
          if ((b != 73 || array[1] != 68 || array[2] != 51) && (b != 84 || array[1] != 65 || array[2] != 71)) {
            final MediaMetadata3 mediaMetadata4 = new MediaMetadata3(file);
            if (!mediaMetadata4.failed) {
              return mediaMetadata4;
            }
            return null;
          }
        }
        // The MP3 reader gets the total file length along with the stream.
        return new Mp3MediaFile(bufferedInputStream, file.length());
      }
    }
    catch (Exception ex) {
      return null;
    }
  }
}
