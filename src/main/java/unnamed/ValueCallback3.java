/*
 * Callback contract for reporting integer progress and then completion.
 */
package unnamed;

public interface ValueCallback3 {
  void onProgress(int value);

  void onDone();
}
