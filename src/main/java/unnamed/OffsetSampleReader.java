package unnamed;

public final class OffsetSampleReader implements n6l {
    public final n6l upstream;
    public final long offset;

    public OffsetSampleReader(final n6l upstream, final long offset) {
        super();
        this.upstream = upstream;
        this.offset = offset;
    }

    // Shifts the timestamp of every buffer read from upstream by the offset.
    @Override
    public final int b(final jhh holder, final bhj buffer, final int n) {
        final int result = this.upstream.b(holder, buffer, n);
        if (result == -4) {
            buffer.f += this.offset;
        }
        return result;
    }

    @Override
    public final int a(final long position) {
        return this.upstream.a(position - this.offset);
    }

    @Override
    public final void zzd() {
        this.upstream.zzd();
    }

    @Override
    public final boolean zze() {
        return this.upstream.zze();
    }
}
