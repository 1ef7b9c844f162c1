/*
 * An ImageLocationDelegate whose isAvailable always reports false.
 */
package unnamed;

public final class NoFeatureCell extends ImageLocationDelegate {

    public NoFeatureCell() {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
