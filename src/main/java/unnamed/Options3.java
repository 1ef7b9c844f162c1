/*
 * The options message that ConfigMessage5.setOptions stores; no file uses a member of it (so it
 * declares none).
 */
package unnamed;

public interface Options3 {
}
