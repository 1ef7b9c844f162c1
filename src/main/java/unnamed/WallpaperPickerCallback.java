/*
 * Callback for the wallpaper list: when an image is saved, it opens a theme editor for the saved
 * file and bitmap. Cancelling does nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

import org.telegram.ui.WallpapersListActivity;

public final class WallpaperPickerCallback implements SaveCallback {
   public final WallpapersListActivity activity;

   public WallpaperPickerCallback(WallpapersListActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onSaved(File file, Bitmap bitmap, boolean animated) {
      // The same file is passed in both file slots of FileEntry2, with an empty string. The
      // initial id is 0, and the animated flag is forwarded to presentFragment.
      ThemeEditorFragment fragment = new ThemeEditorFragment(new FileEntry2(file, file, ""), bitmap, false);
      fragment.setInitialId(0L);
      this.activity.presentFragment(fragment, animated);
   }
}
