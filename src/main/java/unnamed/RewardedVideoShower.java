/*
 * Shows an ad through the adapter held by the delegate after setting its immersive mode. Kind 0
 * calls showWithContext with the context wrapped in a DataSink, and other kinds call showVideo.
 * Any Throwable from the show call is wrapped in WrappedException5 and then rethrown as
 * WrappedException carrying the original cause; the video path logs a warning first.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.FileLog;

public final class RewardedVideoShower
  implements AdShowAction
{
  /**
   * 0 selects the context-based show; every other value shows a rewarded video.
   */
  public final byte kind;
  public final AppOpenCallbackDelegate pinned;
  
  public RewardedVideoShower(AppOpenCallbackDelegate paramAppOpenCallbackDelegate, byte paramByte)
  {
    kind = paramByte;
    pinned = paramAppOpenCallbackDelegate;
  }
  
  public final void show(boolean paramBoolean, Context paramContext, ResultCallback25 paramResultCallback25)
    throws WrappedException
  {
    byte b = kind;
    AppOpenCallbackDelegate localAppOpenCallbackDelegate = pinned;
    switch (b)
    {
    case 0: 
      {
        Object localObject = localAppOpenCallbackDelegate.adapterHolder;
        try
        {
          ((AdapterHolder)localObject).setImmersive(paramBoolean);
          AdapterHolder localAdapterHolder = (AdapterHolder)localObject;
          try
          {
            localAdapterHolder.adapter.showWithContext(new DataSink(paramContext));
            return;
          }
          catch (Throwable localThrowable)
          {
            // The inner wrapper is caught just below, so callers only ever see WrappedException.
            throw new WrappedException5(localThrowable);
          }
        }
        catch (WrappedException5 localWrappedException5)
        {
          // Unwraps to the original throwable so it becomes the cause callers inspect.
          throw new WrappedException(localWrappedException5.getCause());
        }
      }
    default: 
      {
        Object localObject = localAppOpenCallbackDelegate.adapterHolder;
        try
        {
          ((AdapterHolder)localObject).setImmersive(paramBoolean);
          AdapterHolder localAdapterHolder = (AdapterHolder)localObject;
          try
          {
            localAdapterHolder.adapter.showVideo();
            return;
          }
          catch (Throwable localThrowable)
          {
            throw new WrappedException5(localThrowable);
          }
        }
        catch (WrappedException5 localWrappedException5)
        {
          FileLog.logWarning("Cannot show rewarded video.", localWrappedException5);
          throw new WrappedException(localWrappedException5.getCause());
        }
      }
    }
  }
}
