/*
 * Holds one message of a notification conversation: its text, timestamp, sender, an optional data
 * MIME type and URI, and an extras bundle. It converts either to Bundles or to a framework
 * MessagingStyle.Message. On API 28 and up it uses Person-based calls; below that it uses
 * name-only or bundle forms.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public final class MessagingStyleEntry {

    public final CharSequence text;
    public final long timestamp;

    public final Person2 sender;

    /**
     * Set after construction. Data is attached to the framework message only when this is
     * non-null.
     */
    public String mimeType;

    public Uri dataUri;

    public final Bundle extras = new Bundle();

    public MessagingStyleEntry(CharSequence text, long timestamp, Person2 sender) {
        this.text = text;
        this.timestamp = timestamp;
        this.sender = sender;
    }

    /**
     * Every element must be a MessagingStyleEntry with a non-null sender, because sender.name is
     * read unconditionally. Returns one bundle per entry, in list order; an empty list gives an
     * empty array.
     */
    public static Bundle[] toBundles(ArrayList entries) {
        Bundle[] bundleArr = new Bundle[entries.size()];
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            MessagingStyleEntry messageEntry = (MessagingStyleEntry) entries.get(i);
            Person2 person = messageEntry.sender;
            Bundle bundle = new Bundle();

            CharSequence charSequence = messageEntry.text;
            // The text, type and uri keys are written only when non-null, while time, sender and
            // extras are always written.
            if (charSequence != null) {
                bundle.putCharSequence("text", charSequence);
            }

            bundle.putLong("time", messageEntry.timestamp);

            CharSequence name = person.name;
            // The sender name is written on every API level, alongside the person form chosen
            // below.
            bundle.putCharSequence("sender", name);

            // API 28 and up store the sender as a parcelable under "sender_person"; older versions
            // store a bundle under "person".
            if (Build.VERSION.SDK_INT >= 28) {
                bundle.putParcelable("sender_person", NotificationApi28.toParcelable(AndroidCheck.buildPerson(person)));
            } else {
                bundle.putBundle("person", person.toBundle());
            }

            String mimeType = messageEntry.mimeType;
            if (mimeType != null) {
                bundle.putString("type", mimeType);
            }

            Uri uri = messageEntry.dataUri;
            if (uri != null) {
                bundle.putParcelable("uri", uri);
            }

            bundle.putBundle("extras", messageEntry.extras);
            bundleArr[i] = bundle;
        }
        return bundleArr;
    }

    /**
     * Builds the framework message. API 28 and up get a Person sender; older versions get only the
     * sender's name.
     */
    public final Notification.MessagingStyle.Message toFrameworkMessage() {
        Notification.MessagingStyle.Message frameworkMessage;
        if (Build.VERSION.SDK_INT >= 28) {
            frameworkMessage = NotificationApi28.createMessage(this.text, this.timestamp, AndroidCheck.buildPerson(this.sender));
        } else {
            frameworkMessage = NotificationMessages.createMessage(this.text, this.timestamp, this.sender.name);
        }

        String str = this.mimeType;
        if (str != null) {
            // dataUri is passed as it stands, even if null, whenever a MIME type is set.
            NotificationMessages.setMessageData(frameworkMessage, str, this.dataUri);
        }
        return frameworkMessage;
    }
}
