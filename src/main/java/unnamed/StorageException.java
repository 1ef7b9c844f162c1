/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class StorageException extends Exception {

    public StorageException(final String msg) {
        super(msg);
    }

}
