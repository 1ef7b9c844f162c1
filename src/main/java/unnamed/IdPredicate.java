/*
 * Predicate that compares an object against a stored long, with mode choosing how. Mode 0 matches
 * a MessageObject by dialog id, modes 1 and 2 match a TLRPC.User by its id, and any other mode
 * checks a map entry from View to Long. The and, negate and or overrides return the Predicate
 * default combinations.
 */
package unnamed;

import android.view.View;

import java.util.Map;
import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class IdPredicate implements Predicate {
    public final long id;
    public final byte mode;

    public IdPredicate(byte mode, long id) {
        this.mode = mode;
        this.id = id;
    }

    public final Predicate and(Predicate predicate) {
        byte mode = this.mode;
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        byte mode = this.mode;
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        byte mode = this.mode;
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        byte mode = this.mode;
        boolean result = true;
        long id = this.id;
        switch (mode) {
            case 0:
                if (((MessageObject) obj).getDialogId() != id) {
                    result = false;
                }
                return result;
            case 1:
                if (((TLRPC.User) obj).id != id) {
                    result = false;
                }
                return result;
            case 2:
                if (((TLRPC.User) obj).id != id) {
                    result = false;
                }
                return result;
            // An entry gives false only when its view is attached, shown, has a VISIBLE window and
            // id minus the entry's value is at most 300. For example, id 1000 with value 800 gives
            // 200, so the result is false; every other case gives true.
            default:
                Map.Entry entry = (Map.Entry) obj;
                if (((View) entry.getKey()).isAttachedToWindow() && ((View) entry.getKey()).isShown() && ((View) entry.getKey()).getWindowVisibility() == View.VISIBLE && id - ((Long) entry.getValue()).longValue() <= 300) {
                    result = false;
                }
                return result;
        }
    }
}
