package unnamed;

/** Arithmetic for seeking in streams without an index. */
public abstract class SeekMath {

    /**
     * Estimates the byte position of targetTime from the bytes per time unit between
     * (floorTime, floorByte) and (ceilingTime, ceilingByte), moved back by one frame and by a twentieth
     * of the bytes skipped, and kept inside [floorByte, ceilingByte - 1]. A range of one byte or one
     * time unit gives floorByte.
     */
    public static long interpolatePosition(long targetTime, long floorTime, long ceilingTime, long floorByte, long ceilingByte, long approxBytesPerFrame) {
        if (floorByte + 1 >= ceilingByte || floorTime + 1 >= ceilingTime) {
            return floorByte;
        }
        float bytesPerTimeUnit = (float) (ceilingByte - floorByte) / (ceilingTime - floorTime);
        long bytesToSkip = (long) ((targetTime - floorTime) * bytesPerTimeUnit);
        long position = floorByte + bytesToSkip - approxBytesPerFrame - bytesToSkip / 20;
        return Math.max(floorByte, Math.min(position, ceilingByte - 1));
    }
}
