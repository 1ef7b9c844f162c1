/*
 * The chunk being loaded that SampleQueue2.readChunk is given, whose members no file in the build
 * uses (so it declares none).
 */
package unnamed;

public interface LoadingChunk {
}
