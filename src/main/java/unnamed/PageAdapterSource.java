package unnamed;

import java.io.File;
import java.util.List;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

/** The pages a media viewer shows for an instant-view message: their media objects, captions, files, labels and blocks. */
public interface PageAdapterSource {

    boolean canPlayVideoAt(int index);

    String getCaption(int index);

    TLObject getMediaObject(int index);

    Object getOwner();

    void highlightBlock(TL_iv.PageBlock pageBlock);

    CharSequence getBlockLabel(int index);

    int getCount();

    TL_iv.PageBlock get(int index);

    List getAll();

    File getFile(int index);

    boolean isPending(int index);

    TLRPC.PhotoSize getThumbnailSize(TLObject object, int[] outSize);
}
