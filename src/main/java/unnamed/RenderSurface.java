package unnamed;

/**
 * The surface a PlaybackControl renders to, as getSurface hands it on; no file uses a member of it.
 */
public interface RenderSurface {
}
