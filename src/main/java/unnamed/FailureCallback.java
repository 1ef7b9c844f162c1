package unnamed;

public interface FailureCallback {
    ExecutorFactory EXECUTOR = new ExecutorFactory((byte) 21);

    void onFailure(Exception exception);
}
