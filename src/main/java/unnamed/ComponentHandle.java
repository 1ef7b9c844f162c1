package unnamed;

public interface ComponentHandle {
}
