/*
 * Bundles a result code with attachment and sticker lists, which are fixed-size views over the
 * given arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ResultBundle2 {
	public final int code;
	public final List<Attachment> messageList;
	public final List<Sticker> stickerList;

	public ResultBundle2(int code, Attachment[] msgs, Sticker[] stickers) {
		this.code = code;
		this.messageList = Arrays.asList(msgs);
		this.stickerList = Arrays.asList(stickers);
	}
}
