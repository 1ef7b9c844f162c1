package unnamed;

public interface FrameHandler {

	public abstract void onFrame(long l, FrameReader reader);
}
