/*
 * The payload that a Play services result hands back beside its status; the files that compile
 * only hold it or pass it on, so it declares no members.
 */
package unnamed;

public interface ResultPayload {
}
