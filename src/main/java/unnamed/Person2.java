/*
 * Holds a notification participant's fields and copies them into a Bundle under fixed keys.
 */
package unnamed;

import android.os.Bundle;

/** A participant of a messaging-style notification. */
public class Person2 {
    public CharSequence name;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    /**
     * The keys isBot and isImportant differ from the field names; readers of the bundle must use
     * these keys.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("name", name);
        bundle.putString("uri", uri);
        bundle.putString("key", key);
        bundle.putBoolean("isBot", bot);
        bundle.putBoolean("isImportant", important);
        return bundle;
    }
}
