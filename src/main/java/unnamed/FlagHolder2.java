/*
 * Saves the media of a batch of chat messages to shared storage and reports progress as one
 * percentage across the whole batch. copyToDownloads streams one file into a destination in
 * chunks, then registers it with the gallery or with the download manager. saveMedia handles a
 * message that carries both a photo and a document: it blocks on a CountDownLatch until the
 * missing files are loaded, then writes both through MediaController into the public Downloads
 * folder. didReceivedNotification feeds that wait, reporting load progress for keys in
 * pendingDownloads and counting the latch down when a load ends. The cancelled flag is checked
 * between steps to stop work and delete partial output, and progress grows by one equal share per
 * finished message.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class FlagHolder2 implements NotificationCenter.NotificationCenterDelegate {
  public AccountState appState;
  public SaveProgressDialog dialog;
  /**
   * Only its size is used here, as the divisor that splits 100 percent into equal shares, one per
   * message.
   */
  public ArrayList messages;
  /**
   * Keys of downloads that saveMedia still waits for; a load-end notification removes its key and
   * counts down only if the key was present, so repeated events for one key release the latch
   * once.
   */
  public HashMap pendingDownloads;
  /**
   * Percentage already credited for finished messages; each completed file adds 100 /
   * messages.size().
   */
  public float progress;
  /**
   * Checked between chunks and after waits; once set, copying stops and the partial output is
   * deleted.
   */
  public boolean cancelled;
  public boolean finished;
  public int savedCount;
  /**
   * Created for each wait in saveMedia with a count equal to the number of missing files, and
   * counted down in didReceivedNotification.
   */
  public CountDownLatch latch;
  public CompletionCallback onComplete;
  public boolean saveToGallery;
  public boolean notifyOnFinish;
  public boolean silent;

  public final void copyToDownloads(File source, File destination, String mimeType) {
     // The copy runs only when isPrivateFile returns false for the source Uri; otherwise the
     // method returns without touching destination.
     if (!AppUtils.isPrivateFile(Uri.fromFile(source), 0)) {
        try (FileInputStream input = new FileInputStream(source);
             FileChannel sourceChannel = input.getChannel();
             FileChannel destinationChannel = new FileOutputStream(destination).getChannel()) {
           long size = sourceChannel.size();
           try {
              // the descriptor of the opened stream is checked as well
              if (AppUtils.isPrivateFile(null,
                      (Integer) FileDescriptor.class.getDeclaredMethod("getInt$", null).invoke(input.getFD(), null))) {
                 // The integer inside the opened stream's FileDescriptor is read by reflection
                 // through getInt$; if that descriptor matches, a dialog status task is posted
                 // when a dialog exists and the destination is deleted, while a reflection failure
                 // is only logged and copying goes on.
                 if (this.dialog != null) {
                    AndroidUtilities.runOnUIThread(new SaveStatusTask(this, (byte) 3));
                 }
                 destination.delete();
                 return;
              }
           } catch (Throwable e) {
              FileLog.error(e);
           }

           // lastUpdate starts at 0, so the first chunk passes the 500 ms test.
           long lastUpdate = 0L;
           long next;
           for (long position = 0L; position < size && !this.cancelled; position = next) {
              // Each step requests min(4096, remaining) bytes; a 10000-byte file is copied as
              // 4096, 4096 and 1808 bytes at positions 0, 4096 and 8192.
              destinationChannel.transferFrom(sourceChannel, position, Math.min(4096L, size - position));
              next = position + 4096L;
              // progress is published at most every 500 ms and once at the end
              if (next >= size || lastUpdate <= SystemClock.elapsedRealtime() - 500L) {
                 lastUpdate = SystemClock.elapsedRealtime();
                 float currentProgress = this.progress;
                 // This message's share is scaled by the fraction of the file already copied and
                 // added to the credited progress: with 4 messages, position 5000 of 10000 and
                 // progress 25, percent is 25 * 0.5 + 25 = 37.5, truncated to 37.
                 int percent = (int) (100.0F / this.messages.size() * position / size + currentProgress);
                 AndroidUtilities.runOnUIThread(new ProgressUpdateTask(this, percent, (byte) 1));
              }
           }

           // Only a fully copied file is registered and credited; when cancelled, control leaves
           // the try block and the destination is deleted below.
           if (!this.cancelled) {
              if (this.saveToGallery) {
                 AppUtils.addToGallery(destination);
              } else {
                 DownloadManager downloadManager = (DownloadManager) org.telegram.messenger.ApplicationLoader.applicationContext.getSystemService("download");
                 String mime;
                 // Without a given type, the MIME type comes from the lowercased part of the name
                 // after the character found by lastIndexOf; with no such character, or an unknown
                 // extension, text/plain is used.
                 if (TextUtils.isEmpty(mimeType)) {
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    String name = destination.getName();
                    int lastIndexOf = name.lastIndexOf(46);
                    if (lastIndexOf != -1) {
                       String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(name.substring(lastIndexOf + 1).toLowerCase());
                       mime = TextUtils.isEmpty(mimeTypeFromExtension) ? "text/plain" : mimeTypeFromExtension;
                    } else {
                       mime = "text/plain";
                    }
                 } else {
                    mime = mimeType;
                 }
                 downloadManager.addCompletedDownload(destination.getName(), destination.getName(), false, mime,
                         destination.getAbsolutePath(), destination.length(), true);
              }
              float currentProgress = this.progress;
              // Completion credits the message's full share and stores it in progress, replacing
              // the partial estimate: with 4 messages and progress 25, progress becomes 50.
              int percent = (int) (this.progress = 100.0F / this.messages.size() + currentProgress);
              AndroidUtilities.runOnUIThread(new ProgressUpdateTask(this, percent, (byte) 2));
              return;
           }
        } catch (Exception e) {
           FileLog.error(e);
        }
        // Reached after an exception or a cancelled copy, so no partial file is left behind.
        destination.delete();
     }
  }

  public final boolean saveMedia(ChatMessage message) throws IOException, InterruptedException {
     // Returns true for any message with a photo and a document whose closest photo size exists,
     // even if the save was cancelled or the files never appeared; false means this method did not
     // handle the message.
     boolean hasMedia = message.hasMedia();
     boolean saved = false;
     if (hasMedia) {
        TLRPC.MessageMedia media = ChatMessage.getMedia(message.messageOwner);
        if (media != null) {
           TLRPC.Photo photo = media.photo;
           if (photo != null && media.document != null) {
              TLRPC.PhotoSize photoSize = FileLoader.getClosestPhotoSize(photo.sizes, AppUtils.getMaxPhotoSizeLimit(true), false, null, true);
              if (photoSize != null) {
                 FileLoader.getInstance(this.appState.accountId);
                 File photoFile = FileLoader.getPathToAttach(photoSize, null, false, true);
                 File videoFile = FileLoader.getPathToAttach(media.document, null, false, true);
                 // Each missing file counts 1, so missing is 0, 1 or 2 and becomes the latch
                 // count.
                 int photoMissing;
                 if (photoFile != null && photoFile.exists()) {
                    photoMissing = 0;
                 } else {
                    photoMissing = 1;
                 }

                 int videoMissing;
                 if (videoFile != null && videoFile.exists()) {
                    videoMissing = 0;
                 } else {
                    videoMissing = 1;
                 }

                 int missing = photoMissing + videoMissing;
                 if (missing > 0) {
                    // wait until the missing parts have been downloaded
                    this.latch = new CountDownLatch(missing);
                    TLRPC.Photo mediaPhoto = media.photo;
                    TLRPC.Document document = media.document;
                    // The download task is posted to the UI thread, and this thread then blocks in
                    // await until didReceivedNotification has counted down once per missing file.
                    AndroidUtilities.runOnUIThread(new DownloadTask(this, photoMissing != 0, photoSize, message, mediaPhoto, videoMissing != 0, document));
                    this.latch.await();
                 }

                 if (!this.cancelled) {
                    // After the wait, paths that are still missing are resolved again with the
                    // third argument set to true, and saving continues only if both files then
                    // exist.
                    if (photoFile == null || !photoFile.exists()) {
                       photoFile = FileLoader.getPathToAttach(photoSize, null, true, true);
                    }
                    if (videoFile == null || !videoFile.exists()) {
                       videoFile = FileLoader.getPathToAttach(media.document, null, true, true);
                    }
                    if (photoFile != null && photoFile.exists() && videoFile != null && videoFile.exists()) {
                       String extension = FileLoader.getExtension(photoFile);
                       // The output name and MIME type come from the photo's extension, falling
                       // back to jpg and image/jpeg.
                       if (TextUtils.isEmpty(extension)) {
                          extension = "jpg";
                       }
                       String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                       if (TextUtils.isEmpty(mime)) {
                          mime = "image/jpeg";
                       }
                       String fileName = AppUtils.generateFileName(0, extension);
                       // From API 29 the file is inserted through MediaStore Downloads under a
                       // subfolder of the Downloads directory; earlier versions write directly
                       // into that folder on external storage and register it with the download
                       // manager.
                       if (Build.VERSION.SDK_INT >= 29) {
                          ContentValues values = new ContentValues();
                          Uri contentUri = MediaStore.Downloads.getContentUri("external_primary");
                          values.put("relative_path", new File(Environment.DIRECTORY_DOWNLOADS, "Telegram") + File.separator);
                          values.put("_display_name", fileName);
                          values.put("mime_type", mime);
                          Uri uri = org.telegram.messenger.ApplicationLoader.applicationContext.getContentResolver().insert(contentUri, values);
                          if (uri != null) {
                             OutputStream stream = org.telegram.messenger.ApplicationLoader.applicationContext.getContentResolver().openOutputStream(uri);
                             if (stream != null) {
                                try (OutputStream output = stream) {
                                   MediaController.O0(photoFile, videoFile, output, null);
                                   // saved is read after the write, so a cancel during the write
                                   // removes the inserted MediaStore row instead of counting it.
                                   saved = !this.cancelled;
                                }
                             }
                             if (saved) {
                                ++this.savedCount;
                             } else {
                                // A failed delete is ignored, and progress is still reported
                                // below.
                                try {
                                   org.telegram.messenger.ApplicationLoader.applicationContext.getContentResolver().delete(uri, null, null);
                                } catch (Exception e) {
                                }
                             }
                          }
                       } else {
                          File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Telegram");
                          directory.mkdirs();
                          File target = new File(directory, fileName);
                          if (!target.exists()) {
                             target.createNewFile();
                          }
                          try (FileOutputStream stream = new FileOutputStream(target)) {
                             MediaController.O0(photoFile, videoFile, stream, null);
                          }
                          if (this.cancelled) {
                             target.delete();
                          } else {
                             ((DownloadManager) org.telegram.messenger.ApplicationLoader.applicationContext.getSystemService("download"))
                                     .addCompletedDownload(target.getName(), target.getName(), false, mime,
                                     target.getAbsolutePath(), target.length(), true);
                             ++this.savedCount;
                          }
                       }

                       // Progress is credited whenever both files existed and a write was
                       // attempted, cancelled or not; a cancel before that point, or a file still
                       // missing, returns true without advancing progress.
                       float currentProgress = this.progress;
                       int percent = (int) (this.progress = 100.0F / this.messages.size() + currentProgress);
                       AndroidUtilities.runOnUIThread(new ProgressUpdateTask(this, percent, (byte) 3));
                       return true;
                    }
                 }
                 return true;
              }
           }
        }
     }
     return false;
  }

  @Override
  public final void didReceivedNotification(int id, int account, Object... args) {
     HashMap pending = this.pendingDownloads;
     // FILE_DID_LOAD and FILE_DID_FAIL both release a latch count, so a failed download does not
     // leave saveMedia blocked; saveMedia then finds the file still missing and skips the save.
     if (id != NotificationEvents.FILE_DID_LOAD && id != NotificationEvents.FILE_DID_FAIL) {
        if (id == NotificationEvents.FILE_LOAD_PROGRESS && pending.containsKey((String)args[0])) {
           // args[1] over args[2], both Long, gives the loaded fraction, which scaleDivideOffset
           // combines with the message count, 100 and the credited progress into a percentage.
           float fraction = (float)(Long)args[1] / (float)(Long)args[2];
           int percent = (int)AlertPresenter.scaleDivideOffset(fraction, this.messages.size(), 100.0F, this.progress);
           AndroidUtilities.runOnUIThread(new ProgressUpdateTask(this, percent, (byte)0));
        }
     } else if (pending.remove((String)args[0]) != null) {
        this.latch.countDown();
     }

  }
}
