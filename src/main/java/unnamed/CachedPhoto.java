/*
 * Extends Photo with a thumbnail, local path, width, height and a set of waiting callbacks.
 */
package unnamed;

import java.util.HashSet;

import org.telegram.tgnet.TLRPC;

public final class CachedPhoto extends TLRPC.Photo {
   public HtmlUtils thumbnail;
   public String localPath;
   public int width;
   public int height;
   public final HashSet waitingCallbacks = new HashSet();
}
