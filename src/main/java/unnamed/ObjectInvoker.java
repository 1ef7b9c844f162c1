/*
 * Declares a Kotlin Function that takes one Object and returns an Object.
 */
package unnamed;

import kotlin.Function;

public interface ObjectInvoker extends Function {
    Object invoke(Object obj);
}
