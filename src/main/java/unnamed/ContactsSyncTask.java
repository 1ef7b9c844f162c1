/*
 * Runs one of three contact-book jobs on the list passed to the constructor, chosen by the type
 * byte. Type 0 writes the given contacts into the device's raw contacts under the app's system
 * account. It reads the existing rows, deletes this account's rows that must go, then inserts the
 * missing contacts in batches. Type 1 removes each listed user from the phone book, and any other
 * type passes the list to updatePhoneBookContacts. The element type of the list depends on the
 * job: TL_contact for type 0 and User for type 1.
 */
package unnamed;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

public final class ContactsSyncTask implements Runnable {

	public final byte type;
	public final ContactsController controller;
	public final ArrayList contacts;

	public ContactsSyncTask(ContactsController controller, ArrayList contacts, byte type) {
		this.type = type;
		this.controller = controller;
		this.contacts = contacts;
	}

	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				long startTime = System.currentTimeMillis();
				Cursor cursor = null;
				try {
					Account account = this.controller.systemAccount;
					// Writing stops silently when sync is disabled, when there is no system
					// account, or when WRITE_CONTACTS is not granted (any result other than 0, the
					// granted value).
					if (!ContactsController.canSyncContacts() || account == null
							|| ApplicationLoader.applicationContext.checkSelfPermission("android.permission.WRITE_CONTACTS") != 0) {
						return;
					}
					SharedPreferences preferences = MessagesController.getInstance(this.controller.currentAccount).preferences;
					// The flag is false only until the first run for this account and is set at
					// once. While it is false, every existing row of this account is deleted and
					// every contact is added again.
					boolean contactsUpdated = preferences.getBoolean("contacts_updated_v7", false);
					boolean forceUpdate = !contactsUpdated;
					if (!contactsUpdated) {
						preferences.edit().putBoolean("contacts_updated_v7", true).commit();
					}
					ContentResolver contentResolver = ApplicationLoader.applicationContext.getContentResolver();
					cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI,
							new String[]{"", "sync2", "account_name"},
							"account_type=?", new String[]{account.type}, "deleted ASC");
					LongSparseArray bookContacts = new LongSparseArray();
					if (cursor != null) {
						LongSparseArray ownContacts = new LongSparseArray();
						ArrayList<Long> toDelete = new ArrayList<>();
						while (cursor.moveToNext()) {
							// Column 1 holds the user id; rows with 0 there are skipped.
							long rawContactId = cursor.getLong(0);
							long userId = cursor.getLong(1);
							if (userId != 0L) {
								// Only rows owned by this account name can be deleted; rows of
								// other accounts of the same type are only recorded in
								// bookContacts.
								if (account.name.equals(cursor.getString(2))) {
									// rows of this account are dropped on the first sync and when duplicated
									if (!contactsUpdated || ownContacts.indexOfKey(userId) >= 0) {
										toDelete.add(Long.valueOf(rawContactId));
										continue;
									}
									ownContacts.put(userId, rawContactId);
								}
								bookContacts.put(userId, rawContactId);
							}
						}
						// Closed and set to null here so the finally block does not close the
						// cursor a second time.
						cursor.close();
						cursor = null;
						FileLogger.debug("performWriteContactsToPhoneBookInternal contacts array "
								+ this.contacts.size() + " " + forceUpdate + " bookContactsSize=" + bookContacts.size()
								+ " toDelete=" + toDelete.size() + " currentAccount="
								+ this.controller.currentAccount);
						if (!toDelete.isEmpty()) {
							this.controller.deleteRawContacts(contentResolver, account, toDelete, ownContacts, bookContacts);
						}
						ArrayList<ContentProviderOperation> operations = null;
						for (int i = 0; i < this.contacts.size(); i++) {
							TLRPC.TL_contact contact = (TLRPC.TL_contact) this.contacts.get(i);
							// On the first run every contact is added; on later runs only contacts
							// whose user id has no row in bookContacts are added.
							if (!contactsUpdated || bookContacts.indexOfKey(contact.user_id) < 0) {
								if (operations == null) {
									operations = new ArrayList<>();
								}
								this.controller.appendContactOperations(operations,
										this.controller.getMessagesController().getUser(contact.user_id));
								// The batch is applied and the list reused once it grows past 450
								// operations, which keeps each applyBatch call bounded.
								if (operations.size() > 450) {
									contentResolver.applyBatch("com.android.contacts", operations);
									operations.clear();
								}
							}
						}
						// Applies whatever remains after the loop; operations stays null when no
						// contact needed adding.
						if (operations != null && !operations.isEmpty()) {
							contentResolver.applyBatch("com.android.contacts", operations);
							operations.clear();
						}
					}
				} catch (Exception e) {
					// Any failure, including a failed batch, is only logged, and the timing log
					// below still runs.
					FileLogger.error(e);
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				FileLogger.debug("performWriteContactsToPhoneBookInternal "
						+ (System.currentTimeMillis() - startTime));
				return;
			}
			case 1: {
				int size = this.contacts.size();
				for (int i = 0; i < size; i++) {
					this.controller.removeContactFromPhoneBook(((TLRPC.User) this.contacts.get(i)).id);
				}
				return;
			}
			default:
				this.controller.updatePhoneBookContacts(this.contacts, false);
				return;
		}
	}
}
