package unnamed;

public interface CallManager {
}
