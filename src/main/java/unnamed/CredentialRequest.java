/*
 * Holds a credential request and validates its options when constructed. The list must not be
 * empty, and a list with more than one option may not mix digital options with other kinds.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CredentialRequest {
  public final List credentialOptions;
  public final boolean includeAll;
  public final String requestType;

  public CredentialRequest(String requestType, List credentialOptions, boolean includeAll) {
    this.credentialOptions = credentialOptions;
    this.requestType = requestType;
    this.includeAll = includeAll;
    if (credentialOptions.isEmpty()) {
      Logger5.throwIllegalArgument("credentialOptions should not be empty");
      throw null;
    } else if (credentialOptions.size() > 1) {
      Iterable iterable = credentialOptions;
      // Counts the DigitalCredentialOption entries and throws ArithmeticException if the count
      // wraps past Integer.MAX_VALUE.
      int digitalOptionCount = 0;
      if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
        digitalOptionCount = 0;
      } else {
        Iterator it = iterable.iterator();
        loop0: while (true) {
          digitalOptionCount = 0;
          while (true) {
            if (!it.hasNext()) {
              break loop0;
            }
            if ((((CredentialOption) it.next()) instanceof DigitalCredentialOption) && (digitalOptionCount = digitalOptionCount + 1) < 0) {
              throw new ArithmeticException("Count overflow has happened.");
            }
          }
        }
      }
      // A list passes when it has no digital options or only digital ones. For example, three
      // options with one digital give a count of 1, which is neither 0 nor 3, so the list is
      // rejected.
      if (digitalOptionCount <= 0 || digitalOptionCount == this.credentialOptions.size()) {
        Iterator it2 = this.credentialOptions.iterator();
        while (it2.hasNext()) {
          CredentialOption credentialOption = (CredentialOption) it2.next();
        }
        return;
      }
      Logger5.throwIllegalArgument("Digital Credential Option cannot be used with other credential option.");
      throw null;
    }
  }
}
