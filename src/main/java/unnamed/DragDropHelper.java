/*
 * Turns a drag-and-drop event into a content-receive call. Each method requests drop permissions
 * for the event, wraps its ClipData in a platform builder on API 31+ or a compat builder
 * otherwise, both with source 3, and hands the built content to ViewCompat.performReceiveContent.
 * Both always return true, so the drop is reported as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public abstract class DragDropHelper {

    public static boolean handleTextDrop(DragEvent event, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        // Maps the drop point to a text offset, so the cursor, and with it the received content,
        // lands at the drop position.
        int offset = textView.getOffsetForPosition(event.getX(), event.getY());
        // The batch edit groups the selection change with the insertion. The finally block ends it
        // even if receiving content throws.
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offset);
            ClipData clipData = event.getClipData();
            ReceiveContentBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new PlatformContentBuilder(clipData, 3);
            } else {
                CompatContentBuilder builder2 = new CompatContentBuilder();
                builder = builder2;
                builder2.clip = clipData;
                builder2.source = 3;
            }
            ViewCompat.performReceiveContent(textView, builder.build());
        } finally {
            textView.endBatchEdit();
        }
        return true;
    }

    public static boolean handleViewDrop(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        ReceiveContentBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentBuilder(clipData, 3);
        } else {
            CompatContentBuilder builder2 = new CompatContentBuilder();
            builder = builder2;
            builder2.clip = clipData;
            builder2.source = 3;
        }
        ViewCompat.performReceiveContent(view, builder.build());
        return true;
    }
}
