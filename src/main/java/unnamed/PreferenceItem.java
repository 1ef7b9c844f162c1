package unnamed;

public final class PreferenceItem extends OrientationHelper2 {
  public boolean checked;

  public final PreferenceEntry buildItem (final PendingStore store) {
    final PreferenceEntry item = new PreferenceEntry(type, label(), checked);
    fillEntry(store, item);
    return item;
  }
}
