/*
 * Builder that sets boolean flags on a ToggleSettings message held by the base class. Each setter
 * first calls prepareWrite and then writes one flag onto the message, cast to ToggleSettings.
 */
package unnamed;

public final class FlagsBuilder extends AccountRequestBase {
    public FlagsBuilder(GeneratedMessage generatedMessageType) {
        super(generatedMessageType);
    }

    public final void setEnabled(boolean value) {
        // prepareWrite runs before each write in every setter. The held message must be a
        // ToggleSettings, or the cast throws ClassCastException.
        prepareWrite();
        ((ToggleSettings) message).setEnabled(value);
    }

    public final void setVisible(boolean value) {
        prepareWrite();
        ((ToggleSettings) message).setVisible(value);
    }

    public final void setLocked(boolean value) {
        prepareWrite();
        ((ToggleSettings) message).setLocked(value);
    }

    public final void setHidden(boolean value) {
        prepareWrite();
        ((ToggleSettings) message).setHidden(value);
    }

    public final void setMuted(boolean value) {
        prepareWrite();
        ((ToggleSettings) message).setMuted(value);
    }

    public final void setPinned(boolean value) {
        prepareWrite();
        ((ToggleSettings) message).setPinned(value);
    }

    public final void setArchived(boolean value) {
        prepareWrite();
        ((ToggleSettings) message).setArchived(value);
    }
}
