/*
 * A StateSource holding one mutable JsonParcelable in its state field.
 */
package unnamed;

public final class StateHolder7 implements StateSource {
   public JsonParcelable state;
}
