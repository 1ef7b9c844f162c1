package unnamed;

/**
 * The coroutine library's job node: a handler registered on a job, told of the job's failure or
 * completion with its cause (null when the job completed normally). isOneShot says whether it is to
 * run already when the job starts cancelling.
 */
public abstract class SubscriberBase {
    public abstract boolean isOneShot();

    public abstract void onError(Throwable cause);
}
