/*
 * Request wrapper whose getPlayerName reads the name from its message, which must be an
 * AudioSettings.
 */
package unnamed;

public final class PlayerNameProperty extends AccountRequestBase {

    public final String getPlayerName() {
        return ((AudioSettings) message).getName();
    }

    public PlayerNameProperty(GeneratedMessage builderParent) {
        super(builderParent);
    }
}
