/*
 * BaseWrapper subclass that only passes its source message to the superclass.
 */
package unnamed;

public final class ForwardingWrapper4 extends BaseWrapper {
   public ForwardingWrapper4(GeneratedMessageBase2 source) {
      super(source);
   }
}
