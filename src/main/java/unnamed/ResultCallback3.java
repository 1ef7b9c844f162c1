/*
 * Reports an outcome: either a failure's Throwable or a success value.
 */
package unnamed;

public interface ResultCallback3 {
    void onError(Throwable error);

    void onSuccess(Object object);
}
