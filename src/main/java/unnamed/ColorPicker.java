package unnamed;

public interface ColorPicker {
}
