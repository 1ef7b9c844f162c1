/*
 * The cursors over the queued chunks that SampleQueue2.updateChunks is given, whose members no
 * file in the build uses (so it declares none).
 */
package unnamed;

public interface ChunkCursor {
}
