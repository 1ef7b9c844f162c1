package unnamed;

public interface DocumentListener {
}
