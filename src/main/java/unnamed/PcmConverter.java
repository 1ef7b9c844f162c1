/*
 * Converts PCM buffers in one of two modes chosen at construction. onConfigure names the output
 * format for an input encoding, or NOT_SET when the input is already in the target encoding.
 * queueInput then sizes an output buffer from the input byte count and rewrites each sample.
 * Output is little-endian 16-bit by taking the top bytes of each sample, or 32-bit float by
 * scaling an integer sample that fills 32 bits. Each call consumes the whole input buffer and
 * flips the output so it is ready to read.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.ByteBuffer;

// Variant 0 converts input samples to 16-bit PCM, any other variant to 32-bit float.
public final class PcmConverter extends BaseAudioProcessor {
    /**
     * Fixed for the processor's lifetime; queueInput and onConfigure both branch on it.
     */
    public final byte switchingField;

    public PcmConverter(byte switchingField) {
        this.switchingField = switchingField;
    }

    /**
     * Writes the float bits of sample times a fixed factor. Example: 1073741824 becomes 0.5 and
     * 2147483647 becomes about 1.0.
     */
    public static void putScaledFloat(int sample, ByteBuffer byteBuffer) {
        int iFloatToIntBits = Float.floatToIntBits((float) (sample * 4.656612875245797E-10d));
        // That one bit pattern is written as 0 instead.
        if (iFloatToIntBits == 2143289344) {
            iFloatToIntBits = 0;
        }
        byteBuffer.putInt(iFloatToIntBits);
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        switch (this.switchingField) {
            case 0:
                int iPosition = byteBuffer.position();
                int iLimit = byteBuffer.limit();
                // Output bytes when every input sample becomes 2 bytes. Example: 300 bytes of a
                // 3-byte encoding give (300 / 3) << 1 = 200. 8-bit PCM doubles the size, 4-byte
                // encodings halve it, and 16-bit big-endian keeps it.
                int iLimit2 = byteBuffer.limit() - iPosition;
                int i = this.inputAudioFormat.encoding;
                if (i != C.ENCODING_PCM_8BIT) {
                    if (i != C.ENCODING_PCM_FLOAT) {
                        if (i != C.ENCODING_PCM_24BIT) {
                            if (i != C.ENCODING_PCM_32BIT) {
                                if (i != C.ENCODING_PCM_16BIT_BIG_ENDIAN) {
                                    if (i != C.ENCODING_PCM_24BIT_BIG_ENDIAN) {
                                        if (i != C.ENCODING_PCM_32BIT_BIG_ENDIAN) {
                                            StateChecks.fail();
                                            return;
                                        } else {
                                            iLimit2 /= 2;
                                        }
                                    } else {
                                        iLimit2 = (iLimit2 / 3) << 1;
                                    }
                                }
                            } else {
                                iLimit2 /= 2;
                            }
                        } else {
                            iLimit2 = (iLimit2 / 3) << 1;
                        }
                    } else {
                        iLimit2 /= 2;
                    }
                } else {
                    iLimit2 <<= 1;
                }
                // The output buffer is sized exactly from the input length, so each loop below
                // fills it completely before the flip.
                ByteBuffer byteBufferEnsureBuffer = replaceOutputBuffer(iLimit2);
                switch (this.inputAudioFormat.encoding) {
                    case C.ENCODING_PCM_8BIT:
                        while (iPosition < iLimit) {
                            byteBufferEnsureBuffer.put((byte) 0);
                            // 8-bit input is unsigned, so 128 is subtracted to center it and the
                            // result becomes the high byte, with a zero low byte. Example: 200
                            // becomes 72 followed by a low byte of 0.
                            byteBufferEnsureBuffer.put((byte) ((byteBuffer.get(iPosition) & 255) - 128));
                            iPosition++;
                        }
                        break;
                    case C.ENCODING_PCM_FLOAT:
                        while (iPosition < iLimit) {
                            float sample = byteBuffer.getFloat(iPosition);
                            // Clamped to the range -1 to 1 first, so values outside it cannot
                            // wrap. Example: 0.5 gives 16383, written as low byte 255 then high
                            // byte 63.
                            short s = (short) (int) (Math.max(-1.0f, Math.min(sample, 1.0f)) * 32767.0f);
                            byteBufferEnsureBuffer.put((byte) (s & 255));
                            byteBufferEnsureBuffer.put((byte) ((s >> 8) & 255));
                            iPosition += 4;
                        }
                        break;
                    // Little-endian 24-bit: the lowest byte is dropped and the top two are kept in
                    // order.
                    case C.ENCODING_PCM_24BIT:
                        while (iPosition < iLimit) {
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 1));
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 2));
                            iPosition += 3;
                        }
                        break;
                    case C.ENCODING_PCM_32BIT:
                        // Little-endian 32-bit keeps bytes 2 and 3, the most significant pair.
                        while (iPosition < iLimit) {
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 2));
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 3));
                            iPosition += 4;
                        }
                        break;
                    case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
                        // Swaps the byte pair to turn big-endian into little-endian.
                        while (iPosition < iLimit) {
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 1));
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition));
                            iPosition += 2;
                        }
                        break;
                    case C.ENCODING_PCM_24BIT_BIG_ENDIAN:
                        // Big-endian samples start with their most significant byte, so the first
                        // two bytes are written swapped and the rest are dropped.
                        while (iPosition < iLimit) {
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 1));
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition));
                            iPosition += 3;
                        }
                        break;
                    case C.ENCODING_PCM_32BIT_BIG_ENDIAN:
                        while (iPosition < iLimit) {
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition + 1));
                            byteBufferEnsureBuffer.put(byteBuffer.get(iPosition));
                            iPosition += 4;
                        }
                        break;
                    default:
                        StateChecks.fail();
                        return;
                }
                // Marks all input as consumed; flip sets the output's limit to what was written
                // and its position to zero.
                byteBuffer.position(byteBuffer.limit());
                byteBufferEnsureBuffer.flip();
                return;
            default:
                int iPosition2 = byteBuffer.position();
                int iLimit3 = byteBuffer.limit();
                // 32-bit input keeps its byte count and 24-bit input grows by a third. Example:
                // 300 bytes of 24-bit samples give (300 / 3) << 2 = 400 bytes of floats.
                int iLimit4 = byteBuffer.limit() - iPosition2;
                int i2 = this.inputAudioFormat.encoding;
                ByteBuffer byteBufferEnsureBuffer2;
                if (i2 != C.ENCODING_PCM_24BIT) {
                    if (i2 != C.ENCODING_PCM_32BIT) {
                        if (i2 != C.ENCODING_PCM_24BIT_BIG_ENDIAN) {
                            if (i2 != C.ENCODING_PCM_32BIT_BIG_ENDIAN) {
                                StateChecks.fail();
                                return;
                            } else {
                                byteBufferEnsureBuffer2 = replaceOutputBuffer(iLimit4);
                                while (iPosition2 < iLimit3) {
                                    // Assembled most significant byte first, because the input is
                                    // big-endian.
                                    putScaledFloat((byteBuffer.get(iPosition2 + 3) & 255) | ((byteBuffer.get(iPosition2 + 2) & 255) << 8) | ((byteBuffer.get(iPosition2 + 1) & 255) << 16) | ((byteBuffer.get(iPosition2) & 255) << 24), byteBufferEnsureBuffer2);
                                    iPosition2 += 4;
                                }
                            }
                        } else {
                            byteBufferEnsureBuffer2 = replaceOutputBuffer((iLimit4 / 3) << 2);
                            while (iPosition2 < iLimit3) {
                                // The three bytes fill the top 24 bits, so 24-bit samples scale to
                                // the same range as 32-bit ones.
                                putScaledFloat(((byteBuffer.get(iPosition2 + 2) & 255) << 8) | ((byteBuffer.get(iPosition2 + 1) & 255) << 16) | ((byteBuffer.get(iPosition2) & 255) << 24), byteBufferEnsureBuffer2);
                                iPosition2 += 3;
                            }
                        }
                    } else {
                        byteBufferEnsureBuffer2 = replaceOutputBuffer(iLimit4);
                        while (iPosition2 < iLimit3) {
                            // Assembled least significant byte first, for little-endian input.
                            putScaledFloat((byteBuffer.get(iPosition2) & 255) | ((byteBuffer.get(iPosition2 + 1) & 255) << 8) | ((byteBuffer.get(iPosition2 + 2) & 255) << 16) | ((byteBuffer.get(iPosition2 + 3) & 255) << 24), byteBufferEnsureBuffer2);
                            iPosition2 += 4;
                        }
                    }
                } else {
                    byteBufferEnsureBuffer2 = replaceOutputBuffer((iLimit4 / 3) << 2);
                    while (iPosition2 < iLimit3) {
                        // Little-endian 24-bit bytes are shifted into bits 8 to 31, leaving the
                        // low byte zero.
                        putScaledFloat(((byteBuffer.get(iPosition2) & 255) << 8) | ((byteBuffer.get(iPosition2 + 1) & 255) << 16) | ((byteBuffer.get(iPosition2 + 2) & 255) << 24), byteBufferEnsureBuffer2);
                        iPosition2 += 3;
                    }
                }
                byteBuffer.position(byteBuffer.limit());
                byteBufferEnsureBuffer2.flip();
                return;
        }
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputFormat) throws AudioProcessor.UnhandledAudioFormatException {
        switch (this.switchingField) {
            case 0:
                // 16-bit PCM is what this variant writes, so that input returns NOT_SET. The other
                // listed encodings map to 16-bit PCM with the same rate and channel count.
                // Anything else is rejected.
                int i = inputFormat.encoding;
                if (i != C.ENCODING_PCM_8BIT) {
                    if (i != C.ENCODING_PCM_16BIT) {
                        if (i != C.ENCODING_PCM_16BIT_BIG_ENDIAN && i != C.ENCODING_PCM_24BIT && i != C.ENCODING_PCM_24BIT_BIG_ENDIAN && i != C.ENCODING_PCM_32BIT && i != C.ENCODING_PCM_32BIT_BIG_ENDIAN && i != C.ENCODING_PCM_FLOAT) {
                            throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
                        }
                    } else {
                        return AudioProcessor.AudioFormat.NOT_SET;
                    }
                }
                return new AudioProcessor.AudioFormat(inputFormat.sampleRate, inputFormat.channelCount, C.ENCODING_PCM_16BIT);
            default:
                // Float PCM is what this variant writes, so that input returns NOT_SET. The four
                // listed integer encodings map to float PCM. Anything else is rejected.
                int i2 = inputFormat.encoding;
                int i3 = Util.SDK_INT;
                if (i2 != C.ENCODING_PCM_24BIT && i2 != C.ENCODING_PCM_24BIT_BIG_ENDIAN && i2 != C.ENCODING_PCM_32BIT && i2 != C.ENCODING_PCM_32BIT_BIG_ENDIAN) {
                    if (i2 != C.ENCODING_PCM_FLOAT) {
                        throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
                    }
                    return AudioProcessor.AudioFormat.NOT_SET;
                }
                return new AudioProcessor.AudioFormat(inputFormat.sampleRate, inputFormat.channelCount, C.ENCODING_PCM_FLOAT);
        }
    }
}
