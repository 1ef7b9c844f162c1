package unnamed;

import org.telegram.tgnet.TLRPC;

/**
 * A group call's state in its plain form: the call as the server last described it (its settings,
 * such as whether participants are listed by join date ascending, are read from it).
 */
public class GroupCall {
    public TLRPC.GroupCall call;
}
