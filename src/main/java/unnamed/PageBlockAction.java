/*
 * Runs one editing action, chosen by actionType, on a page block through a PageHost's
 * BlockFragment. Kind 0 binds the block's view or falls back to blockMenu.O(false). Kinds 1 to 4
 * set header levels 0 to 3. The remaining kinds replace the block with a paragraph, blockquote,
 * pullquote, preformatted or footer block.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

public final class PageBlockAction implements Runnable {
  public final byte actionType;
  public final PageHost host;
  public final PageBlockHolder block;

  public PageBlockAction(PageHost host, PageBlockHolder block, byte actionType) {
    this.actionType = actionType;
    this.host = host;
    this.block = block;
  }

  @Override
  public final void run() {
    byte actionType = this.actionType;
    PageBlockHolder rich = this.block;
    PageHost page = this.host;
    switch (actionType) {
      case 0:
        BlockFragment blockFragment = page.fragment;
        View fragmentView = blockFragment.findBlockView(rich);
        // Only a view implementing BlockAction is bound, together with the fragment's map
        // delegate. A null or other view leads to the blockMenu call instead.
        if (fragmentView instanceof BlockAction)
          ((BlockAction) fragmentView).bind(rich, blockFragment.getMapDelegate());
        else {
          blockFragment.blockMenu.O(false);
        }
        break;
      case 1:
        page.fragment.changeHeaderLevel(rich, 0);
        break;
      case 2:
        page.fragment.changeHeaderLevel(rich, 1);
        break;
      case 3:
        page.fragment.changeHeaderLevel(rich, 2);
        break;
      case 4:
        page.fragment.changeHeaderLevel(rich, 3);
        break;
      case 5:
        page.fragment.changeBlockType(rich, new TL_iv.pageBlockParagraph());
        break;
      case 6:
        BlockFragment blockFragment2 = page.fragment;
        ArrayList list = BlockFragment.sharedBlocks;
        TL_iv.pageBlockBlockquote quote = new TL_iv.pageBlockBlockquote();
        // The quote types get an empty caption before replaceBlock, which the types passed to
        // changeBlockType do not. this.block is the same object as rich.
        quote.caption = new TL_iv.textEmpty();
        blockFragment2.replaceBlock(this.block, quote, 0, 0, false, false);
        break;
      case 7:
        BlockFragment blockFragment3 = page.fragment;
        ArrayList list2 = BlockFragment.sharedBlocks;
        TL_iv.pageBlockPullquote pullquote = new TL_iv.pageBlockPullquote();
        pullquote.caption = new TL_iv.textEmpty();
        blockFragment3.replaceBlock(this.block, pullquote, 0, 0, false, false);
        break;
      case 8:
        page.fragment.changeBlockType(rich, new TL_iv.pageBlockPreformatted());
        break;
      default:
        page.fragment.changeBlockType(rich, new TL_iv.pageBlockFooter());
        break;
    }
  }
}
