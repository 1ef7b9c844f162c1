package unnamed;

import java.io.IOException;

/**
 * Sample stream for one track, reading from the TrackOutput's sample queue at index track.
 */
public final class TrackStream
  implements MediaSampleStream
{
  public final TrackOutput source;
  public final int track;

  public TrackStream(TrackOutput paramTrackOutput, int paramInt)
  {
    source = paramTrackOutput;
    track = paramInt;
  }

  /**
   * Returns the number of samples skipped. It is 0 when reads are suppressed or nothing lies at or
   * before paramLong.
   */
  @Override
  public final int skipData(long paramLong)
  {
    TrackOutput source = this.source;
    int track = this.track;
    if (source.suppressRead()) {
      return 0;
    }
    source.maybeNotifyDownstreamFormat(track);
    TrackSampleQueue queue = source.sampleQueues[track];
    boolean loadingFinished = source.loadingFinished;
    int skipCount;
    done:
    {
      nothingToSkip:
      {
        synchronized (queue)
        {
          int readPosition = queue.readPosition;
          int relativeIndex = queue.getRelativeIndex(readPosition);
          int position = queue.readPosition;
          int length = queue.length;
          // Nothing to skip if the queue is drained or the target is earlier than the next unread
          // sample.
          if (position == length || paramLong < queue.timesUs[relativeIndex]) {
            break nothingToSkip;
          }
          // Target past every queued sample with loading done: skip all the rest. Example:
          // readPosition 3, length 10 skips 7.
          if (paramLong > queue.largestQueuedTimestampUs && loadingFinished)
          {
            skipCount = length - readPosition;
            break done;
          }
          skipCount = queue.findSampleBefore(relativeIndex, length - readPosition, paramLong, true);
        }
        // A -1 from findSampleBefore means no sample matched, and it is treated as zero skipped.
        if (skipCount != -1) {
          break done;
        }
      }
      skipCount = 0;
    }
    queue.skip(skipCount);
    // An empty skip may start a deferred retry, so playback is not stalled waiting for data.
    if (skipCount == 0)
    {
      source.maybeStartDeferredRetry(track);
      return 0;
    }
    return skipCount;
  }

  // Returns -3 when nothing was read, -4 when a sample was read and -5 when a format was read.
  @Override
  public final int readData(Storage paramStorage, SampleBuffer paramBuffer, int paramInt)
  {
    TrackOutput source = this.source;
    int track = this.track;
    if (source.suppressRead()) {
      return -3;
    }
    source.maybeNotifyDownstreamFormat(track);
    TrackSampleQueue queue = source.sampleQueues[track];
    boolean loadingFinished = source.loadingFinished;
    // Bit 2 forces a format read. Bit 1 peeks without advancing. Bit 4 advances without copying
    // sample data.
    boolean formatRequired = (paramInt & 2) != 0;
    SampleExtras extrasHolder = queue.extrasHolder;
    int result;
    int status;
    done:
    {
      sampleRead:
      {
        synchronized (queue)
        {
          // Reset on every call so a true from an earlier read does not carry over.
          paramBuffer.waitingForKeys = false;
          int readPosition = queue.readPosition;
          boolean hasNextSample = readPosition != queue.length;
          result = -4;
          status = -5;
          if (!hasNextSample)
          {
            // End of stream is reported as a sample read with flag 4 and timeUs Long.MIN_VALUE.
            if (loadingFinished || queue.isLastSampleQueued)
            {
              paramBuffer.flags = 4;
              paramBuffer.timeUs = Long.MIN_VALUE;
              break sampleRead;
            }
            Flags2 upstreamFormat = queue.upstreamFormat;
            if (upstreamFormat != null && (formatRequired || upstreamFormat != queue.downstreamFormat))
            {
              queue.onFormatResult(upstreamFormat, paramStorage);
              break done;
            }
          }
          else
          {
            Flags2 format = ((SampleMetadata) queue.sharedSampleMetadata.get(queue.absoluteFirstIndex + readPosition)).format;
            if (formatRequired || format != queue.downstreamFormat)
            {
              queue.onFormatResult(format, paramStorage);
              break done;
            }
            int relativeIndex = queue.getRelativeIndex(queue.readPosition);
            boolean canRead;
            // While a DRM session is attached, canRead is false, so the caller gets -3 with
            // waitingForKeys set.
            if (queue.currentDrmSession != null)
            {
              int sampleFlags = queue.flags[relativeIndex];
              canRead = false;
            }
            else
            {
              canRead = true;
            }
            if (canRead)
            {
              int sampleFlags = paramBuffer.flags = queue.flags[relativeIndex];
              // The last queued sample gets 0x20000000 added when no more samples will arrive.
              if (queue.readPosition == queue.length - 1 && (loadingFinished || queue.isLastSampleQueued)) {
                paramBuffer.flags = sampleFlags | 0x20000000;
              }
              paramBuffer.timeUs = queue.timesUs[relativeIndex];
              extrasHolder.size = queue.sizes[relativeIndex];
              extrasHolder.offset = queue.offsets[relativeIndex];
              extrasHolder.cryptoData = queue.cryptoDatas[relativeIndex];
              break sampleRead;
            }
            paramBuffer.waitingForKeys = true;
          }
        }
        status = -3;
        break done;
      }
      status = -4;
    }
    if (status == -4)
    {
      // An end-of-stream buffer carries no data, and the read position does not move.
      if (!paramBuffer.hasFlag(4))
      {
        int peek = paramInt & 1;
        // With bit 4 set no data is copied, but readPosition still advances unless peeking.
        if ((paramInt & 4) == 0)
        {
          SampleDataBuffer dataQueue = queue.sampleDataQueue;
          SampleExtras extras = queue.extrasHolder;
          ParsableBuffer scratch = (ParsableBuffer) dataQueue.scratch;
          if (peek != 0)
          {
            SampleDataBuffer.readSampleData((BufferNode) dataQueue.readNode, paramBuffer, extras, scratch);
          }
          else
          {
            dataQueue.readNode = SampleDataBuffer.readSampleData((BufferNode) dataQueue.readNode, paramBuffer, extras, scratch);
            queue.readPosition++;
          }
        }
        else if (peek == 0)
        {
          queue.readPosition++;
        }
      }
    }
    else
    {
      result = status;
    }
    if (result == -3) {
      source.maybeStartDeferredRetry(track);
    }
    return result;
  }

  @Override
  public final void maybeThrowError()
  {
    try
    {
      int track = this.track;
      TrackOutput source = this.source;
      DrmSessionHolder drmSession = source.sampleQueues[track].currentDrmSession;
      if (drmSession != null) {
        throw (DrmSessionException) drmSession.error;
      }
      // Data type 7 tolerates more failures: the current error is thrown on the 7th error instead
      // of the 4th.
      int minRetryCount = source.dataType == 7 ? 6 : 3;
      TaskLoader loader = source.loader;
      IOException fatalError = (IOException) loader.fatalError;
      if (fatalError != null) {
        throw fatalError;
      }
      LoadTask currentTask = (LoadTask) loader.currentTask;
      if (currentTask != null)
      {
        IOException currentError = currentTask.currentError;
        if (currentError != null && currentTask.errorCount > minRetryCount) {
          throw currentError;
        }
      }
    }
    catch (Throwable thrown)
    {
      // Checked exceptions pass through without being declared or wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public final boolean isReady()
  {
    TrackOutput source = this.source;
    return !source.suppressRead() && source.sampleQueues[track].isReady(source.loadingFinished);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
