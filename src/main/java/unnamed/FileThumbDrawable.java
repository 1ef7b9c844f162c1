/*
 * Builds a file thumbnail from either a path or a content Uri. Each constructor works out the
 * name, size and extension, picks a file-type icon, and lays out the extension text ahead of time,
 * so draw only has to paint. draw stretches the icon over the given size and places the extension
 * label on top; when no icon matched, it draws nothing. The static attachProgress separately
 * builds a themed ProgressDrawable with a radial progress for a document and ties it to a view's
 * attach state through ProgressAttachListener.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgress2;

public final class FileThumbDrawable extends ImageReceiverHolder {
    /**
     * Text after the last dot, or "?" when the name has no suffix after a dot; as computed here it
     * is never empty.
     */
    public final String extension;
    /**
     * Non-null whenever extension is non-empty, which the derivation always gives, so draw uses it
     * without a null check.
     */
    public final StaticLayout extensionLayout;
    public final String fileName;
    public final Uri fileUri;
    public final String filePath;
    /**
     * File length in bytes; 0 for the Uri constructor, for a missing file, or when reading the
     * length threw.
     */
    public final long fileSize;
    public final Drawable iconDrawable;

    public FileThumbDrawable(String filePath) {
        this.filePath = filePath;
        this.fileUri = null;
        File file = new File(filePath);
        long fileSize2 = 0;
        // Any throw from length is swallowed and leaves the size at 0.
        try {
            fileSize2 = file.length();
        } catch (Throwable th) {
        }
        this.fileSize = fileSize2;
        this.fileName = file.getName();
        // For example, "report.v2.pdf" splits into three parts, giving "pdf", while "Makefile"
        // gives one part and so "?".
        String[] parts = this.fileName.split("\\.");
        this.extension = parts.length <= 1 ? "?" : parts[parts.length - 1];
        int resId = AndroidUtilities.getFileIconRes(this.fileName, false);
        // A zero resource id means no icon matched this name; iconDrawable stays null, and draw
        // then paints nothing.
        if (resId != 0) {
            this.iconDrawable = org.telegram.messenger.ApplicationLoader.applicationContext.getResources().getDrawable(resId);
        } else {
            this.iconDrawable = null;
        }
        if (!TextUtils.isEmpty(this.extension)) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            TextPaint paint = new TextPaint(1);
            StringFormat.setTextSize(paint, AndroidUtilities.dp(13.0f));
            paint.setColor(Theme.getColor(null, Theme.colorText, false));
            // The text is cut with an ellipsis to 34dp and centered in a 34dp-wide box, the same
            // width draw uses to center the box.
            this.extensionLayout = new StaticLayout(TextUtils.ellipsize(this.extension, paint, (float) AndroidUtilities.dp(34.0f), TextUtils.TruncateAt.END), paint, AndroidUtilities.dp(34.0f), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            // Returning here skips the null assignment below, which a final field already set
            // could not take.
            return;
        }
        this.extensionLayout = null;
    }

    public FileThumbDrawable(Uri uri) {
        this.filePath = null;
        this.fileUri = uri;
        // The name comes from MediaController.y; the size is never looked up for a Uri and stays
        // 0.
        this.fileName = MediaController.y(uri);
        String[] parts = this.fileName.split("\\.");
        this.extension = parts.length <= 1 ? "?" : parts[parts.length - 1];
        this.fileSize = 0;
        int resId = AndroidUtilities.getFileIconRes(this.fileName, false);
        if (resId != 0) {
            this.iconDrawable = org.telegram.messenger.ApplicationLoader.applicationContext.getResources().getDrawable(resId);
        } else {
            this.iconDrawable = null;
        }
        if (!TextUtils.isEmpty(this.extension)) {
            TextPaint paint = new TextPaint(1);
            StringFormat.setTextSize(paint, AndroidUtilities.dp(13.0f));
            paint.setColor(Theme.getColor(null, Theme.colorText, false));
            this.extensionLayout = new StaticLayout(TextUtils.ellipsize(this.extension, paint, (float) AndroidUtilities.dp(34.0f), TextUtils.TruncateAt.END), paint, AndroidUtilities.dp(34.0f), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            return;
        }
        this.extensionLayout = null;
    }

    /**
     * Returns a fresh ProgressDrawable for the view and document; the view keeps it reachable
     * through the attach listener added at the end.
     */
    public static ProgressDrawable attachProgress(View view, String title, String subTitle, TLRPC.Document doc, MessageObject messageObject) {
        ProgressDrawable progressDrawable = new ProgressDrawable();
        int background = Theme.getColor(null, Theme.colorBackground, false);
        progressDrawable.backgroundPaint.setColor(background);
        int progress = Theme.getColor(null, Theme.colorProgress, false);
        progressDrawable.progressPaint.setColor(progress);
        progressDrawable.showProgress = true;
        progressDrawable.progress = new RadialProgress2(view, null);
        progressDrawable.progress.setCircleRadius(AndroidUtilities.dp(21.0f));
        progressDrawable.progress.setColorKeys(Theme.progressColorStart, Theme.progressColorEnd, Theme.iconColorStart, Theme.iconColorEnd);
        // Media documents get icon 0, plus either a thumbnail or a size text; all other documents
        // get icon 5.
        if (MessageObject.isMediaDocument(doc)) {
            if (MessageObject.hasThumbnail(doc)) {
                // Picks the size closest to 22dp as the small thumb, then the size closest to
                // 44dp, passing the small one along.
                TLRPC.PhotoSize thumb = FileLoader.getClosestPhotoSize(doc.thumbs, AndroidUtilities.dp(22.0f), true, (TLRPC.PhotoSize) null, false);
                progressDrawable.progress.j(FileLoader.getClosestPhotoSize(doc.thumbs, AndroidUtilities.dp(44.0f), true, thumb, true), thumb, doc, messageObject);
            } else {
                String size = MessageObject.getDocumentSizeText(doc, true);
                // Shows the size text when there is one; otherwise i is called with all nulls.
                if (!TextUtils.isEmpty(size)) {
                    progressDrawable.progress.h(size);
                } else {
                    progressDrawable.progress.i((String) null, (Drawable) null, (Drawable) null);
                }
            }
            progressDrawable.progress.setIcon(0, false, false);
        } else {
            progressDrawable.progress.setIcon(5, false, false);
        }
        // A null title becomes an empty string, while subTitle is stored as given, null included.
        if (title == null) {
            title = "";
        }
        progressDrawable.title = title;
        progressDrawable.subtitle = subTitle;
        progressDrawable.index = -1;
        progressDrawable.thumbnail = null;
        progressDrawable.tag = null;
        progressDrawable.invalidateSelf();
        // The listener holds the drawable, so the view's attach and detach events reach it.
        view.addOnAttachStateChangeListener(new ProgressAttachListener(progressDrawable));
        return progressDrawable;
    }

    @Override
    public final void draw(Canvas canvas, int width, int height) {
        // Without an icon, not even the extension label is drawn.
        if (this.iconDrawable != null) {
            this.iconDrawable.setBounds(0, 0, width, height);
            this.iconDrawable.draw(canvas);
            // save and restore keep the translation from affecting anything drawn on this canvas
            // later.
            canvas.save();
            // Centers the 34dp label and drops it 15dp from the top; at density 2 with width 120,
            // x = (120 - 68) / 2 = 26.
            canvas.translate(((float) (width - AndroidUtilities.dp(34.0f))) / 2.0f, (float) AndroidUtilities.dp(15.0f));
            this.extensionLayout.draw(canvas);
            canvas.restore();
        }
    }
}
