/*
 * Holds two coroutine helpers and a lenient string formatter. lenientFormat substitutes arguments
 * for %s placeholders in order, and lenientToString renders each argument without letting an
 * exception from toString escape.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public abstract class FormatUtils {

    public static final ContextScope newCoroutineScope(ContextElementSet contextElementSet) {
        // Adds a fresh DefaultJob only when the context has no job element, so the resulting scope
        // always carries one.
        return new ContextScope(contextElementSet.get(KeyManager.jobKey) == null ? contextElementSet.plus(new DefaultJob()) : contextElementSet);
    }

    public static final Object runBlocking(Function2 function2Marker, ContinuationParent continuationParent) {
        // Wraps the caller's continuation with its own context, then starts the block undispatched
        // on that wrapper.
        CoroutineResumer coroutineResumer = new CoroutineResumer(continuationParent, continuationParent.getContext());
        return UndispatchedStarter.start(coroutineResumer, coroutineResumer, function2Marker);
    }

    public static String lenientFormat(String str, Object... args) {
        int length = args.length;
        int length2 = str.length();
        // Pre-sizes the builder for the template plus 16 characters per argument.
        StringBuilder sb = new StringBuilder(length2 + (length << 4));
        int i2 = 0;
        int i3 = 0;
        int argCount;
        while (true) {
            argCount = args.length;
            // The loop stops at whichever runs out first, arguments or placeholders; i3 marks the
            // end of the template text already copied.
            if (i2 >= argCount) {
                break;
            }
            int i = str.indexOf("%s", i3);
            if (i == -1) {
                break;
            }
            sb.append(str, i3, i);
            sb.append(lenientToString(args[i2]));
            i3 = i + 2;
            i2++;
        }
        sb.append(str, i3, str.length());
        // Leftover arguments are appended in brackets, so lenientFormat("a %s", 1, 2) gives "a 1
        // [2]". Surplus placeholders stay in the output as literal %s.
        if (i2 < argCount) {
            String str3 = " [";
            while (i2 < args.length) {
                sb.append(str3);
                sb.append(lenientToString(args[i2]));
                i2++;
                str3 = ", ";
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String name = obj.getClass().getName();
            String hexString = Integer.toHexString(System.identityHashCode(obj));
            String n = ActionNames.concatThree(name, "@", hexString, new StringBuilder(name.length() + 1 + hexString.length()));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(n), e);
            String name2 = e.getClass().getName();
            StringBuilder sb = new StringBuilder(n.length() + 8 + name2.length() + 1);
            ListUtils.appendFour(sb, "<", n, " threw ", name2);
            sb.append(">");
            return sb.toString();
        }
    }
}
