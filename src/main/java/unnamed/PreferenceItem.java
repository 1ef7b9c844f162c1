/*
 * Builds a PreferenceEntry from the type, name and checked flag, then attaches it to the given
 * store.
 */
package unnamed;

public final class PreferenceItem extends SettingBuilder {
  public boolean checked;

  public final PreferenceEntry buildItem (final PendingStore store) {
    final PreferenceEntry item = new PreferenceEntry(type, getName(), checked);
    attach(store, item);
    return item;
  }
}
