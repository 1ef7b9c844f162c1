/*
 * Static helpers: immutable list builders for one or many elements, an index overflow thrower, and
 * a files directory lookup that retries once.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CollectionAndFileUtils {
    /**
     * Collections.singletonList gives an immutable list and accepts a null element.
     */
    public static List listOf(Object obj) {
        List list = Collections.singletonList(obj);
        list.getClass();
        return list;
    }
    
    public static List asList(Object... objArr) {
        // No arguments gives the shared EMPTY_LIST list; otherwise a fixed-size list backed by objArr.
        if (objArr.length > 0) {
            List arrays = Arrays.asList(objArr);
            arrays.getClass();
            return arrays;
        }
        return Collections.EMPTY_LIST;
    }
    
    /**
     * Always throws, so it never returns to its caller.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
    
    public static File getFilesDirSafe(Context mainContext) {
        File filesDir = mainContext.getFilesDir();
        if (filesDir == null) {
            // A null first result blocks the calling thread for 100 ms before a single retry; a
            // second null goes to Logger5.stateError, and null is returned if that call returns.
            SystemClock.sleep(100L);
            filesDir = mainContext.getFilesDir();
            if (filesDir != null) {
                return filesDir;
            } else {
                Logger5.stateError("getFilesDir returned null twice.");
                return null;
            }
        } else {
            return filesDir;
        }
    }
}
