/*
 * Describes a reflected callable that can be invoked with positional or named arguments. It also
 * exposes its parameters, return type, type parameters, visibility and modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ReflectFunction extends ConnectionListener {
   Object call(Object... args);

   Object callBy(Map args);

   List getParameters();

   SubscriptionHandler getReturnType();

   List getTypeParameters();

   Visibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();
}
