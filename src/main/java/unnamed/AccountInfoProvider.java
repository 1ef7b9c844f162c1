/*
 * Supplies an account's name and identifier, both as plain strings.
 */
package unnamed;

public interface AccountInfoProvider {

    String getAccountName();

    String getAccountId();
}
