/*
 * Walks a JPEG marker by marker, looks in APP1 XMP segments for motion-photo metadata that gives
 * the byte range of a video stored after the image, and then hands the bytes from that offset to a
 * nested extractor. The state byte drives read(): 0 reads a marker, 1 reads a segment length, 2
 * parses or skips the segment body, 4 moves to the video offset and sets up the nested reader, 5
 * delegates to it, and 6 reports the end. Through InputWrapper the nested reader sees positions
 * counted from the video start, and seek positions it asks for are shifted back by
 * videoStartOffset. init must run before output is used.
 */
package unnamed;

import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class MotionPhotoExtractor implements ContainerExtractor {
    /**
     * Set by init; finishExtraction and state 4 both write tracks and the seek map through it.
     */
    public ExtractorOutputImpl output;
    /**
     * Set from the first XMP segment that yields a complete layout; while it is non-null, later
     * APP1 segments are read but not parsed.
     */
    public MotionPhotoMetadata motionPhotoMetadata;
    /**
     * Payload length of the current segment, which is the length field minus the 2 bytes of the
     * field itself.
     */
    public int segmentLength;
    /**
     * Last marker read in state 0; state 2 uses it to choose between parsing the segment and
     * skipping it.
     */
    public int segmentMarker;
    /**
     * Input object that inputWrapper was built around; state 5 compares against it to detect a new
     * input.
     */
    public DefaultExtractorInput input;
    public InputWrapper inputWrapper;
    /**
     * Created lazily in state 4 and set back to null by a seek to position 0.
     */
    public JpegReader jpegExtractor;
    /**
     * Six bytes is the largest peek made, the Exif header check in sniff.
     */
    public final ParsableBytes scratch;
    /**
     * Values in use are 0, 1, 2, 4, 5 and 6; read() dispatches on it once per call.
     */
    public byte state;
    /**
     * Stays -1 until metadata gives a video start; at the start-of-scan marker it decides between
     * moving to the video and finishing.
     */
    public long videoStartOffset;

    public MotionPhotoExtractor() {
        this.scratch = new ParsableBytes(6);
        this.videoStartOffset = -1L;
    }

    /**
     * Peeks rather than reads, so the read position stays put while each call moves the peek
     * position two bytes on; sniff relies on this to step through consecutive markers.
     */
    public final int readUnsignedShort(DefaultExtractorInput defaultExtractorInput) throws IOException {
        this.scratch.reset(2);
        defaultExtractorInput.peekFully(this.scratch.data, 0, 2, false);
        return this.scratch.readUnsignedShort();
    }

    /**
     * Closes track registration, gives the output a seek map built from the unset-time value and
     * 0, and enters state 6 so every later read returns -1.
     */
    public final void finishExtraction() {
        ExtractorOutputImpl extractorOutput = this.output;
        // getClass() throws NullPointerException here if init has not supplied an output.
        extractorOutput.getClass();
        extractorOutput.endTracks();
        this.output.setSeekMap(new SeekMap(-9223372036854775807L, 0L));
        this.state = 6;
    }

    /**
     * Returns 0 to be called again, 1 after storing a position the caller must seek to, or -1 once
     * extraction is over; each call performs one step of the state machine.
     */
    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        DefaultExtractorInput defaultExtractorInput;
        // The checks are nested so the body for state 0 sits at the bottom of the method, state 1
        // just above it, and states 2, 4, 5 and 6 inside.
        int i = this.state;
        ParsableBytes parsableBytes = this.scratch;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // APP1 segment: may carry the XMP description of the motion photo
                    if (this.segmentMarker == 65505) {
                        // The whole segment body is consumed, so when the state returns to 0 the
                        // input sits at the next marker.
                        ParsableBytes segment = new ParsableBytes(this.segmentLength);
                        DefaultExtractorInput segmentInput = (DefaultExtractorInput) extractorInput;
                        segmentInput.readFully(segment.data, 0, this.segmentLength, false);
                        // The segment must open with the XMP namespace string, and the XML packet
                        // is the next string in the buffer.
                        if (this.motionPhotoMetadata == null && "http://ns.adobe.com/xap/1.0/".equals(segment.readString())) {
                            String xmp = segment.readString();
                            if (xmp != null) {
                                long length = segmentInput.length;
                                MotionPhotoMetadata motionPhotoMetadata = null;
                                // Item positions are counted back from the end of the stream, so
                                // an unknown length (-1) leaves the metadata null.
                                if (length != -1L) {
                                    InputWrapper xmpData;
                                    found: {
                                        notMotionPhoto: {
                                            try {
                                                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                                                parser.setInput(new StringReader(xmp));
                                                parser.next();
                                                // A missing x:xmpmeta root throws ParserException,
                                                // which the catch below turns into a warning and no
                                                // metadata.
                                                if (!XmlUtil.isStartTag(parser, "x:xmpmeta")) {
                                                    throw ParserException.create(null, "Couldn't find xmp metadata");
                                                }
                                                // Items and time build up over the whole XMP tree; a
                                                // later directory element replaces any items set
                                                // earlier.
                                                AbstractCollection items = ImmutableList.EMPTY;
                                                long time = -9223372036854775807L;
                                                do {
                                                    parser.next();
                                                    if (XmlUtil.isStartTag(parser, "rdf:Description")) {
                                                        String[] flagAttributes = XmpConstants.motionPhotoFlagAttributes;
                                                        int flagIndex = 0;
                                                        // The first flag attribute present decides: a value
                                                        // of 1 goes on to the timestamp and offset, while
                                                        // any other value, or no flag at all on the first
                                                        // rdf:Description met, ends parsing with no
                                                        // metadata.
                                                        description: while (true) {
                                                            if (flagIndex >= 4) {
                                                                break notMotionPhoto;
                                                            }
                                                            String flag = XmlUtil.getAttributeValue(parser, flagAttributes[flagIndex]);
                                                            if (flag != null) {
                                                                if (Integer.parseInt(flag) == 1) {
                                                                    String[] timestampAttributes = XmpConstants.presentationTimestampAttributes;
                                                                    int timestampIndex = 0;
                                                                    // -1 or a missing attribute leaves the timestamp unset
                                                                    while (true) {
                                                                        // A present value of -1 ends the search at once
                                                                        // instead of trying the next attribute name.
                                                                        if (timestampIndex < 4) {
                                                                            String timestampValue = XmlUtil.getAttributeValue(parser, timestampAttributes[timestampIndex]);
                                                                            if (timestampValue == null) {
                                                                                timestampIndex++;
                                                                                continue;
                                                                            }
                                                                            time = Long.parseLong(timestampValue);
                                                                            if (time != -1L) {
                                                                                break;
                                                                            }
                                                                        }
                                                                        time = -9223372036854775807L;
                                                                        break;
                                                                    }
                                                                    String[] offsetAttributes = XmpConstants.microVideoOffsetAttributes;
                                                                    // The first offset attribute found yields a two-item
                                                                    // list, the image at zero and a video item built
                                                                    // from the parsed offset; with no offset attribute
                                                                    // the items are reset to empty and the tree scan
                                                                    // goes on.
                                                                    for (int offsetIndex = 0; offsetIndex < 2; offsetIndex++) {
                                                                        String offsetValue = XmlUtil.getAttributeValue(parser, offsetAttributes[offsetIndex]);
                                                                        if (offsetValue != null) {
                                                                            long videoOffset = Long.parseLong(offsetValue);
                                                                            items = ImmutableLists.of(new ContainerItem(0L, 0L, "image/jpeg"),
                                                                                    new ContainerItem(videoOffset, 0L, "video/mp4"));
                                                                            break description;
                                                                        }
                                                                    }
                                                                    items = ImmutableList.EMPTY;
                                                                    break;
                                                                }
                                                                break notMotionPhoto;
                                                            }
                                                            flagIndex++;
                                                        }
                                                    } else if (XmlUtil.isStartTag(parser, "Container:Directory")) {
                                                        // Each directory kind is parsed with its own prefix
                                                        // and item element name.
                                                        items = XmpConstants.parseDirectory(parser, "Container", "Item");
                                                    } else if (XmlUtil.isStartTag(parser, "GContainer:Directory")) {
                                                        items = XmpConstants.parseDirectory(parser, "GContainer", "GContainerItem");
                                                    }
                                                } while (!XmlUtil.isEndTag(parser, "x:xmpmeta"));
                                                // An empty list, for example a flagged description
                                                // with no offset and no directory after it, leaves
                                                // xmpData null.
                                                if (!items.isEmpty()) {
                                                    xmpData = new InputWrapper(time, items, (byte) 10);
                                                    break found;
                                                }
                                            } catch (XmlPullParserException | ParserException | NumberFormatException e) {
                                                // Malformed XML or a non-numeric attribute only
                                                // logs; the segment then counts as having no motion
                                                // photo and marker walking continues.
                                                Logger.warn("MotionPhotoXmpParser", "Ignoring unexpected XMP metadata");
                                            }
                                        }
                                        xmpData = null;
                                    }
                                    if (xmpData != null) {
                                        ImmutableList containerItems = (ImmutableList) xmpData.items;
                                        int itemCount = containerItems.size;
                                        // Fewer than two items cannot hold both a photo and a
                                        // video, so no metadata results.
                                        if (itemCount >= 2) {
                                            boolean seenVideo = false;
                                            long photoStart = -1L;
                                            long photoSize = -1L;
                                            long videoStart = -1L;
                                            long videoSize = -1L;
                                            // Items are laid out back to back, ending at the end of the file
                                            for (int index = itemCount - 1; index >= 0; index--) {
                                                ContainerItem containerItem = (ContainerItem) containerItems.get(index);
                                                // The flag carries over zero-length items, so the
                                                // recorded video range is the nearest non-empty span
                                                // at or before the video item.
                                                seenVideo |= "video/mp4".equals(containerItem.mimeType);
                                                long itemStart;
                                                // Only the first item starts at 0, and only its
                                                // padding is taken off its end.
                                                if (index == 0) {
                                                    length -= containerItem.padding;
                                                    itemStart = 0L;
                                                } else {
                                                    itemStart = length - containerItem.length;
                                                }
                                                long itemEnd = length;
                                                length = itemStart;
                                                if (seenVideo && length != itemEnd) {
                                                    videoSize = itemEnd - length;
                                                    seenVideo = false;
                                                    videoStart = length;
                                                }
                                                if (index == 0) {
                                                    photoSize = itemEnd;
                                                    photoStart = length;
                                                }
                                            }
                                            // All four values must have been set; otherwise the
                                            // metadata stays null and videoStartOffset stays -1.
                                            if (videoStart != -1L && videoSize != -1L && photoStart != -1L && photoSize != -1L) {
                                                motionPhotoMetadata = new MotionPhotoMetadata(photoStart, photoSize, xmpData.timestamp, videoStart, videoSize);
                                            }
                                        }
                                    }
                                }
                                // Stored even when null, so a later APP1 segment still gets a
                                // chance.
                                this.motionPhotoMetadata = motionPhotoMetadata;
                                if (motionPhotoMetadata != null) {
                                    // From now on the start-of-scan marker leads to state 4
                                    // instead of finishing.
                                    this.videoStartOffset = motionPhotoMetadata.videoStartPosition;
                                }
                            }
                        }
                    } else {
                        defaultExtractorInput = (DefaultExtractorInput) extractorInput;
                        // Segments other than APP1 are skipped without being read into memory.
                        defaultExtractorInput.skipFully(this.segmentLength);
                    }
                    this.state = 0;
                    return 0;
                }
                if (i != 4) {
                    if (i == 5) {
                        // The wrapper is rebuilt whenever the caller passes a different input
                        // object, so the offset applies to the input actually being read.
                        if (this.inputWrapper == null || extractorInput != this.input) {
                            DefaultExtractorInput currentInput = (DefaultExtractorInput) extractorInput;
                            this.input = currentInput;
                            this.inputWrapper = new InputWrapper(currentInput, this.videoStartOffset);
                        }
                        JpegReader jpegExtractor = this.jpegExtractor;
                        jpegExtractor.getClass();
                        int result = jpegExtractor.read(this.inputWrapper, positionHolder);
                        if (result == 1) {
                            // The nested reader's seek target counts from the video start; adding
                            // the offset makes it a file position, e.g. 100 with a video at 700
                            // gives 800.
                            positionHolder.position += this.videoStartOffset;
                        }
                        return result;
                    }
                    if (i == 6) {
                        return -1;
                    }
                    Checks.fail();
                    return 0;
                }
                // State 4 first asks the caller to move to the video start; the next call
                // re-enters state 4 at that position.
                if (((DefaultExtractorInput) extractorInput).position != this.videoStartOffset) {
                    positionHolder.position = this.videoStartOffset;
                    return 1;
                }
                // Peeks one byte with end of input allowed; no byte at the video start means there
                // is nothing to extract.
                if (!((DefaultExtractorInput) extractorInput).peekFully(parsableBytes.data, 0, 1, true)) {
                    finishExtraction();
                    return 0;
                }
                DefaultExtractorInput videoInput = (DefaultExtractorInput) extractorInput;
                // Resets the peek position so the nested sniff begins at the video start rather
                // than after the probe byte.
                videoInput.peekPosition = 0;
                if (this.jpegExtractor == null) {
                    this.jpegExtractor = new JpegReader(ExtractorsList.DEFAULT_FACTORY, 8);
                }
                InputWrapper offsetInput = new InputWrapper(videoInput, this.videoStartOffset);
                this.inputWrapper = offsetInput;
                JpegReader jpegReader = this.jpegExtractor;
                // If the bytes at the offset are not recognised, extraction finishes with no
                // tracks.
                if (!jpegReader.sniff(offsetInput)) {
                    finishExtraction();
                    return 0;
                }
                // The nested reader writes through an output wrapped with the same offset.
                jpegReader.init(new InputWrapper(this.videoStartOffset, Objects.requireNonNull(this.output), (byte) 12));
                MotionPhotoMetadata metadata = this.motionPhotoMetadata;
                // Cannot be null here, because videoStartOffset is set only together with the
                // metadata.
                metadata.getClass();
                ExtractorOutputImpl extractorOutput = this.output;
                extractorOutput.getClass();
                // Adds a track with id 1024 and type 4 whose format is image/jpeg and carries the
                // motion-photo metadata.
                TrackOutput trackOutput = extractorOutput.track(1024, 4);
                FormatBuilder builder = new FormatBuilder();
                builder.mimeType = MimeTypes.normalize("image/jpeg");
                builder.metadata = new SeekMapImpl(-9223372036854775807L, metadata);
                trackOutput.format(new Flags2(builder));
                // All later reads go to the nested reader until a seek to position 0.
                this.state = 5;
                return 0;
            }
            parsableBytes.reset(2);
            defaultExtractorInput = (DefaultExtractorInput) extractorInput;
            defaultExtractorInput.readFully(parsableBytes.data, 0, 2, false);
            // The length field counts its own 2 bytes, so a stored 16 leaves 14 bytes of payload.
            this.segmentLength = parsableBytes.readUnsignedShort() - 2;
            this.state = 2;
            return 0;
        }
        // State 0 consumes the next 2-byte marker.
        parsableBytes.reset(2);
        ((DefaultExtractorInput) extractorInput).readFully(parsableBytes.data, 0, 2, false);
        int marker = parsableBytes.readUnsignedShort();
        this.segmentMarker = marker;
        // Start of scan: the image data follows
        if (marker != 65498) {
            // Markers without a length field
            if ((marker >= 65488 && marker <= 65497) || marker == 65281) {
                // The state stays 0, so the next call reads the following marker directly.
                return 0;
            }
            this.state = 1;
            return 0;
        }
        // The start-of-scan marker ends marker walking: with a known video offset go to state 4,
        // otherwise finish with no tracks.
        if (this.videoStartOffset != -1) {
            this.state = 4;
            return 0;
        }
        finishExtraction();
        return 0;
    }

    /**
     * A seek to position 0 restarts marker walking and drops the nested reader; metadata and
     * videoStartOffset are kept, so the XMP segment is not parsed again. Other positions are
     * passed on only in state 5 and ignored in any other state.
     */
    @Override
    public final void seek(long j, long j2) {
        if (j == 0) {
            this.state = 0;
            this.jpegExtractor = null;
        } else if (this.state == 5) {
            JpegReader jpegExtractor = this.jpegExtractor;
            jpegExtractor.getClass();
            jpegExtractor.seek(j, j2);
        }
    }

    /**
     * Accepts only input that opens with the start-of-image marker, optionally followed by one
     * APP0 segment, and then an APP1 segment whose body begins with the Exif header; every check
     * peeks, so the read position is unchanged.
     */
    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        // Start of image
        if (readUnsignedShort(defaultExtractorInput) != 65496) {
            return false;
        }
        this.segmentMarker = readUnsignedShort(defaultExtractorInput);
        // Skip an APP0 segment
        if (this.segmentMarker == 65504) {
            this.scratch.reset(2);
            defaultExtractorInput.peekFully(this.scratch.data, 0, 2, false);
            // The APP0 length counts its own 2 bytes, already peeked, so 2 fewer bytes are skipped
            // to reach the next marker.
            defaultExtractorInput.advancePeekPosition(this.scratch.readUnsignedShort() - 2, false);
            this.segmentMarker = readUnsignedShort(defaultExtractorInput);
        }
        // APP1 segment with an "Exif\0\0" header
        if (this.segmentMarker != 65505) {
            return false;
        }
        // Steps over the APP1 length field to reach the body.
        defaultExtractorInput.advancePeekPosition(2, false);
        this.scratch.reset(6);
        defaultExtractorInput.peekFully(this.scratch.data, 0, 6, false);
        return this.scratch.readUnsignedInt() == 1165519206 && this.scratch.readUnsignedShort() == 0;
    }

    /**
     * The cast accepts only ExtractorOutputImpl and throws ClassCastException for any other
     * output.
     */
    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = (ExtractorOutputImpl) extractorOutput;
    }

    /**
     * Always an empty list; this class reports no reasons for a failed sniff.
     */
    @Override
    public final List getSniffFailureDetails() {
        return ImmutableList.EMPTY;
    }
}
