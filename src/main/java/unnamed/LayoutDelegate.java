package unnamed;

public interface LayoutDelegate {
}
