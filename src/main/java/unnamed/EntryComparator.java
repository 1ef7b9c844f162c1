package unnamed;

import java.util.Objects;

public abstract class EntryComparator {

    /**
     * Two nulls match. When either side has a key, only the keys decide. Otherwise name, uri
     * and both flags must match, and a null name compares as "null".
     */
    public static boolean isSameEntry(Person2 person, Person2 person2) {
        boolean a;
        if (person == null) {
            a = person2 == null;
        } else {
            if (person2 == null) {
                return false;
            }
            if (person.key == null
                && person2.key == null) {
                a = Objects.equals(Objects.toString(person.name),
                    Objects.toString(person2.name))
                    && Objects.equals(person.uri, person2.uri)
                    && Boolean.valueOf(person.bot)
                    .equals(person2.bot)
                    && Boolean.valueOf(person.important)
                    .equals(person2.important);
            } else {
                a = Objects.equals(person.key, person2.key);
            }
        }
        return a;
    }

    /**
     * Follows isSameEntry: the key's hash when a key is present, otherwise a hash of the other
     * fields.
     */
    public static int hashEntry(Person2 person) {
        if (person == null) {
            return 0;
        }
        return person.key != null ?
            person.key.hashCode() :
            Objects.hash(person.name, person.uri, person.bot, person.important);
    }
}
