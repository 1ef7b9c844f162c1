package unnamed;

import org.telegram.tgnet.tl.TL_iv;

/** One row of the page editor: the block it edits, its id and its nesting depth above and below. */
public class PageBlockHolder {
    public TL_iv.PageBlock block;
    public long id;
    public int topLevel;
    public int bottomLevel;
}
