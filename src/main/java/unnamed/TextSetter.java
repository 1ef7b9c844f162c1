package unnamed;

public final class TextSetter extends rjf {
   public TextSetter(akf message) {
      super(message);
   }

   public final void setText(String text) {
      this.c();
      ((ValueMessage)this.b).setName(text);
   }
}
