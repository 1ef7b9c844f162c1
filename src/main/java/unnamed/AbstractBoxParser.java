/*
 * Maps a content region of a shared source buffer and hands it to a subclass to parse. parse
 * records where the content starts and how long it is, moves the source past it, clears the mapped
 * and parsed flags, and then calls parseDetails at once. parseDetails calls mapBuffer, which cuts
 * a slice out of the source without moving the source, and then passes the rewound slice to
 * parseContent. The flags, the offset and the size are shared state across these calls, so
 * mapBuffer only works after parse has set them.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class AbstractBoxParser implements BoxParser {

    public static final AppLocalesStorage LOGGER = AppLocalesStorage.create(AbstractBoxParser.class);

    public boolean                     parsed;
    public boolean                     mapped;
    public long                        dataOffset;
    public SqliteHandle                source;
    public long                        mappingSize = -1;
    public ByteBuffer mappedBuffer;
    public final String              identifier;

    /**
     * Both flags start true, so mapBuffer and parseDetails do nothing until parse has set source,
     * dataOffset and mappingSize and cleared the flags.
     */
    public AbstractBoxParser(String type) {
        this.identifier = type;
        this.mapped = true;
        this.parsed = true;
    }

    @Override
    public final void parse(SqliteHandle dataSource, ByteBuffer header, long contentSize, ParseContext boxParser) {
        long start = dataSource.position2();
        this.dataOffset = start;
        header.remaining();
        this.mappingSize = contentSize;
        this.source = dataSource;
        // The source position is moved to the position read here plus contentSize, so the next box
        // is read after this content; for example start 100 and size 50 leave the source at 150.
        long virtualChunkOffset = dataSource.position2();
        ((Buffer) (ByteBuffer) dataSource.buffer).position((int) (virtualChunkOffset + contentSize));
        this.mapped = false;
        this.parsed = false;
        parseDetails();
    }

    public abstract void parseContent(ByteBuffer content);

    public final synchronized void parseDetails() {
        mapBuffer();
        LOGGER.logDebug(identifier.length() != 0 ? "parsing details of ".concat(identifier) : new String("parsing details of "));
        // After one run mappedBuffer is null and mapped stays true, so a second call neither maps
        // again nor calls parseContent.
        ByteBuffer content = this.mappedBuffer;
        if (content != null) {
            this.parsed = true;
            ((Buffer) content).rewind();
            parseContent(content);
            if (content.remaining() > 0) {
                content.slice();
            }
            this.mappedBuffer = null;
        }
    }

    public final synchronized void mapBuffer() {
        if (!mapped) {
            LOGGER.logDebug(this.identifier.length() != 0 ? "mem mapping ".concat(this.identifier) : new String("mem mapping "));
            // Slice the content region out of the source buffer, leaving the source position unchanged
            ByteBuffer data = (ByteBuffer) source.buffer;
            int position = data.position();
            ((Buffer) data).position((int) dataOffset);
            ByteBuffer slice = data.slice();
            ((Buffer) slice).limit((int) mappingSize);
            ((Buffer) data).position(position);
            mappedBuffer = slice;
            mapped = true;
        }
    }

}
