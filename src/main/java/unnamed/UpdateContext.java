package unnamed;

import org.telegram.messenger.AccountInstance;

/**
 * What UpdatesResponseHandler applies a request's returned updates for: the account (accountInstance) whose
 * MessagesController processes them.
 */
public class UpdateContext {
    public AccountInstance accountInstance;
}
