package unnamed;

public interface ListPath {
}
