package unnamed;

/**
 * Receives an adapter callback's outcome: success, an error code with its message, or an error
 * parcel.
 */
public interface AppOpenCallbackListener {
    void onCallbackSuccess();

    void onCallbackError(int code, String message);

    void onCallbackParcel(ResponseInfoParcel error);
}
