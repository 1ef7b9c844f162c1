package unnamed;

/** Binder callback of a safety check: told the status code, or that the check finished. */
public interface SafetyNetCallback {
    void zzf();

    void onStatus(int status);
}
