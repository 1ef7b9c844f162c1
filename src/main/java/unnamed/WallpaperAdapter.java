/*
 * Adapter over the owner's pattern list, with a single view type. Creating a view builds a
 * WallpaperPreview with rounded clipping, a progress ring and a click listener. Binding sets the
 * pattern and a color filter made from the owner's pattern color and blend mode. From API 29,
 * binding also applies a blur render effect when a background color is present.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Build;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgress2;
import org.telegram.ui.Components.RecyclerListView;

public final class WallpaperAdapter extends RecyclerListView.SelectionAdapter {
   public final Context context;
   public final ThemeEditorFragment owner;

   public WallpaperAdapter(ThemeEditorFragment owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   /**
    * Returning false lets RecyclerView discard a view it failed to recycle instead of reusing it.
    */
   @Override
   public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
      return false;
   }

   @Override
   public final int getItemCount() {
      // A null pattern list counts as empty.
      ArrayList patterns = this.owner.patterns;
      if (patterns != null) {
         return patterns.size();
      }

      return 0;
   }

   @Override
   public final int getItemViewType(int position) {
      return 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      WallpaperPreview preview = (WallpaperPreview) holder.itemView;
      ThemeEditorFragment owner = this.owner;
      preview.setPattern((TLRPC.TL_wallPaper) owner.patterns.get(position));
      // A new filter is built on every bind, so a change in pattern color or blend mode appears as
      // cells rebind.
      preview.getImageReceiver().colorFilter = new PorterDuffColorFilter(owner.patternColor, owner.patternBlendMode);
      // Below API 29 this whole block is skipped, so no render effect is set or cleared.
      if (Build.VERSION.SDK_INT >= 29) {
         byte screenType = owner.screenType;
         int color = 0;
         if (screenType == 1) {
            int defaultColor = Theme.getColor(Theme.patternDefaultColorKey);
            long value = owner.accent.backgroundOverride;
            // For screen type 1, the color is the low 32 bits of backgroundOverride. When those
            // bits are zero, the default pattern color is used only if the whole value is zero. So
            // 0x100000000 leaves the color at 0, and no blur is applied.
            int lowBits = (int) value;
            if (lowBits == 0) {
               if (value == 0L) {
                  color = defaultColor;
               }
            } else {
               color = lowBits;
            }
         } else if (owner.currentBackground instanceof ColorBackground) {
            color = owner.backgroundColor;
         }

         // Blur is applied when a color was found and patternIntensity is not negative. Otherwise
         // it is cleared, which matters because cells are reused across positions.
         if (color != 0 && owner.patternIntensity >= 0.0F) {
            preview.getImageReceiver().setRenderEffect(BackgroundBlur.create());
            return;
         }
         preview.getImageReceiver().setRenderEffect(null);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The cell type is read when the view is created, so later changes to patternCellType affect
      // only new cells.
      int cellType = this.owner.patternCellType;
      WallpaperClickListener listener = new WallpaperClickListener(this);
      Context context = this.context;
      WallpaperPreview preview = new WallpaperPreview(context);
      preview.rect = new RectF();
      // The account is captured once, and the observer tag comes from that account's
      // DownloadController.
      int account = preview.currentAccount = UserConfig.selectedAccount;
      preview.setRoundRadius(AndroidUtilities.dp(6.0F));
      preview.cellType = cellType;
      preview.clickListener = listener;
      preview.radialProgress = new RadialProgress2(preview, null);
      // The progress ring fills the square from 30 dp to 70 dp.
      preview.radialProgress.setProgressRect(AndroidUtilities.dp(30.0F), AndroidUtilities.dp(30.0F), AndroidUtilities.dp(70.0F), AndroidUtilities.dp(70.0F));
      // Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG.
      preview.backgroundPaint = new Paint(3);
      preview.observerTag = DownloadController.getInstance(account).generateObserverTag();
      preview.setOutlineProvider(new RoundOutlineProvider((byte) 9));
      // Drawing is clipped to the outline given by the provider above.
      preview.setClipToOutline(true);
      return new RecyclerListView.Holder(preview);
   }
}
