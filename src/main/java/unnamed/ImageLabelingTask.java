/*
 * Wraps an image labeler delegate so that loading, closing and each labeling call are reported as
 * events through the dhk client. startLoad and close first notify the delegate and then queue a
 * LOAD or a CLOSE event. process runs the delegate under the instance lock and passes every
 * outcome, success or failure, to logDetection. logDetection sends a rate-limited detailed
 * detection event, always queues a latency event, and sends a usage report through the exc logger
 * at most once every 30 minutes. The closed flag is shared by these paths and goes into each
 * detection record.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ImageLabelingTask extends vl7 {
    public final a9g delegate;
    public final dhk client;
    public final x6k labelProcessor;
    /**
     * Starts true, becomes false after a successful process call, and becomes true again after
     * close. Its value at logging time is copied into each detection record.
     */
    public boolean closed = true;
    public final exc logger;

    public ImageLabelingTask(bj6 options, a9g imageLabelerImpl, dhk client) {
        // options is passed to khk.j with a not-null message before options.a is read to build the
        // label processor.
        khk.j(options, "ImageLabelerOptions can not be null");
        this.delegate = imageLabelerImpl;
        this.client = client;
        g9h cc = new g9h((byte) 16);
        cc.b = options.a;
        x6k processor = new x6k(cc);
        this.labelProcessor = processor;
        co8 c = co8.c();
        Context d2 = c.b();
        this.logger = new exc(d2, (byte) 29);
    }

    @Override
    public final synchronized void startLoad() {
        a9g delegate = this.delegate;
        delegate.zzb();
        dhk client = this.client;
        k9g cd = new k9g((byte) 29, false);
        xzj ve = xzj.TYPE_THIN;
        cd.d = ve;
        jhh qc = new jhh((byte) 19);
        x6k fu = this.labelProcessor;
        qc.b = fu;
        rcg cached = ydg.f;
        d0k noError = d0k.NO_ERROR;
        Object[] objectArr = {noError};
        n9h.a(1, objectArr);
        qc.c = new jqg(1, objectArr);
        i6k loadOptions = new i6k(qc);
        cd.e = loadOptions;
        ybl request = new ybl(cd, 0);
        String cps = client.b();
        j0k imageLabel = j0k.ON_DEVICE_IMAGE_LABEL_LOAD;
        n2 task = new n2(client, request, imageLabel, cps, false, (byte) 27);
        fbj.b(1, task);
    }

    @Override
    public final synchronized void close() {
        this.delegate.zzc();
        this.closed = true;
        dhk client =  this.client;
        k9g cd = new k9g((byte) 29, false);
        xzj ve = xzj.TYPE_THIN;
        cd.d = ve;
        ybl request = new ybl(cd, 0);
        String cps = client.b();
        j0k imageLabel = j0k.ON_DEVICE_IMAGE_LABEL_CLOSE;
        fbj.b(1, new n2(client, request, imageLabel, cps, false, (byte) 27));
    }

    @Override
    public final Object process(wn6 inputImage) throws do8 {
        ArrayList arraylist;
        synchronized (this) {
            // The start time is taken before the delegate call, so the logged duration covers the
            // labeling work itself.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                a9g imageLabelerImpl = this.delegate;
                arraylist = imageLabelerImpl.d(inputImage);
                d0k v = d0k.NO_ERROR;
                this.logDetection(v, inputImage, elapsedRealtime);
                this.closed = false;
            } catch (do8 e) {
                // A do8 whose code a is 14 is logged as MODEL_NOT_DOWNLOADED, and any other code
                // is logged as UNKNOWN_ERROR. The exception is rethrown either way, so the caller
                // still sees the failure and closed keeps its old value.
                boolean modelMissing = e.a == 14;
                if(modelMissing) {
                    d0k g = d0k.MODEL_NOT_DOWNLOADED;
                    this.logDetection(g, inputImage, elapsedRealtime);
                } else {
                    d0k pv = d0k.UNKNOWN_ERROR;
                    this.logDetection(pv, inputImage, elapsedRealtime);
                }
                throw e;
            }

            return arraylist;
        }
    }

    public final void logDetection(d0k dtc, wn6 imageData, long l) {
        // cb is the number of milliseconds since the caller's start. For example, a start of
        // 10,000 and a current reading of 10,250 give 250.
        long cb = SystemClock.elapsedRealtime() - l;
        dhk client =  this.client;
        j0k imageLabel = j0k.ON_DEVICE_IMAGE_LABEL_DETECT;
        long elapseReal = SystemClock.elapsedRealtime();
        // When client.c allows it for this time, the time is stored under the DETECT event in
        // client.i before the detailed request is built.
        boolean c = client.c(imageLabel, elapseReal);
        // Detailed detection event, rate-limited per event type
        if(c) {
            client.i.put(imageLabel, elapseReal);

            k9g cd = new k9g((byte) 29, false);
            xzj ve = xzj.TYPE_THIN;
            cd.d = ve;

            ugf detection = new ugf((byte) 21, false);
            n0g metrics = new n0g((byte) 16);
            // Masking clears the sign bit, so the stored duration is never negative; 250 stays
            // 250.
            long duration = cb & 0x7fffffffffffffffL;
            metrics.b = duration;
            metrics.c = dtc;
            boolean isClosed = this.closed;
            metrics.d = isClosed;
            Boolean checkBool = true;
            metrics.f = checkBool;
            metrics.e = checkBool;

            dyj dy = new dyj(metrics);
            detection.b = dy;

            Bitmap bitmap = imageData.a;
            khk.i(bitmap);
            int allocationByteCount = bitmap.getAllocationByteCount();
            jhh storage = new jhh((byte) 16);
            storage.b = pwj.BITMAP;
            // The same sign-bit mask keeps the byte count non-negative; a 4,000,000-byte bitmap is
            // stored as 4,000,000.
            int maskedByteCount = allocationByteCount & 0x7fffffff;

            storage.c = maskedByteCount;

            cxj format = new cxj(storage);
            detection.c = format;

            x6k fu = this.labelProcessor;
            detection.d = fu;

            s5k obj = new s5k(detection);
            cd.f = obj;

            ybl request = new ybl(cd, 0);
            String cps = client.b();

            n2 n3 = new n2(client, request, imageLabel, cps, false, (byte) 27);
            fbj.b(1, n3);
        }

        // Unlike the detailed event, this record of outcome, processor and closed flag is queued
        // on every call.
        ugf detection = new ugf((byte) 11, false);

        x6k fu = this.labelProcessor;
        detection.c = fu;

        detection.b = dtc;

        boolean isClosed = this.closed;
        detection.d = isClosed;
        oih ih = new oih(detection);
        dhk client1 = this.client;
        ova latencyTask = new ova(client1, ih, cb, (byte) 5);
        fbj.b(1, latencyTask);
        long cb2 = System.currentTimeMillis();
        exc nv = this.logger;
        short errorCode = dtc.a;
        // startTime is the wall-clock time now minus the duration. For example, now at 1,000,000
        // and cb at 250 give 999,750.
        long startTime = cb2 - cb;
        // The last-report check and the send happen while the logger is locked. A value of -1 in
        // nv.c lets the call through without the 30-minute comparison.
        synchronized (nv) {
            long now = SystemClock.elapsedRealtime();

            // Report at most once every 30 minutes
            if (((AtomicLong) nv.c).get() != -1L && now - ((AtomicLong) nv.c).get() <= 1800000L) {
                return;
            }

            ez4 apiClient = (ez4) nv.b;
            tn8[] tn8Arr = new tn8[]{
                    new tn8(24305, errorCode, 0, startTime, cb2, null, null, 0, -1)
            };
            List list = Arrays.asList(tn8Arr);
            pdd logRequest = new pdd(0, list);
            // The report carries errorCode and the start and end wall-clock times. f5 is given the
            // logger and this call's elapsed time for the failure listener.
            apiClient.i(logRequest).addOnFailureListener(new f5(nv, now, (byte) 20));
            return;

        }
    }
}
