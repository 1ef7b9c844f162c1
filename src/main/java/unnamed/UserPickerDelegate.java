package unnamed;

import java.util.ArrayList;
import org.telegram.tgnet.TLRPC;

/** Told the members loaded for a chat, and a user the picker resolved. */
public interface UserPickerDelegate {

    void onMembersLoaded(int n, ArrayList list);

    void onUserResolved(TLRPC.User user);
}
