/*
 * Checks that a byte range is well-formed UTF-8: shortest encodings only, no UTF-16 surrogates and
 * nothing above U+10FFFF. Both strategies skip runs of ASCII bytes, then check each multi-byte
 * sequence by its lead byte, using signed byte limits. A malformed sequence gives state -1, a
 * range checked to its end gives 0, and a sequence cut off by the limit gives a state built from
 * its bytes; isValidUtf8 is true only for state 0.
 */
package unnamed;

/**
 * UTF-8 validator. Type 0 reads the array directly, any other type reads it through
 * {@link UnsafeAccess}.
 */
public final class Utf8Validator {
    public static final ExecutorFactory SENTINEL = new ExecutorFactory((byte) 28);
    public final byte type;

    public Utf8Validator(byte type) {
        this.type = type;
    }

    /**
     * Returns the state for a sequence cut off after {@code remaining} continuation bytes, or -1
     * if the bytes seen so far are already malformed.
     */
    public static int incompleteCodePoint(long pos, byte[] bytes, int byte1, int remaining) {
        // isValidUtf8 passes remaining 0, 1 or 2 with pos just past the lead; leads above 0xF4
        // (signed above -12) and later bytes that are not continuations (signed above -65) give
        // -1.
        if (remaining != 0) {
            int shifted;
            if (remaining != 1) {
                if (remaining != 2) {
                    MultiTaskAdapter.preventInstantiation();
                    return 0;
                }
                byte byte2 = UnsafeAccess.getByte(pos, bytes);
                byte byte3 = UnsafeAccess.getByte(pos + 1L, bytes);
                Utf8Validator processor = Utf8Helper.processor;
                if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
                    return -1;
                }
                // Bytes are packed into one int with the lead in the low byte, so the state keeps
                // the lead's low byte and is never 0.
                byte1 ^= byte2 << 8;
                shifted = byte3 << 16;
            } else {
                byte byte2 = UnsafeAccess.getByte(pos, bytes);
                Utf8Validator processor = Utf8Helper.processor;
                if (byte1 > -12 || byte2 > -65) {
                    return -1;
                }
                // E.g. E2 82 cut off: -30 ^ (-126 << 8) = 0xFFFFFFE2 ^ 0xFFFF8200 = 33506.
                shifted = byte2 << 8;
            }
            return byte1 ^ shifted;
        }
        Utf8Validator processor = Utf8Helper.processor;
        // A lone lead with nothing after it is only checked against the 0xF4 ceiling.
        if (byte1 > -12) {
            return -1;
        }
        return byte1;
    }

    /**
     * Returns {@code true} if the given range of bytes is valid UTF-8.
     */
    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        int state;
        done: {
            complete: {
                malformed: switch (this.type) {
                    case 0:
                        while (index < limit) {
                            // Fast path over ASCII bytes, which are non-negative as signed bytes.
                            if (bytes[index] >= 0) {
                                index++;
                                continue;
                            }
                            while (index < limit) {
                                int next = index + 1;
                                byte byte1 = bytes[index];
                                if (byte1 < 0) {
                                    // -32 is 0xE0 and -16 is 0xF0; leads below 0xE0 take the
                                    // two-byte path.
                                    if (byte1 >= -32) {
                                        if (byte1 < -16) {
                                            // Three-byte form.
                                            if (next < limit - 1) {
                                                int third = index + 2;
                                                byte byte2 = bytes[next];
                                                // -65 is 0xBF, the top continuation byte; after E0
                                                // the second byte must be at least A0 (-96) to
                                                // reject overlong forms, and after ED below A0 to
                                                // reject surrogates.
                                                if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                                                    // The index moves past all three bytes before the
                                                    // third is checked; a bad third byte still fails.
                                                    index += 3;
                                                    if (bytes[third] <= -65) {
                                                        continue;
                                                    }
                                                }
                                                break malformed;
                                            }
                                        } else if (next < limit - 2) {
                                            // Four-byte form.
                                            int third = index + 2;
                                            int byte2 = bytes[next];
                                            if (byte2 <= -65) {
                                                byte2 += 112;
                                                // One test checks lead and second byte together: the
                                                // second byte plus 0x70, added to the lead's low 4
                                                // bits placed in bits 28 to 31, shifts to 0 only for
                                                // valid pairs. F0 with 90 gives 0; F0 with 8F gives
                                                // -1 (overlong); F4 with 90 gives 0x40000000,
                                                // shifted 1 (above U+10FFFF); F5 and up never give
                                                // 0.
                                                if (byte2 + (byte1 << 28) >> 30 == 0) {
                                                    int fourth = index + 3;
                                                    if (bytes[third] <= -65) {
                                                        index += 4;
                                                        if (bytes[fourth] <= -65) {
                                                            continue;
                                                        }
                                                    }
                                                }
                                            }
                                            break malformed;
                                        }
                                        // Too few bytes left for the three- or four-byte form, so
                                        // the helper computes the state of the cut-off sequence.
                                        state = Utf8Helper.incompleteStateFor(next, limit, bytes);
                                        break done;
                                    }
                                    // Two-byte form.
                                    if (next >= limit) {
                                        // A two-byte lead as the last byte: the state is the
                                        // negative lead, so the result is false.
                                        state = byte1;
                                        break done;
                                    }
                                    // -62 is 0xC2; leads C0 and C1 would be overlong, and
                                    // continuation bytes used as leads also fail here.
                                    if (byte1 < -62) {
                                        break malformed;
                                    }
                                    index += 2;
                                    if (bytes[next] > -65) {
                                        break malformed;
                                    }
                                } else {
                                    index = next;
                                }
                            }
                            break;
                        }
                        break complete;
                    default:
                        // The OR is negative exactly when one of the three values is, so this
                        // rejects a negative index or limit and a limit past the array end.
                        if ((index | limit | bytes.length - limit) >= 0) {
                            long offset = index;
                            int remaining = (int) (limit - offset);
                            int asciiCount;
                            asciiPrefix: {
                                // Only long ranges get a separate scan for an ASCII prefix.
                                if (remaining >= 16) {
                                    long pos = offset;
                                    asciiCount = 0;
                                    while (asciiCount < remaining) {
                                        long nextPos = pos + 1L;
                                        if (UnsafeAccess.getByte(pos, bytes) < 0) {
                                            break asciiPrefix;
                                        }
                                        asciiCount++;
                                        pos = nextPos;
                                    }
                                    // The whole range is ASCII, leaving nothing for the main loop.
                                    asciiCount = remaining;
                                } else {
                                    // Short ranges go straight to the main loop, which skips ASCII
                                    // itself.
                                    asciiCount = 0;
                                }
                            }
                            int left = remaining - asciiCount;
                            long pos = offset + asciiCount;
                            byte byte1;
                            int afterLead;
                            while (true) {
                                byte1 = 0;
                                // Skips ASCII; pos ends one past the first lead byte, while left
                                // still counts that lead.
                                while (left > 0) {
                                    long nextPos = pos + 1L;
                                    byte1 = UnsafeAccess.getByte(pos, bytes);
                                    if (byte1 < 0) {
                                        pos = nextPos;
                                        break;
                                    }
                                    left--;
                                    pos = nextPos;
                                }
                                // Every byte was consumed with no lead pending.
                                if (left == 0) {
                                    break complete;
                                }
                                // Number of bytes after the lead.
                                afterLead = left - 1;
                                if (byte1 < -32) {
                                    // Two-byte form.
                                    if (afterLead == 0) {
                                        // The lead is the last byte: a nonzero cut-off state.
                                        state = byte1;
                                        break done;
                                    }
                                    // Takes lead and continuation; valid only for leads from C2 up
                                    // with a continuation second byte.
                                    left -= 2;
                                    if (byte1 >= -62) {
                                        long nextPos = pos + 1L;
                                        if (UnsafeAccess.getByte(pos, bytes) <= -65) {
                                            pos = nextPos;
                                            continue;
                                        }
                                    }
                                    break malformed;
                                }
                                if (byte1 < -16) {
                                    // Three-byte form.
                                    if (afterLead >= 2) {
                                        left -= 3;
                                        long nextPos = pos + 1L;
                                        byte byte2 = UnsafeAccess.getByte(pos, bytes);
                                        // Same overlong and surrogate checks as the indexed
                                        // strategy.
                                        if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                                            pos += 2L;
                                            if (UnsafeAccess.getByte(nextPos, bytes) <= -65) {
                                                continue;
                                            }
                                        }
                                        break malformed;
                                    }
                                } else if (afterLead >= 3) {
                                    // Four-byte form.
                                    left -= 4;
                                    long nextPos = pos + 1L;
                                    int byte2 = UnsafeAccess.getByte(pos, bytes);
                                    if (byte2 <= -65) {
                                        byte2 += 112;
                                        // Same combined lead and second-byte test as the indexed
                                        // strategy.
                                        if (byte2 + (byte1 << 28) >> 30 == 0) {
                                            long thirdPos = pos + 2L;
                                            if (UnsafeAccess.getByte(nextPos, bytes) <= -65) {
                                                pos += 3L;
                                                if (UnsafeAccess.getByte(thirdPos, bytes) <= -65) {
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                    break malformed;
                                }
                                // Too few bytes for the three- or four-byte form; afterLead is 0,
                                // 1 or 2 here.
                                break;
                            }
                            state = incompleteCodePoint(pos, bytes, byte1, afterLead);
                            break done;
                        }
                        // Reached when the bounds check fails; reports the array length, index and
                        // limit.
                        MultiTaskAdapter.throwFormatted("Array length=%d, index=%d, limit=%d", new Object[]{bytes.length, index, limit});
                        break complete;
                }
                // Every malformed sequence lands here.
                state = -1;
                break done;
            }
            // Only a range scanned to its end reaches state 0.
            state = 0;
        }
        return state == 0;
    }
}
