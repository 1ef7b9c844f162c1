package unnamed;

import java.io.IOException;

public interface CodedReader {

    int readBytes(int offset, int length, byte[] buffer) throws IOException;

    void skipBytes(int count) throws IOException;
}
