/*
 * The source that SourceHolder3 holds; the files that compile only hold it, so it declares no
 * members.
 */
package unnamed;

public interface xvh {
}
