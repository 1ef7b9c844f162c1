/*
 * Exception carrying a status code and a response header block; it passes the block's label to the
 * parent constructor and keeps the whole block.
 */
package unnamed;

public final class HeaderedError extends CodedException2 {
    public final ResponseInfoParcel header;

    public HeaderedError(int statusCode, ResponseInfoParcel headerBlock) {
        super(statusCode, headerBlock.label);
        this.header = headerBlock;
    }
}
