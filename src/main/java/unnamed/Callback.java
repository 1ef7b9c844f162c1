package unnamed;

public interface Callback {

    void onCallback();
}
