/*
 * Builds the ordered list of container extractors to try for a media URI. resolveTracks first adds
 * the extractor for the file type inferred from the Content-Type header, then the one inferred
 * from the URI if it differs, then every other type in sniffingOrder. The likeliest formats are
 * therefore tried first, and no type is added twice. addExtractor maps each integer file type to
 * zero, one or two extractor instances, reading the shared extractorFlags and the lazily filled
 * metadataCodec.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DefaultContainerExtractorsFactory implements UriTrackResolver {
    /**
     * Fallback probing order for file types, with 21 distinct entries; 13 is absent, and
     * addExtractor has no case for it either.
     */
    public static final int[] sniffingOrder = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21};
    /**
     * Shared by all instances; case 4 of addExtractor asks it for an extractor and falls back when
     * it yields null.
     */
    public static final LazyExtractor flacExtractorFactory = new LazyExtractor(new ExtractorProvider(((byte)23)));
    /**
     * Used by case 15, which adds nothing when createDefault returns null.
     */
    public static final LazyExtractor mp3ExtractorFactory = new LazyExtractor(new ExtractorProvider(((byte)24)));
    public ImmutableList3 metadataCodec;
    public ExtractorSettings extractorFlags;
    public boolean flagSecondary;
    public boolean flagAlternate;

    public DefaultContainerExtractorsFactory() {
        this.extractorFlags = new ExtractorSettings(((byte)17));
    }

    @Override  // unnamed.UriTrackResolver
    public final synchronized ContainerExtractor[] resolveTracks(Uri uri, Map headers) {
        // Capacity hint only: one type can add two extractors (case 8) or none (case 15 on null,
        // unknown types).
        ArrayList extractors = new ArrayList(21);
        List contentTypes = (List)headers.get("Content-Type");
        // Only the first Content-Type value is used; a missing or empty header list passes null,
        // and a result of -1 adds nothing.
        int mimeFileType = FileTypeResolver.fromMimeType((contentTypes != null && !contentTypes.isEmpty() ? ((String)contentTypes.get(0)) : null));
        if(mimeFileType != -1) {
            this.addExtractor(mimeFileType, extractors);
        }
        int uriFileType = FileTypeResolver.fromUri(uri);
        // Skipped when it equals the header's type, so that extractor is not listed twice.
        if(uriFileType != -1 && uriFileType != mimeFileType) {
            this.addExtractor(uriFileType, extractors);
        }
        for(int i = 0; i < 21; ++i) {
            int fileType = DefaultContainerExtractorsFactory.sniffingOrder[i];
            if(fileType != mimeFileType && fileType != uriFileType) {
                this.addExtractor(fileType, extractors);
            }
        }
        return (ContainerExtractor[])extractors.toArray(new ContainerExtractor[0]);
    }

    /**
     * Appends to the given list rather than returning a value, because some types add more than
     * one extractor; types outside the cases, such as 13, add nothing.
     */
    public final void addExtractor(int fileType, ArrayList extractors) {
        Object extractor;
        switch(fileType) {
            case 0: {
                extractors.add(new WavContainerExtractor());
                return;
            }
            case 1: {
                extractors.add(new Ac4ContainerExtractor());
                return;
            }
            case 2: {
                extractors.add(new AdtsContainerExtractor(1));
                return;
            }
            case 3: {
                extractors.add(new Ac3ContainerExtractor(1));
                return;
            }
            case 4: {
                Object[] args = {0};
                // Called with a single 0 argument; an Mp3ContainerExtractor is added in its place
                // when the lazy factory gives null.
                Object created = DefaultContainerExtractorsFactory.flacExtractorFactory.create(args);
                if(created != null) {
                    extractors.add(((ContainerExtractor)created));
                    return;
                }
                extractors.add(new Mp3ContainerExtractor());
                return;
            }
            case 5: {
                extractors.add(new FlacContainerExtractor());
                return;
            }
            case 6: {
                Object factory = Mp4ContainerExtractor.FACTORY;
                extractors.add(new Mp4ContainerExtractor(this.extractorFlags, 0));
                return;
            }
            case 7: {
                extractors.add(new OggContainerExtractor(1));
                return;
            }
            case 8: {
                Object defaults = TsContainerExtractor.DEFAULTS;
                ExtractorSettings settings = this.extractorFlags;
                int flags = 0x200 | TsContainerExtractor.flagsFor(3);
                java.util.ListIterator marker = ImmutableList3.EMPTY_ITERATOR;
                // Type 8 adds two extractors: a TsContainerExtractor whose flags combine 0x200
                // with flagsFor(3), then a PsContainerExtractor.
                extractors.add(new TsContainerExtractor(settings, flags, null, EmptyAwareList.EMPTY, null));
                extractors.add(new PsContainerExtractor(this.extractorFlags, 160));
                return;
            }
            case 9: {
                extractors.add(new WebvttContainerExtractor());
                return;
            }
            case 10: {
                extractors.add(new Ac4Extractor2());
                return;
            }
            case 11: {
                // Filled with the empty list on first use, then reused by every later call on this
                // instance.
                if(this.metadataCodec == null) {
                    java.util.ListIterator marker = ImmutableList3.EMPTY_ITERATOR;
                    ImmutableList3 emptyCodec = EmptyAwareList.EMPTY;
                    this.metadataCodec = emptyCodec;
                }
                extractors.add(new ExtractorAdapter(1, 0, this.extractorFlags, new MessageHeader(0L), new AlertDialogBuilder(0, this.metadataCodec, ((byte)7))));
                return;
            }
            case 12: {
                TrackStateExtractor trackStateExtractor = new TrackStateExtractor();
                // Cursor fields start at sentinel values: stage 0, and -1 for both positions and
                // the sample index.
                trackStateExtractor.stage = 0;
                trackStateExtractor.dataStart = -1L;
                trackStateExtractor.sampleIndex = -1;
                trackStateExtractor.dataEnd = -1L;
                extractor = trackStateExtractor;
                break;
            }
            case 14: {
                // The alternate and secondary flags go in as 1 or 0 to the two FlagExtractor
                // variants (types 14 and 20).
                extractor = new FlagExtractor((this.flagAlternate ? 1 : 0), ((byte)1));
                break;
            }
            case 15: {
                extractor = DefaultContainerExtractorsFactory.mp3ExtractorFactory.createDefault();
                // When createDefault yields null, the method returns early and type 15 contributes
                // no extractor.
                if(extractor != null) {
                    break;
                }
                return;
            }
            case 16: {
                extractor = new SynthesizerExtractor(0, this.extractorFlags);
                break;
            }
            case 17: {
                extractor = new H264ContainerExtractor(((byte)1));
                break;
            }
            case 18: {
                extractor = new H265ContainerExtractor(((byte)1));
                break;
            }
            case 19: {
                extractor = new H264ContainerExtractor(((byte)0));
                break;
            }
            case 20: {
                extractor = new FlagExtractor((this.flagSecondary ? 1 : 0), ((byte)0));
                break;
            }
            case 21: {
                extractor = new H265ContainerExtractor(((byte)0));
                break;
            }
            default: {
                return;
            }
        }
        extractors.add(((ContainerExtractor)extractor));
    }
}
