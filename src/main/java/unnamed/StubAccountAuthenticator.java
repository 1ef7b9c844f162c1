/*
 * Account authenticator that returns null from each operation. It adds no account, confirms or
 * updates no credentials, and issues no token, label or feature answer.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

public final class StubAccountAuthenticator extends AbstractAccountAuthenticator {

	@Override
	public final Bundle addAccount(AccountAuthenticatorResponse response, String string, String string2, String[] strings, Bundle bundle) { return null; }

	@Override
	public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle bundle) { return null; }

	@Override
	public final Bundle editProperties(AccountAuthenticatorResponse response, String string) { return null; }

	@Override
	public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String string, Bundle bundle) { return null; }

	@Override
	public final String getAuthTokenLabel(String string) { return null; }

	@Override
	public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] strings) { return null; }

	@Override
	public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String string, Bundle bundle) { return null; }

	/**
	 * The context goes only to the base class; nothing is stored here.
	 */
	public StubAccountAuthenticator(Context context) { super(context); }
}
