/*
 * Keeps one lazily loaded list of accounts per account slot, read from the shared DatabaseHandler.
 * get(id) returns the cached entry, or on the first call for that slot it builds one, stores the
 * account list and fills the slot.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;

public final class AccountCache
{
  /**
   * One slot per account index, so get() takes ids from 0 to MAX_ACCOUNT_COUNT - 1; any other id
   * throws ArrayIndexOutOfBoundsException.
   */
  public static volatile AccountCache[] cache = new AccountCache[UserConfig.MAX_ACCOUNT_COUNT];
  public ArrayList accounts;
  public int accountId;
  
  public static AccountCache get(int paramInt)
  {
    AccountCache[] arrayOfAccountCache = cache;
    AccountCache localAccountCache = arrayOfAccountCache[paramInt];
    if (localAccountCache == null)
    {
      localAccountCache = new AccountCache();
      localAccountCache.accountId = paramInt;
      // When the application has no handler yet, one is created from the application context and
      // stored back, so later calls reuse it.
      DatabaseHandler localDatabaseHandler = ApplicationLoader.databaseHandler;
      if (localDatabaseHandler == null)
      {
        localDatabaseHandler = DatabaseHandler.getInstance(ApplicationLoader.applicationContext);
        ApplicationLoader.databaseHandler = localDatabaseHandler;
      }
      localAccountCache.accounts = localDatabaseHandler.getAccountList(paramInt);
      arrayOfAccountCache[paramInt] = localAccountCache;
    }
    return localAccountCache;
  }
}
