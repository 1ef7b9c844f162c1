package unnamed;

public interface Delegate {

    void handle(Object first, Object second, Object third);
}
