/*
 * Lets callers read and overwrite one boolean flag through implementers.
 */
package unnamed;

public interface ExternalFlagHandle {

    boolean readFlag();

    void writeFlag(boolean value);
}
