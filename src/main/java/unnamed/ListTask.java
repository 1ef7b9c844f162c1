package unnamed;

public final class ListTask {
}
