package unnamed;

public interface FixedSizeEmojiDrawable {
}
