/*
 * Turns one value into another through its single apply method.
 */
package unnamed;

public interface KeyFunction {

    Object apply(Object value);
}
