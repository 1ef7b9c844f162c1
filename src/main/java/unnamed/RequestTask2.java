/*
 * Callable whose work is chosen by kind. Kinds 0 to 3 open the holder's storage and run one
 * database query with three string arguments: kinds 0 and 1 call queryByKey, and kinds 2 and 3
 * call queryForUpdate. Kind 4 is set only by the second constructor; it waits on three futures and
 * combines their results into an ApiResponse. Callers of the first constructor must pass 0 to 3,
 * because any other value falls into the default branch, whose casts expect the future arguments.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class RequestTask2 implements Callable {
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object source;

    public RequestTask2(TaskHolder holder, String first, String second, String third, byte kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.source = holder;
    }

    /**
     * The futures are stored out of order (named1 in arg2, named2 in arg3, named3 in source). call
     * reverses the mapping, so named1 supplies the auth data, named2 the JSON and named3 the
     * response body.
     */
    public RequestTask2(AdConfig config, NamedFuture named1, NamedFuture named2, NamedFuture named3) {
        this.kind = 4;
        this.arg1 = config;
        this.arg2 = named1;
        this.arg3 = named2;
        this.source = named3;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (kind) {
            case 0: {
                Storage storage = ((TaskHolder) source).storage;
                // open() is called before storage.database is read, and the result goes through
                // requireDatabase before the query.
                storage.open();
                Database db = storage.database;
                Storage.requireDatabase(db);
                return db.queryByKey((String) arg1, (String) arg2, (String) arg3);
            }
            case 1: {
                Storage storage = ((TaskHolder) source).storage;
                storage.open();
                Database db = storage.database;
                Storage.requireDatabase(db);
                return db.queryByKey((String) arg1, (String) arg2, (String) arg3);
            }
            case 2: {
                Storage storage = ((TaskHolder) source).storage;
                storage.open();
                Database db = storage.database;
                Storage.requireDatabase(db);
                return db.queryForUpdate((String) arg1, (String) arg2, (String) arg3);
            }
            case 3: {
                Storage storage = ((TaskHolder) source).storage;
                storage.open();
                Database db = storage.database;
                Storage.requireDatabase(db);
                return db.queryForUpdate((String) arg1, (String) arg2, (String) arg3);
            }
            default: {
                NamedFuture named1 = (NamedFuture) source;
                NamedFuture named2 = (NamedFuture) arg3;
                NamedFuture named3 = (NamedFuture) arg2;

                AdConfig config = (AdConfig) arg1;
                // When the configured flag is true and the config has extras, the extras bundle is
                // logged with the "http-response-ready" label before the futures are read.
                if (((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.httpResponseFlag)).booleanValue() && config.extras != null) {
                    TypeRegistry2.logBundle(Clock.appContext, config.extras, "http-response-ready");
                }

                // get() on each future's delegate waits for its value in the order auth data,
                // JSON, body. These waits are why call declares InterruptedException and
                // ExecutionException.
                return new ApiResponse(
                        (AuthData) named3.delegate.get(),
                        (JSONObject) named2.delegate.get(),
                        (ResponseBody) named1.delegate.get()
                );
            }
        }
    }
}
