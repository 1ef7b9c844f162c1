package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/** A picked attachment that came from an inline bot result or a web search rather than the gallery. */
public class InlineResultAttachment {

    public String localPath;
    public String mimeType;
    public String fileName;
    public FrameBuffer2 mediaInfo;
    public CharSequence caption;
    public ArrayList attachments;
    public ArrayList selectedItems;
    public int position;
    public TLRPC.BotInlineResult botResult;
    public boolean useBotResult;
    public HashMap extraParams;
}
