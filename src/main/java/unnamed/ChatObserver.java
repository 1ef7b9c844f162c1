/*
 * Listens for saved-gift updates on one account while active and calls listener only when the
 * update comes from its own SavedStarGiftList. start() registers the observer and loads both the
 * saved list and the craft-mode resale loader. stop() unregisters and cancels both. The active
 * flag turns repeated start or stop calls into no-ops.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class ChatObserver
  implements NotificationCenter.NotificationCenterDelegate
{
  public final int accountId;
  public boolean active;
  public final SavedStarGiftList controller;
  public final ResaleGiftsLoader player;
  public GiftsChangeListener listener;
  
  public ChatObserver(int paramInt, long paramLong)
  {
    accountId = paramInt;
    controller = new SavedStarGiftList(paramInt, 0L, false);
    controller.giftId = paramLong;
    ResaleGiftsLoader localResaleGiftsLoader = new ResaleGiftsLoader(paramInt, paramLong, new BooleanCallback3(this, (byte)27));
    localResaleGiftsLoader.forCraft = true;
    player = localResaleGiftsLoader;
  }
  
  public final void didReceivedNotification(int paramInt1, int paramInt2, Object... paramVarArgs)
  {
    // Comparing args[1] by identity ignores updates from other lists; the notification must carry
    // at least two arguments.
    if ((paramInt1 == NotificationCenter.savedGiftsUpdated) && (paramVarArgs[1] == controller))
    {
      GiftsChangeListener localGiftsChangeListener = listener;
      if (localGiftsChangeListener != null) {
        localGiftsChangeListener.run();
      }
    }
  }
  
  public final void start()
  {
    if (active) {
      return;
    }
    NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.savedGiftsUpdated);
    controller.load();
    player.load(false);
    active = true;
  }
  
  public final void stop()
  {
    if (!active) {
      return;
    }
    NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.savedGiftsUpdated);
    controller.cancelLoad();
    player.cancelRequest2();
    active = false;
  }
}
