package unnamed;

public interface BiResultCallback {

    void accept(Object first, Object second);
}
