package unnamed;

/** Told whether an unlock failed or succeeded. */
public interface UnlockCallback {

    void onFailed();

    void onSuccess(boolean result);
}
