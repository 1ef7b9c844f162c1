/*
 * Contract for a cancellable unit of work that can be started, joined, cancelled with a cause,
 * given child jobs, and watched through completion handlers that return subscriptions.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement {
  CoroutineJob attachChild(Tappable tappable);

  void cancel(CancellationException cause);

  CancellationException getCancellationException();

  StreamValue getChildren();

  Subscription invokeOnCompletion(ObjectInvoker handler);

  Subscription invokeOnCompletion(boolean first, boolean second, ObjectInvoker handler);

  boolean isActive();

  boolean isCancelled();

  Object join(ContinuationParent continuation);

  boolean start();
}
