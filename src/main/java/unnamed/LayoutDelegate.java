package unnamed;

/**
 * What a row of a horizontally scrolled list reports and takes: the width its content needs, and
 * the share of the free width that the list hands each row.
 */
public interface LayoutDelegate {
    int getContentWidth();

    void setAdditionalWidth(int additionalWidth);
}
