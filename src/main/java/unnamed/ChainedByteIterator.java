/*
 * Iterates the bytes of a source's segments in order, keeping an iterator open over one segment at
 * a time.
 */
package unnamed;

/**
 * Byte iterator that walks the segments
 * of a source one after another.
 */
public final class ChainedByteIterator extends ByteIterator2 {
	/** Iterator over the source's segments. */
	public final SourceIterator source;

	/** The current iterator. */
	public ByteIterator2 current;

	public ChainedByteIterator(ByteSource source) {
		super((byte) 0);
		this.source = new SourceIterator(source);
		// The first segment is opened eagerly, and current is null exactly when no segments
		// remain, which is all that hasNext checks.
		this.current = nextSegment();
	}

	@Override
	public final byte nextByte() {
		ByteIterator2 i = current;
		// Past the end, IteratorChecks.onExhausted is called and 0 is returned.
		if (i == null) {
			IteratorChecks.onExhausted();
			return 0;
		}

		byte result = i.nextByte();
		// Moves to the next segment right after the last byte of the current one is taken.
		if (!current.hasNext()) {
			current = nextSegment();
		}

		return result;
	}

	/**
	 * Retrieves an iterator over the next segment.
	 *
	 *
	 * @return Byte iterator instance, or {@code null}.
	 */
	public final SegmentByteIterator nextSegment() {
		SourceIterator source = this.source;

		if (source.hasNext()) {
			ByteSegment segment = source.next();
			return new SegmentByteIterator(segment);
		}

		return null;
	}

	@Override
	public final boolean hasNext() {
		return current != null;
	}
}
