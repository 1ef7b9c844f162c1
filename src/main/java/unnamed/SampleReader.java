/*
 * Binds this reader to a data source. It records the handle and the source's position as the start
 * offset, then moves the source's target ByteBuffer to that position plus the requested offset.
 * Finally it records the end offset and the callback.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SampleReader extends SampleBase implements SampleLoader {
    public SampleReader() {
    }

    @Override
    public final void load(SqliteHandle dataSource, ByteBuffer buffer, long position, SampleCallback sampleCallback) {
        dataSource.position2();
        buffer.remaining();
        buffer.remaining();
        this.handle = dataSource;
        this.startOffset = dataSource.position2();
        long dataSourcePosition = dataSource.position2() + position;
        ByteBuffer byteBuffer = (ByteBuffer) dataSource.target;
        ((Buffer) byteBuffer).position((int) dataSourcePosition);
        this.endOffset = dataSource.position2();
        this.callback = sampleCallback;
    }
}
