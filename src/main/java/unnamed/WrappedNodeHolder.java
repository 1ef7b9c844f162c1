/*
 * Subclass of WrappedNodeBase that only passes the BuilderSource to the base constructor.
 */
package unnamed;

public final class WrappedNodeHolder extends WrappedNodeBase {
   public WrappedNodeHolder(BuilderSource source) {
      super(source);
   }
}
