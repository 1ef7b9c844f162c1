package org.telegram.tgnet;

import java.util.HashMap;

import org.telegram.tgnet.tl.*;

/** Part of the server stand-in: the type each request is answered with. */
class ServerAnswers {
    private static final HashMap<Class<?>, Class<? extends TLObject>> answers = new HashMap<>();

    static {
        answers.put(TLRPC.TL_messages_sendReaction.class, TLRPC.Updates.class);
    }

    static Class<? extends TLObject> answerType(Class<?> request) {
        return answers.get(request);
    }
}
