/*
 * Extends BaseApi and declares no members of its own.
 */
package unnamed;

public interface RewardedAdApi extends BaseApi {
}
