/*
 * Content observer whose type byte picks the reaction to a change. Type 0 refreshes an
 * HdmiSurroundMenuController owner. Any other type recomputes audio capabilities from the context,
 * attributes and routed device of an AudioRouteTracker owner and hands the result back to it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver
  extends ContentObserver
{
  public final byte type;
  public final Object owner;
  public final ContentResolver resolver;
  public final Uri uri;

  /**
   * The owner must match the type, because onChange casts it; a mismatch fails with
   * ClassCastException only when a change arrives.
   */
  public SettingsObserver(Object paramOwner, Handler paramHandler, ContentResolver paramContentResolver, Uri paramUri, byte paramByte)
  {
    super(paramHandler);
    type = paramByte;
    owner = paramOwner;
    this.resolver = paramContentResolver;
    this.uri = paramUri;
  }

  @Override
  public final void onChange(boolean paramBoolean)
  {
    byte type = this.type;
    Object owner = this.owner;
    switch (type)
    {
    case 0:
      ((HdmiSurroundMenuController) owner).refresh();
      return;
    default:
      AudioRouteTracker tracker = (AudioRouteTracker) owner;
      tracker.onCapabilitiesChanged(AudioDeviceHelper.getCapabilities((Context) tracker.context, (SingletonHolder2) tracker.audioAttributes, (ServiceSource) tracker.routedDevice));
      return;
    }
  }
}
