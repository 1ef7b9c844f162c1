/*
 * Callback interface that receives an EmojiCompat MetadataRepoLoaderCallback through accept.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

public interface ResultCallback12 {
    void accept(EmojiCompat.MetadataRepoLoaderCallback resultData3);
}
