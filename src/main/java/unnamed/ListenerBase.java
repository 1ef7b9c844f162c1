package unnamed;

public interface ListenerBase {
}
