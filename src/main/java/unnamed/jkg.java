package unnamed;

/** Binder callback of a safety check: told the status code, or that the check finished. */
public interface jkg {
    void zzf();

    void onStatus(int status);
}
