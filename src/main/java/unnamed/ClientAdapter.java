/*
 * Final class that only forwards its GeneratedMessage to the AccountRequestBase constructor.
 */
package unnamed;

public final class ClientAdapter extends AccountRequestBase {

    public ClientAdapter(GeneratedMessage message) {
        super(message);
    }
}
