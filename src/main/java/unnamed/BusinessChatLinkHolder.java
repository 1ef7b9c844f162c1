/*
 * Wraps a business chat link and defines holder equality by the link's visible content and view
 * count.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.tl.TL_account;

public final class BusinessChatLinkHolder {
    public TL_account.TL_businessChatLink link;

    @Override
    public final boolean equals(Object obj) {
        TL_account.TL_businessChatLink tL_businessChatLink;
        TL_account.TL_businessChatLink tL_businessChatLink2;
        boolean equal;
        tL_businessChatLink = this.link;
        if (this == obj) {
            return true;
        }
        // Two holders are equal only if they are the same instance, or another object of exactly
        // this class whose link matches in views, link text, title, message and entities;
        // TextUtils.equals treats two null strings as equal, and AccountInstance.equalEntities
        // compares the entities.
        if (obj != null && BusinessChatLinkHolder.class == obj.getClass() && tL_businessChatLink.views == (tL_businessChatLink2 = ((BusinessChatLinkHolder) obj).link).views && TextUtils.equals(tL_businessChatLink.link, tL_businessChatLink2.link) && TextUtils.equals(tL_businessChatLink.title, tL_businessChatLink2.title) && TextUtils.equals(tL_businessChatLink.message, tL_businessChatLink2.message) && AccountInstance.equalEntities(tL_businessChatLink.entities, tL_businessChatLink2.entities)) {
            equal = true;
        } else {
            equal = false;
        }
        return equal;
    }
}
