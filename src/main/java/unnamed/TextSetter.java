/*
 * Sets the name field of the wrapped ValueMessage, calling prepareWrite before the change.
 */
package unnamed;

public final class TextSetter extends AccountRequestBase {
   public TextSetter(GeneratedMessage message) {
      super(message);
   }

   public final void setText(String text) {
      this.prepareWrite();
      ((ValueMessage)this.message).setName(text);
   }
}
