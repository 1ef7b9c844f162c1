/*
 * The key that SpanExtras looks up in its layers; keys compare by identity, and no file in the
 * tree uses a member of it (so it declares none).
 */
package unnamed;

public final class ExtraKey {
}
