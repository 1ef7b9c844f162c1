package unnamed;

public interface EmojiSpanSet {
}
