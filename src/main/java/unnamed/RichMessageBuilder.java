/*
 * Turns a selection over block holders startIndex through endIndex into a RichMessage. The start
 * block is sliced from blockOffset, and the end block from 0 to lastOffset. The slices stand in
 * for the original blocks while blocks, photos and documents are collected, and the originals are
 * then put back.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

public final class RichMessageBuilder{
    public final BlockFragment owner;
    public final int startIndex;
    public final int endIndex;
    public final int blockOffset;
    public final int lastOffset;

    public RichMessageBuilder(BlockFragment owner, int startIndex, int endIndex, int blockOffset, int lastOffset){
        this.owner = owner;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.blockOffset = blockOffset;
        this.lastOffset = lastOffset;
    }

    public final TL_iv.RichMessage toRichMessage(){
        BlockFragment fragment = owner;
        PageBlockHolder startHolder = (PageBlockHolder)fragment.blockHolders.get(startIndex);
        PageBlockHolder endHolder = (PageBlockHolder)fragment.blockHolders.get(endIndex);
        TL_iv.PageBlock startBlock = startHolder.block;
        TL_iv.PageBlock endBlock = endHolder.block;
        // -1 is the end offset when the selection runs into later blocks; e.g. start 2 and end 4
        // slice block 2 from blockOffset to -1 and block 4 from 0 to lastOffset.
        int endOffset = startIndex == endIndex ? lastOffset : -1;
        TL_iv.PageBlock slicedStart = fragment.sliceBlock(startHolder, blockOffset, endOffset);
        TL_iv.PageBlock slicedEnd = null;
        if(startIndex != endIndex)
            slicedEnd = fragment.sliceBlock(endHolder, 0, lastOffset);
        // A null slice leaves the holder's original block in place.
        if(slicedStart != null)
            startHolder.block = slicedStart;
        if(slicedEnd != null)
            endHolder.block = slicedEnd;
        // collectBlocks takes an exclusive end, while collectPhotos and collectDocuments are given
        // endIndex itself.
        int endExclusive = endIndex + 1;
        ArrayList blocks;
        ArrayList photos;
        ArrayList documents;
        // The holders are only swapped temporarily while the selection is collected.
        try{
            blocks = fragment.collectBlocks(startIndex, endExclusive, 0, false);
            photos = fragment.collectPhotos(startIndex, endIndex);
            documents = fragment.collectDocuments(startIndex, endIndex);
        }finally{
            startHolder.block = startBlock;
            endHolder.block = endBlock;
        }
        TL_iv.RichMessage message = new TL_iv.RichMessage();
        message.blocks = blocks;
        message.photos = photos;
        message.documents = documents;
        return message;
    }
}
