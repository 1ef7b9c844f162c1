/*
 * Holds the state of one media entry, mostly in public fields set elsewhere. release destroys the
 * embedded web player and notifies the attached fragment. getTitle picks a display title from
 * whichever source is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;

public class MediaItem
{
  public boolean autoplay;
  public boolean muted;
  public boolean looped;
  public boolean paused;
  public String customTitle;
  public Bitmap cachedBitmap;
  public boolean hasCover;
  public String coverPath;
  public float progress;
  public org.telegram.ui.o fragment;
  public PreviewState preview;
  public boolean released;
  public MediaEntry document;
  public ScrollableWebView player;
  public org.telegram.ui.m chat;
  public Object tag;
  public boolean visible;
  public String url;
  public int colorIndex;
  public int width;
  public int height;
  public boolean fullscreen;
  public Bitmap thumbBitmap;
  public boolean loading;
  public boolean ready;
  public int left;
  public int top;
  public int right;
  public int bottom;
  public boolean dragging;
  public boolean expanded;
  public boolean pinned;
  public EventDispatcher request;
  public String videoId;
  public boolean live;
  public boolean closing;
  public float duration = Float.MAX_VALUE;
  public boolean isAnimated = true;

  public MediaItem() {}

  public final void release()
  {
    // Exceptions thrown during teardown are logged through Logger2 and not propagated; the player
    // is cleared only after destroy returns.
    try
    {
      ScrollableWebView player = this.player;
      if (player != null)
      {
        player.destroy();
        this.player = null;
      }
      org.telegram.ui.o fragment = this.fragment;
      if (fragment != null) {
        fragment.s();
      }
      return;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
      return;
    }
  }

  public String getTitle()
  {
    // A fragment takes precedence: its title is customTitle, or a localized default when
    // customTitle is null or empty.
    if (fragment != null)
    {
      if (TextUtils.isEmpty(customTitle)) {
        return LocaleController.getString(2131740418, null);
      }
      return customTitle;
    }
    MediaEntry document = this.document;
    // With neither a fragment nor a document the title is empty; type 6 uses the document's own
    // title, and any other type uses the full name of the user with that userId in the document's
    // account.
    if (document == null) {
      return "";
    }
    if (document.type == 6) {
      return document.title;
    }
    return UserUtils.getFullDisplayName(MessagesController.getInstance(document.account).getUser(this.document.userId));
  }
}
