package unnamed;

/** Told where a waveform seek bar was dragged: the position while dragging and the final position, as fractions. */
public interface WaveformSeekListener {

    void onProgressChanged(float progress);

    void applySpeed(float progress);
}
