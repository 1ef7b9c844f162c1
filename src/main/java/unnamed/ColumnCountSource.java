package unnamed;

/** Answers how many columns its owner's grid currently shows. */
public interface ColumnCountSource {
    int getColumnCount();
}
