package unnamed;

public abstract class ValueSource extends KeyWrapperBase {
   public abstract ByteArrayHolder2 getValue();
}
