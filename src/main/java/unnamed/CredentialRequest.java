package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CredentialRequest {
  public final List credentialOptions;
  public final boolean includeAll;
  public final String requestType;

  public CredentialRequest(String str, List list, boolean z) {
    this.credentialOptions = list;
    this.requestType = str;
    this.includeAll = z;
    if (list.isEmpty()) {
      Logger5.throwIllegalArgument("credentialOptions should not be empty");
      throw null;
    } else if (list.size() > 1) {
      Iterable iterable = list;
      int i = 0;
      if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
        i = 0;
      } else {
        Iterator it = iterable.iterator();
        loop0: while (true) {
          i = 0;
          while (true) {
            if (!it.hasNext()) {
              break loop0;
            }
            if ((((CredentialOption) it.next()) instanceof DigitalCredentialOption) && (i = i + 1) < 0) {
              throw new ArithmeticException("Count overflow has happened.");
            }
          }
        }
      }
      if (i <= 0 || i == this.credentialOptions.size()) {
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
