package unnamed;

/** Told where a waveform seek bar was dragged: the final position and the position while dragging, as fractions. */
public interface WaveformSeekListener {

    void onProgressChanged(float progress);

    void applySpeed(float progress);
}
