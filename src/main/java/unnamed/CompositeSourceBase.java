/*
 * Combines child sources into one parent source. addChildSource registers each child in childMap
 * under a unique id, hooks a forwarder into the child's media and session dispatchers on this
 * source's handler, and prepares the child with the parent's own prepare context and session
 * state. The enable, disable, error-check and release calls then fan out over childMap, and
 * release also unhooks the listeners and empties the map. Subclasses supply createChildSource and
 * prepareChildSource, and may remap child times and window indices.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base for sources built from child sources; lifecycle calls are passed on to every child.
 */
public abstract class CompositeSourceBase extends UpdateEvent {

  /**
   * Read when a child is added and copied into that child's listener entries, so it must be set
   * before addChildSource; changing it later does not move entries that already exist.
   */
  public Handler handler;
  /**
   * Keyed by the id given to addChildSource; each entry keeps the child together with the caller
   * and listener needed to disable, release and unregister it.
   */
  public final HashMap<Object, ChildSource> childMap = new HashMap<>();

  @Override
  public final void onDisable() {
    for (ChildSource childSource : childMap.values()) {
      childSource.source.disable(childSource.caller);
    }
  }

  @Override
  public final void onEnable() {
    for (ChildSource childSource : childMap.values()) {
      childSource.source.enable(childSource.caller);
    }
  }

  @Override
  public void checkSourceError() {
    for (ChildSource childSource : childMap.values()) {
      childSource.source.checkSourceError();
    }
  }

  @Override
  public void onRelease() {
    // Each child is released with the same caller object it was prepared with, and its single
    // forwarder is removed from both dispatchers it was added to.
    for (ChildSource childSourceInfo : childMap.values()) {
      childSourceInfo.source.release(childSourceInfo.caller);
      childSourceInfo.source.removeListener(childSourceInfo.listener);
      childSourceInfo.source.removeSessionListener(childSourceInfo.listener);
    }
    // Emptying the map lets the same ids be added again after release without tripping the
    // duplicate check.
    childMap.clear();
  }

  public abstract TileKey createChildSource(Object id, TileKey childId);

  public long getChildTimeOffset(long timeMs, Object childId) {
    return timeMs;
  }

  public int getChildWindowIndex(int windowIndex, Object childId) {
    return windowIndex;
  }

  public abstract void prepareChildSource(
      Object id, UpdateEvent childSource, EventResult mediaSourceCaller);

  /**
   * Registers a child source under a unique id, forwards its events through this source's handler
   * and prepares it; the child is disabled right away when this source has no active callers.
   */
  public final void addChildSource(Object id, UpdateEvent mediaSource) {
    // Ids must be unique, because a second put under the same id would replace the entry and leave
    // the first child's listeners registered with no way to remove them.
    Preconditions3.checkArgument(!childMap.containsKey(id));
    CallbackForwarder eventResult = new CallbackForwarder(this, id);
    MediaEventForwarder eventListener = new MediaEventForwarder(this, id);
    childMap.put(id, new ChildSource(mediaSource, eventResult, eventListener));
    CopyOnWriteArrayList mediaListeners = (CopyOnWriteArrayList) mediaSource.mediaEventDispatcher.listeners;
    MediaListenerEntry mediaEntry = new MediaListenerEntry();
    mediaEntry.handler = handler;
    mediaEntry.listener = eventListener;
    mediaListeners.add(mediaEntry);
    CopyOnWriteArrayList sessionListeners = mediaSource.sessionEventDispatcher.listeners;
    SessionListenerEntry sessionEntry = new SessionListenerEntry();
    sessionEntry.handler = handler;
    sessionEntry.listener = eventListener;
    sessionListeners.add(sessionEntry);
    mediaSource.prepare(eventResult, prepareContext, sessionState);
    // With no active callers the child is disabled right after it is prepared, so it matches this
    // source's own disabled state.
    if (activeCallers.isEmpty()) {
      mediaSource.disable(eventResult);
    }
  }
}
