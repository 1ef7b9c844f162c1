/*
 * Lets a table view get its header, line and strip paints, and create and bind a renderer for each
 * page table cell.
 */
package unnamed;

import android.graphics.Paint;

import org.telegram.tgnet.tl.TL_iv;

public interface TableRenderer {
   Paint getHeaderPaint();

   Paint getLinePaint();

   Paint getStripPaint();

   ViewRenderer layoutCell(TL_iv.pageTableCell cell, int index);

   void bindCell(ViewRenderer renderer, int index);
}
