package unnamed;

/**
 * Holds and returns one ItemData through a setter and a getter.
 */
public interface ItemDataProvider {

    void setItemData(ItemData data);

    ItemData getItemData();
}
