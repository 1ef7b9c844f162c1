/*
 * Formats messages for android.util.Log, appending a stack trace indented under the message, and
 * builds a PhoneAuthRequest from a PhoneAuthCredential. Every log method holds LOCK around both
 * formatting and the Log call; appendStackTrace takes LOCK again, which works because Java
 * monitors are reentrant.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

public abstract class LogUtils {

    public static final Object LOCK = new Object();

    public static String appendStackTrace(String msg, Throwable t) {
        String stack = null;
        if (t != null) {
            synchronized (LOCK) {
                Throwable tmp = t;
                // The whole cause chain is searched; an UnknownHostException at any depth replaces
                // the full trace with a one-line note.
                while (tmp != null) {
                    if (tmp instanceof UnknownHostException) {
                        stack = "UnknownHostException (no network)";
                        break;
                    }
                    tmp = tmp.getCause();
                }
                if (stack == null) {
                    stack = Log.getStackTraceString(t).trim().replace("\t", "    ");
                }
            }
        }
        // A null throwable leaves stack null, so msg is returned unchanged.
        if (!TextUtils.isEmpty(stack)) {
            // Tabs have become four spaces, and each later trace line gets two extra spaces; msg
            // "fail" with trace "E\n\tat a" yields "fail\n  E\n      at a\n".
            StringBuilder sb = StringBuilders.of(msg, "\n  ");
            sb.append(stack.replace("\n", "\n  ")).append('\n');
            msg = sb.toString();
        }
        return msg;
    }

    public static void logDebug(String tag, String msg) {
        synchronized (LOCK) {
            Log.d(tag, appendStackTrace(msg, null));
        }
    }

    public static void logError(String tag, String msg) {
        synchronized (LOCK) {
            Log.e(tag, appendStackTrace(msg, null));
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable thr) {
        synchronized (LOCK) {
            Log.e(tag, appendStackTrace(msg, thr));
        }
    }

    public static void logInfo(String tag, String msg) {
        synchronized (LOCK) {
            Log.i(tag, appendStackTrace(msg, null));
        }
    }

    public static void logWarning(String tag, String msg) {
        synchronized (LOCK) {
            Log.w(tag, appendStackTrace(msg, null));
        }
    }

    public static void logWarningWithThrowable(String tag, String msg, Throwable thr) {
        synchronized (LOCK) {
            Log.w(tag, appendStackTrace(msg, thr));
        }
    }

    public static PhoneAuthRequest toRequest(PhoneAuthCredential credential) {
        // A non-empty phone number selects the temporary-proof form; otherwise the session info
        // and SMS code are copied, and autoRetrieved is carried over in both.
        if (!TextUtils.isEmpty(credential.phoneNumber)) {
            String temporaryProof = credential.temporaryProof;
            String phoneNumber = credential.phoneNumber;
            boolean autoRetrieved = credential.autoRetrieved;
            PhoneAuthRequest request = new PhoneAuthRequest();
            Checks.check(temporaryProof);
            request.temporaryProof = temporaryProof;
            Checks.check(phoneNumber);
            request.phoneNumber = phoneNumber;
            request.autoRetrieved = autoRetrieved;
            return request;
        }
        String sessionInfo = credential.sessionInfo;
        String smsCode = credential.smsCode;
        boolean autoRetrieved = credential.autoRetrieved;
        PhoneAuthRequest request = new PhoneAuthRequest();
        Checks.check(sessionInfo);
        request.sessionInfo = sessionInfo;
        Checks.check(smsCode);
        request.smsCode = smsCode;
        request.autoRetrieved = autoRetrieved;
        return request;
    }
}
