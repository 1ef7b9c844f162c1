package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Computes spectrum levels from the PCM passing through and forwards the audio unchanged.
 */
public final class FftVisualizerSink extends AudioProcessorBase {
    public final StateHolder4 visualizerState;

    public FftVisualizerSink(StateHolder4 state) {
        super();
        this.visualizerState = state;
    }

    /**
     * Analyses a read-only duplicate of the buffer, then copies the full original to the output
     * unchanged. An empty buffer returns early and produces no output.
     */
    @Override
    public final void queueInput(ByteBuffer buffer) {
        int remaining = buffer.remaining();
        if (remaining == 0) {
            return;
        }

        String text = Util.DEVICE_DEBUG_INFO;

        // Keep a read-only duplicate so we can continue passing the original
        // buffer downstream
        // without disturbing its position or limit.
        ByteBuffer original = buffer.asReadOnlyBuffer().order(buffer.order());

        // Pull out the state we actually need up front so the rest of the logic reads
        // clean.
        StateHolder4 holder = visualizerState;
        float[] sampleFrame = (float[]) holder.payload;
        FftState fftHelper = (FftState) holder.data;
        ByteBuffer ring = (ByteBuffer) holder.owner;
        Player player = (Player) holder.tag;
        FloatStateListener stateListener = player.stateListener;
        Handler handler = player.handler;

        if (stateListener != null) {
            // The check is by reference against AudioBuffers.EMPTY. While paused or given that
            // buffer, only a delayed task is posted.
            if (original == AudioBuffers.EMPTY || !player.playing) {
                handler.postDelayed(new TaskRunner3(holder, (byte) 14), 80L);
            } else if (stateListener.isEnabled()) {
                int chunk = original.limit();
                // Chunks over 8192 bytes clear every pending callback and message on the handler
                // (null token) and turn the listener off.
                if (chunk > 8192) {
                    // Oversized chunk: drop pending callbacks and reset the listener.
                    handler.removeCallbacksAndMessages(null);
                    player.stateListener.setValues(false, null);
                } else {
                    // Accumulate input until at least 2048 bytes (1024 samples) have arrived.
                    ring.put(original);
                    // holder.type counts the bytes gathered in ring since the last analysed frame.
                    int collected = holder.type;
                    collected += chunk;
                    holder.type = collected;

                    if (collected >= 2048) {
                        // Normalize 16-bit PCM frames into floats in range [-1, 1].
                        ((Buffer) ring).position(0);
                        // Reads 1024 16-bit samples from the start of ring, in ring's byte order.
                        // Dividing by 32768 maps -32768 to -1.0 and 32767 to about 0.99997.
                        for (int i = 0; i < 1024; i++) {
                            float sample = ring.getShort();
                            sampleFrame[i] = sample / 32768.0f;
                        }
                        ((Buffer) ring).rewind();
                        // ring is rewound and the count cleared, so the next frame starts filling
                        // ring from position 0.
                        holder.type = 0;

                        float[] rawFrame = sampleFrame;
                        float[] real = fftHelper.real;
                        int bins = 1024;
                        // The FFT runs only for a 1024-sample frame; otherwise real and imag keep
                        // their previous contents for the RMS below.
                        if (rawFrame.length == 1024) {
                            // Seed the FFT scratch buffers with the incoming frame in bit-reversed order.
                            for (int i = 0; i < bins; i++) {
                                // Bit-reversed loading lets the butterflies run in place and leave
                                // the bins in natural order.
                                real[i] = rawFrame[((int[]) fftHelper.bitReversal)[i]];
                                ((float[]) fftHelper.imag)[i] = 0.0f; // Zero imaginary part for all bins each
                                                                      // time.
                            }

                            // Cooley-Tukey FFT butterfly to move time data into frequency space.
                            for (int span = 1; span < real.length; span <<= 1) {
                                // Twiddle factors for this stage.
                                float cosPart = ((float[]) fftHelper.cosTable)[span];
                                // The stages use span 1, 2, ... 512 for 1024 points, and the
                                // twiddle tables are indexed by span. The rotation starts at 1 +
                                // 0i and is multiplied by (cos, sin) once per k.
                                float sinPart = ((float[]) fftHelper.sinTable)[span];

                                float rotationI = 0.0f;
                                float rotationR = 1.0f;
                                for (int k = 0; k < span; k++) {
                                    // Rotate through the lane we are processing for this stage.
                                    for (int idx = k; idx < real.length; idx += span << 1) {
                                        int next = idx + span;
                                        float complexR = real[next];
                                        float complexI = ((float[]) fftHelper.imag)[next];
                                        float deltaR = rotationR * complexR - rotationI * complexI;
                                        float deltaI = complexR * rotationI + complexI * rotationR;
                                        real[next] = real[idx] - deltaR;
                                        ((float[]) fftHelper.imag)[next] = ((float[]) fftHelper.imag)[idx] - deltaI;
                                        real[idx] += deltaR;
                                        ((float[]) fftHelper.imag)[idx] += deltaI;
                                    }
                                    // Advance the twiddle angle so the next lane is correct.
                                    float newR = rotationR * cosPart - rotationI * sinPart;
                                    float newI = rotationI * cosPart + rotationR * sinPart;
                                    rotationR = newR;
                                    rotationI = newI;
                                }
                            }

                            // Translate the complex FFT bins to magnitudes.
                            for (int i = 0; i < ((float[]) fftHelper.magnitudes).length; i++) {
                                // Only as many bins as magnitudes holds are converted.
                                float r = real[i];
                                float im = ((float[]) fftHelper.imag)[i];
                                ((float[]) fftHelper.magnitudes)[i] = (float) Math.sqrt(r * r + im * im);
                            }

                            // In mode 1, average the magnitudes into bands.
                            if (fftHelper.mode == 1) {
                                // Example: 512 magnitudes and 16 bands give 32 bins per band,
                                // whose sum is divided by the number of bins summed (32).
                                int bucketSize = ((float[]) fftHelper.magnitudes).length
                                        / ((float[]) fftHelper.bands).length;
                                int bucket = 0;
                                while (true) {
                                    float sum = 0.0f;
                                    int j = 0;
                                    while (j < bucketSize) {
                                        int idxMag = bucket * bucketSize + j;
                                        float[] magArr = (float[]) fftHelper.magnitudes;
                                        if (idxMag >= magArr.length)
                                            break;
                                        sum += magArr[idxMag];
                                        j++;
                                    }
                                    float avg = j > 0 ? sum / j : 0.0f;
                                    ((float[]) fftHelper.bands)[bucket] = avg;
                                    bucket++;
                                    if (bucket >= ((float[]) fftHelper.bands).length) {
                                        break;
                                    }
                                }
                            }
                        }

                        // Compute the RMS of the clipped, scaled magnitudes.
                        float peak = 0.0f;
                        // Each bin is scaled by 1/30 and clamped to [0, 1], so the RMS over 1024
                        // bins also lies in [0, 1].
                        for (int i = 0; i < bins; i++) {
                            float r = real[i];
                            float im = ((float[]) fftHelper.imag)[i];
                            float magnitude = (float) Math.sqrt(r * r + im * im);
                            float energy = magnitude / 30.0f;

                            if (energy > 1.0f) {
                                energy = 1.0f;
                            } else if (energy < 0.0f) {
                                energy = 0.0f;
                            }
                            peak += energy * energy;
                        }
                        float rmsPower = (float) Math.sqrt(peak / bins);

                        // Build the 7-value level array; the last entry holds the RMS level.
                        float[] barFrame = new float[7];
                        barFrame[6] = rmsPower;

                        // Below an RMS of 0.4 the RMS entry is zeroed too, so the whole array
                        // reads silent.
                        if (rmsPower < 0.4f) {
                            // Below the threshold all values are zeroed.
                            for (int i = 0; i < 7; i++) {
                                barFrame[i] = 0.0f;
                            }
                        } else {
                            // Sample a few representative bins (170 apart) for the visible bars.
                            for (int i = 0; i < 6; i++) {
                                // The bars use bins 0, 170, 340, 510, 680 and 850, scaled and
                                // clamped like the RMS.
                                int index = i * 170;
                                float r = real[index];
                                float im = ((float[]) fftHelper.imag)[index];
                                float magnitude = (float) (Math.sqrt(r * r + im * im) / 30.0);
                                barFrame[i] = magnitude;

                                if (magnitude > 1.0f) {
                                    barFrame[i] = 1.0f;
                                } else if (magnitude < 0.0f) {
                                    barFrame[i] = 0.0f;
                                }
                            }
                        }

                        // Post at most one update every 64 ms.
                        if (System.currentTimeMillis() - holder.id >= 64) {
                            // holder.id keeps the time of the last post, so updates come at least
                            // 64 ms apart, each delivered after 130 ms.
                            holder.id = System.currentTimeMillis();
                            handler.postDelayed(new TaskRunner(holder, barFrame, (byte) 21), 130L);
                        }
                    }
                }
            }
        }

        // Maintain the existing pass-through contract so other processors still see
        // the audio.
        ((Buffer) replaceOutputBuffer(remaining).put(buffer)).flip();
    }

    @Override
    public final AudioFormatInfo onConfigure(AudioFormatInfo format) {
        return format;
    }

    @Override
    public final void onFlush() {
        readInputFormat();
    }

    @Override
    public final void onQueueEndOfStream() {
        readInputFormat();
    }

    @Override
    public final void onReset() {
        readInputFormat();
    }

    public final void readInputFormat() {
        if (isActive()) {
            int sampleRate = inputFormat.sampleRate;
        }
    }
}
