/*
 * The details message that AccountSettings holds (setDetails), whose members no file in the tree uses
 * (so it declares none).
 */
package unnamed;

public interface AccountDetails {
}
