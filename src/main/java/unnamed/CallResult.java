package unnamed;

public interface CallResult {
}
