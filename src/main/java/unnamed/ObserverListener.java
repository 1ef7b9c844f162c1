/*
 * Receives text, progress, completion and presence events, and identifies itself by an observer
 * tag.
 */
package unnamed;

public interface ObserverListener {
   void onText(String preSelectedText);

   void onProgress(long done, long total);

   int getObserverTag();

   void onComplete(long created, long spaceFree);

   void onStateChanged(boolean present);
}
