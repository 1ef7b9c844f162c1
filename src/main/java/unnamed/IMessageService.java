/*
 * Binder interface (it extends IInterface) for the calls a remote messaging service exposes:
 * listener registration, tag handling, volume and mute, source, enabled state, message sending,
 * and start and stop.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface IMessageService extends IInterface {
    void clearTag(String tag);

    void registerListener(ParcelableIntPair listener);

    void unregisterListener(RemoteService callback);

    void removeTag(String tagName);

    boolean isActive();

    void setOptions(ResultCallback33 options);

    float getVolume();

    void setMuted(boolean muted);

    void postMessage(RequestContext tag, String message);

    void setSource(String source);

    void setCallback(AdsEventListener callback);

    void sendMessage(RequestContext tag, String message);

    void setEnabled(boolean enabled);

    void start();

    String getSource();

    List getTags();

    void setVolume(float volume);

    void stop();
}
