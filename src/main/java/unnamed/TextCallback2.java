/*
 * Single-method callback that receives a message as a CharSequence.
 */
package unnamed;

public interface TextCallback2 {
    void setMessage(CharSequence charSequence);
}
