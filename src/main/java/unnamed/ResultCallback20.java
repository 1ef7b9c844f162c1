/*
 * Result callback: onSuccess receives the result object, and onError2 receives the failure as a
 * Throwable.
 */
package unnamed;

public interface ResultCallback20 {
    void onSuccess(Object result);
    void onError2(Throwable error);
}
