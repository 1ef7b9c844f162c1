/*
 * Four named start modes picked by constant; no behaviour is attached here.
 */
package unnamed;

public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
