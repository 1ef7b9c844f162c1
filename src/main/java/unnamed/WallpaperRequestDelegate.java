/*
 * Network callback for a wallpaper request that carries the request's context and passes the
 * response and error on to WallpaperResponseRunnable on the UI thread. The arrays are passed by
 * reference, so the runnable reads and writes the same slots as the code that created this
 * delegate.
 */
package unnamed;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class WallpaperRequestDelegate implements RequestDelegate {
   public final int account;
   public final Activity activity;
   public final AlertDialog[] items;
   public final WallpaperListener listener;
   public final AlertDialog item;
   public final String[] slug;
   public final boolean[] selected;
   public final String slugs;
   public final TLRPC.TL_wallPaper[] wallpapers;

   public WallpaperRequestDelegate(int account, AlertDialog[] items, AlertDialog item, boolean[] selected, TLRPC.TL_wallPaper[] wallpapers, String[] slug, WallpaperListener listener, Activity activity, String slugs) {
      this.account = account;
      this.items = items;
      this.item = item;
      this.selected = selected;
      this.wallpapers = wallpapers;
      this.slug = slug;
      this.listener = listener;
      this.activity = activity;
      this.slugs = slugs;
   }

   @Override
   public final void run(TLObject response, TLRPC.TL_error error) {
      // Posting to the UI thread lets the runnable work with the dialogs and the activity,
      // whatever thread delivers the response.
      AndroidUtilities.runOnUIThread(
         new WallpaperResponseRunnable(response, this.account, this.items, this.item, this.selected, this.wallpapers, this.slug, this.listener, this.activity, this.slugs, error)
      );
   }
}
