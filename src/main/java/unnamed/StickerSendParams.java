package unnamed;

/**
 * What a sticker pick hands on with the document for its send (the last-but-two argument of
 * StickerPickerCallbacks.onDocumentClicked). No caller in this tree sets or reads a part of it, so
 * it holds nothing.
 */
public class StickerSendParams {
}
