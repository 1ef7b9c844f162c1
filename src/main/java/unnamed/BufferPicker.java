package unnamed;

public final class BufferPicker extends PickerStrategy {

    public final byte kind;

    public BufferPicker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final ChannelPickResult pick(PickerInput args) {
        switch (this.kind) {
            case 0:
                return ChannelPickResult.EMPTY;
            default:
                return ChannelPickResult.EMPTY;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                AppUpdater helper = new AppUpdater(BufferPicker.class.getSimpleName());
                return helper.toString();
            default:
                return "BUFFER_PICKER";
        }
    }
}
