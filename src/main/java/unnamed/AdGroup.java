/*
 * Holds the per-ad arrays of one ad group and compares them by value. The constructor checks that
 * states and media items have the same length, then derives the uris array from each media item's
 * local configuration. equals and hashCode use count, media items, states and durations but leave
 * out uris, since those come from the media items.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.Arrays;

public final class AdGroup{
  public final int count;
  public final int[] states;
  public final Uri[] uris;
  public final MediaItem[] mediaInfos;
  public final long[] durationsUs;

  public AdGroup(int count, int[] states, MediaItem[] mediaInfos, long[] durationsUs){
    Preconditions2.checkArgument(states.length == mediaInfos.length);
    this.count = count;
    this.states = states;
    this.mediaInfos = mediaInfos;
    this.durationsUs = durationsUs;
    this.uris = new Uri[mediaInfos.length];

    for (int i = 0; i < uris.length; ++i){
      MediaItem mediaInfo = mediaInfos[i];
      // A null media item gives a null uri here instead of failing.
      uris[i] = mediaInfo == null ? null : mediaInfo.localConfiguration.uri;
    }
  }

  @Override
  public final boolean equals(Object o){
    if (this == o){
      return true;
    } else if (o != null && 
			AdGroup.class == o.getClass()){
			
			AdGroup g=(AdGroup) o;
			return
				(
					count == g.count && 
					Arrays.equals(mediaInfos, g.mediaInfos)) && 
				Arrays.equals(states, g.states) && 
				Arrays.equals(durationsUs, g.durationsUs);
    }else{
			return false;
    }
  }

  @Override
  public final int hashCode(){
    int result = count * 31 - 1;
    result = result * 961 + Arrays.hashCode(mediaInfos);
    result = result * 31 + Arrays.hashCode(states);
    result = result * 31 + Arrays.hashCode(durationsUs);
    result = result * 961;
    return result;
  }
}
