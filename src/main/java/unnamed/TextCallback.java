/*
 * Single-method callback that receives a piece of text through onText.
 */
package unnamed;

public interface TextCallback {
    void onText(String text);
}
