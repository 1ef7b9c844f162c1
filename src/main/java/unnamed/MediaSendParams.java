/*
 * Plain holder of public, mutable fields for one media send: file and thumbnail paths, a URI,
 * TLRPC photo, inline result and video-size objects, type flags, a caption, and position, group
 * and time values. It has no logic; callers fill and read the fields directly.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MediaController;
import org.telegram.tgnet.TLRPC;

public final class MediaSendParams {

    public String filePath;
    public FrameBuffer2 mediaInfo;
    /**
     * Raw list: element types are unchecked, so readers must cast.
     */
    public ArrayList attachments;
    public TLRPC.Photo photo;
    public TLRPC.BotInlineResult inlineResult;
    public boolean isScheduled;
    public ArrayList selectedItems;
    public Uri uri;
    public long dateMillis;
    public MediaController.PhotoEntry sendOptions;
    public int position;
    public HashMap extraParams;
    public long groupId;
    public boolean isBotResult;
    public int mediaType;
    public boolean isVideo;
    public String mimeType;
    public String caption;
    public boolean hasSpoiler;
    public boolean isPremium;
    public String fileName;
    public boolean isGif;
    public boolean isCompressed;
    public InlineResultAttachment documentInfo;
    public TLRPC.VideoSize videoSize;
    public String thumbPath;
    public boolean isRound;
    public long startTime;
}
