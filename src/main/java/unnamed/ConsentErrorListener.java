package unnamed;

/**
 * Receives consent errors.
 */
public interface ConsentErrorListener {
    void onError(ConsentErrorBuilder error);
}
