/*
 * Holds one cached media record and converts it to and from a single tab-separated line of
 * fourteen fields. parse reads the fields by position and serialize writes them in the same order,
 * so the two must change together. toString builds a separate readable form that parse cannot read
 * back. The constructor leaves durationMs, timestamp and state at their defaults, and parse fills
 * them in afterwards.
 */
package unnamed;

public final class CacheEntry2 {
    public final long discordId;
    public final long localId;
    public final int mediaType;
    public String filename;
    public String platformUrl;
    public final String permalink;
    public final CacheAuthor author;
    public Integer durationMs;
    public final int resolution;
    public final long fileSize;
    public long timestamp;
    public int state;

    public CacheEntry2(long discordId, long localId, int mediaType, String filename, String platformUrl, String permalink, CacheAuthor author, int resolution, long fileSize) {
        this.discordId = discordId;
        this.localId = localId;
        this.mediaType = mediaType;
        this.filename = filename;
        this.platformUrl = platformUrl;
        this.permalink = permalink;
        this.author = author;
        this.resolution = resolution;
        this.fileSize = fileSize;
    }

    public static CacheEntry2 parse(String line) {
        String[] split = line.split("\t");
        Long authorId = split[6].equals("null") ? null : Long.valueOf(Long.parseLong(split[6]));
        // Field order: 0 discordId, 1 localId, 2 mediaType, 3 filename, 4 platformUrl, 5
        // permalink, 6 to 8 author id, kind and name, 9 durationMs, 10 resolution, 11 fileSize, 12
        // timestamp, 13 state. The author is null only when both id and name read "null", which
        // matches the "null\t0\tnull" that serialize writes. A short line throws
        // ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
        CacheEntry2 entry = new CacheEntry2(Long.parseLong(split[0]), Long.parseLong(split[1]), Integer.parseInt(split[2]), split[3], split[4].equals("null") ? null : split[4], split[5], (authorId == null && split[8].equals("null")) ? null : new CacheAuthor(authorId, Integer.parseInt(split[7]), split[8].equals("null") ? null : split[8]), Integer.parseInt(split[10]), Long.parseLong(split[11]));
        entry.durationMs = !split[9].equals("null") ? Integer.valueOf(Integer.parseInt(split[9])) : null;
        entry.timestamp = Long.parseLong(split[12]);
        entry.state = Integer.parseInt(split[13]);
        return entry;
    }

    public final String serialize() {
        StringBuilder builder = new StringBuilder().append(this.discordId).append("\t").append(this.localId).append("\t").append(this.mediaType).append("\t")
                .append(this.filename).append("\t").append(this.platformUrl).append("\t").append(this.permalink).append("\t");
        CacheAuthor cacheAuthor = this.author;
        // StringBuilder writes a null platformUrl or durationMs as "null", and parse turns that
        // back into null. A null filename or permalink is also written as "null", but it comes
        // back as that text.
        return builder.append(cacheAuthor == null ? "null\t0\tnull" : cacheAuthor.id + "\t" + cacheAuthor.kind + "\t" + cacheAuthor.name).append("\t").append(this.durationMs)
                .append("\t").append(this.resolution).append("\t").append(this.fileSize).append("\t").append(this.timestamp).append("\t").append(this.state).toString();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(this.filename).append(this.platformUrl != null ? MathUtils2.appendTwo(new StringBuilder("("), this.platformUrl, ")") : "").append(" ").append(-this.discordId).append(":").append(this.mediaType).append(" ").append(this.permalink).append(" ");
        Object obj = this.author;
        if (obj == null) {
            obj = "-#0 -";
        }
        return append.append(obj).append(this.durationMs != null ? " " + this.durationMs + "ms" : "").toString();
    }
}
