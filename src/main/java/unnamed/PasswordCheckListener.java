package unnamed;

import org.telegram.tgnet.TLRPC;

/**
 * Receives the password proof computed for a two-step verification check. Its implementors name
 * the one operation differently; each name hands on to the next until an implementor's own method
 * takes it.
 */
public interface PasswordCheckListener {

    default void onPasswordCheck(TLRPC.TL_inputCheckPasswordSRP password) {
        onPasswordChecked(password);
    }

    default void onPasswordChecked(TLRPC.TL_inputCheckPasswordSRP password) {
        onCheck(password);
    }

    default void onCheck(TLRPC.TL_inputCheckPasswordSRP password) {
    }
}
