/*
 * Reports either cancellation or a saved file with its bitmap and flag.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public abstract interface SaveCallback
{
  public abstract void onCancel();
  
  public abstract void onSaved(File paramFile, Bitmap paramBitmap, boolean paramBoolean);
}
