/*
 * Lists the three states of an ad load: requested, loaded, failed.
 */
package unnamed;

public enum AdLoadState {
    AD_REQUESTED,
    AD_LOADED,
    AD_LOAD_FAILED;

    AdLoadState() {
    }
}
