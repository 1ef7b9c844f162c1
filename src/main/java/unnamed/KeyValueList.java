/*
 * Immutable one-element list over an interleaved key/value array, exposing one side of the pair.
 */
package unnamed;

public final class KeyValueList extends ImmutableList3 {
   public final transient Object[] elements;
   public final transient boolean keyFirst;
   public final transient boolean single;

   public KeyValueList(int keyFirst, Object[] elements) {
      super((byte) 2);
      this.elements = elements;
      this.keyFirst = keyFirst != 0;
      // The only constructor sets single, so size() is 1 and get accepts index 0 only.
      this.single = true;
   }

   // Entries are stored interleaved; the offset picks one side of each pair.
   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.single ? 1 : 0);
      // For example, index 0 reads elements[1] when keyFirst is true and elements[0] otherwise.
      int position = (index << 1) + (this.keyFirst ? 1 : 0);
      Object element = this.elements[position];
      // A null slot throws NullPointerException here.
      element.getClass();
      return element;
   }

   @Override
   public final int size() {
      return this.single ? 1 : 0;
   }
}
