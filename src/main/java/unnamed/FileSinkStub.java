/*
 * Turns file callbacks into results for a BaseConfig sink. An error event becomes a FatalError
 * with the event's code and message and is passed to report. Each file descriptor is wrapped in an
 * auto-closing input stream and delivered through accept as a Payload2. pushFile pairs the stream
 * with the observer given at construction, while pushFileDescriptor uses the observer passed with
 * the call.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;

public final class FileSinkStub extends FileCallbackStub {

    public final BaseConfig resultSink;

    public final DownloadObserver piece;

    public FileSinkStub(BaseConfig encoderConfig, DownloadObserver downloadObserver) {
        this.resultSink = encoderConfig;
        this.piece = downloadObserver;
    }

    @Override
    public final void pushEvent(Event event) {
        if (event == null) {
            throw null;
        }
        FatalError fatalError = new FatalError(event.code, event.message);
        this.resultSink.report(fatalError);
    }

    @Override
    public final void pushFileDescriptor(ParcelFileDescriptor fileDescriptor, DownloadObserver metadata) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so whoever
        // consumes the Payload2 owns closing it.
        FileInputStream fileInputStream = new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor);

        Payload2 inputResult = new Payload2(fileInputStream, metadata);

        this.resultSink.accept(inputResult);
    }

    @Override
    public final void pushFile(ParcelFileDescriptor fileDescriptor) {
        FileInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor);
        DownloadObserver observer = this.piece;
        Payload2 inputResult = new Payload2(inputStream, observer);
        this.resultSink.accept(inputResult);
    }
}
