package unnamed;

public class ItemListView {
}
