/*
 * Holds one CounterHolder reference, fixed at construction, nothing more.
 */
package unnamed;

public final class ForwardingHolder {
   public final CounterHolder delegate;

   public ForwardingHolder(CounterHolder delegate) {
      this.delegate = delegate;
   }
}
