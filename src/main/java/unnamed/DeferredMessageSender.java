/*
 * Runnable that holds the arguments for one outgoing photo attachment. When run, it builds a
 * PhotoAttachment from them and gives it to the BlockFragment host, either as a plain send or
 * attached to a page block.
 */
package unnamed;

public final class DeferredMessageSender implements Runnable {
    public final boolean isVoice;
    public final String query;
    public final int requestId;

    public final PageBlockHolder payload;
    public final int voiceFlag;
    public final int startOffset;
    public final int limit;
    public final int pageSize;
    public final int pageIndex;
    public final BlockFragment host;

    public DeferredMessageSender(BlockFragment host, int requestId, String query, boolean isVoice, int voiceFlag, int startOffset, int limit, int pageSize, int pageIndex, PageBlockHolder payload) {
        this.host = host;
        this.requestId = requestId;
        this.query = query;
        this.isVoice = isVoice;
        this.voiceFlag = voiceFlag;
        this.startOffset = startOffset;
        this.limit = limit;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // voiceFlag is passed only when isVoice is set; otherwise 0 is used, so a non-voice
        // request never carries the flag.
        PhotoAttachment photo = new PhotoAttachment(this.requestId, this.isVoice ? this.voiceFlag : 0, this.startOffset, this.limit, this.query, this.isVoice);
        photo.pageSize = this.pageSize;
        photo.pageIndex = this.pageIndex;
        // A null payload short-circuits before canAttach reads its type, and block types that
        // cannot take the attachment also fall back to a plain send.
        if (this.payload == null || !BlockFragment.canAttach(this.payload.type)) {
            this.host.sendAttachment(photo);
        } else {
            this.host.attachToBlock(this.payload, photo);
        }
    }
}
