/*
 * Writes a bitmap to a file on whatever thread runs this task, picking the encoding and cleanup
 * from the format byte. Modes 1 and 2 encode WebP at quality 100 and recycle the bitmap
 * afterwards. Every other mode encodes PNG and leaves the bitmap usable for the caller. An
 * Exception from opening, compressing or closing the stream is logged through Logger2.error and
 * never rethrown.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.telegram.messenger.AndroidUtilities;

public final class BitmapSaveTask implements Runnable {
    public final Bitmap bitmap;
    public final File file;
    /**
     * Besides the encoding, this byte decides ownership: with 1 or 2 the task frees the bitmap,
     * and with any other value the bitmap stays with the caller.
     */
    public final byte format;

    public BitmapSaveTask(Bitmap bitmap, File file, byte format) {
        this.format = format;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public final void run() {
        byte format = this.format;
        File file = this.file;
        Bitmap bitmap = this.bitmap;
        // Modes 1 and 2 save as WebP, the others as PNG.
        switch (format) {
            // Modes 0, 3 and every unlisted value run the same PNG write, and none of them
            // recycles the bitmap.
            case 0:
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so Bitmap.compress ignores the quality value 87 here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 87, out);
                    }
                    return;
                } catch (Exception e) {
                    Logger2.error(e);
                    return;
                }
            case 1:
                try {
                    // The try-with-resources closes the stream before the recycle further down
                    // runs, so the pixels are fully written before they are freed.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                    } catch (Exception e) {
                        Logger2.error(e);
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                            return;
                        }
                        return;
                    }
                } catch (Throwable th) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    throw th;
                }
                // On success the bitmap is recycled once the file is closed, and the isRecycled
                // check skips bitmaps that were already recycled.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    return;
                }
                return;
            case 2:
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                    }
                    return;
                } catch (Exception e2) {
                    Logger2.error(e2);
                    return;
                } finally {
                    // The finally block runs on success and on failure alike, so mode 2 passes the
                    // bitmap to recycleBitmap whatever the outcome.
                    AndroidUtilities.recycleBitmap(bitmap);
                }
            case 3:
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 87, out);
                    }
                    return;
                } catch (Exception e3) {
                    Logger2.error(e3);
                    return;
                }
            default:
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 87, out);
                    }
                    return;
                } catch (Exception e4) {
                    Logger2.error(e4);
                    return;
                }
        }
    }
}
