package unnamed;

public interface DispatchListener {

    void onRefresh();
}
