/*
 * Contract for a buffer-processing stage that takes input buffers and fills output buffers. It has
 * calls to configure sample rates, channel count and peak amplitude, to set format, range,
 * position and mode, to seek, flush and reset, and to expose input, output, state and size.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface PcmSink{
	
	public void writeInput(int partialLength, ByteBuffer input);
	
	public void readOutput(int partialLength, ByteBuffer output);
	
	public void setFormat(int partialLength, int format);
	
	public void setRange(int start, int end);
	
	public int indexOf(int v, int min, int max);
	
	public void setPosition(int now);
	
	public void flush();
	
	public boolean isReady();
	
	public void seek(long offset, int offsetSeekBytes, long position);
	
	public void configure(int inputSampleRateHz, int outputSampleRateHz, int channelCount, int peakAmplitude, int outputCascade);
	
	public void removeChannel(int length);
	
	public int getCount(int index, int mode);
	
	public void reset();
	
	public Object getOutput();
	
	public Object getInput();
	
	public Object getState();
	
	public void setMode(int now);
	
	public int getSize();
}
