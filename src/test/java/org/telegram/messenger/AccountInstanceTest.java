package org.telegram.messenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;

public class AccountInstanceTest {

    private static ArrayList<TLRPC.MessageEntity> bold(int offset, int length) {
        TLRPC.MessageEntity entity = new TLRPC.TL_messageEntityBold();
        entity.offset = offset;
        entity.length = length;
        ArrayList<TLRPC.MessageEntity> list = new ArrayList<>();
        list.add(entity);
        return list;
    }

    @Test
    public void entityListsCompareByContent() {
        assertTrue(AccountInstance.equalEntities(bold(1, 4), bold(1, 4)));
        assertFalse(AccountInstance.equalEntities(bold(1, 4), bold(2, 4)));
        assertTrue(AccountInstance.equalEntities(null, new ArrayList<>()));
    }
}
