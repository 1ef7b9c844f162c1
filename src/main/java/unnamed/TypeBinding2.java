/*
 * Defines six TypeBinding2 constants, each holding only a kind byte from 0 to 5. Alongside them
 * come five ClassPair bindings, and each pairs OutputPrefixKeyWrapper.class with a primitive class
 * and a factory object.
 */
package unnamed;

public final class TypeBinding2
{
    public static final TypeBinding2 FIRST_TYPE;
    public static final ClassPair firstBinding;
    public static final TypeBinding2 SECOND_TYPE;
    public static final ClassPair secondBinding;
    public static final TypeBinding2 THIRD_TYPE;
    public static final ClassPair thirdBinding;
    public static final TypeBinding2 FOURTH_TYPE;
    public static final ClassPair fourthBinding;
    public static final TypeBinding2 FIFTH_TYPE;
    public static final TypeBinding2 SIXTH_TYPE;
    public static final ClassPair seventhBinding;
    /**
     * Tells the constants apart; nothing else is stored per instance.
     */
    public final byte kind;
    
    public TypeBinding2(final byte kind) {
        this.kind = kind;
    }
    
    static {
        FIRST_TYPE = new TypeBinding2((byte)0);
        firstBinding = new ClassPair(OutputPrefixKeyWrapper.class, FirstBoundPrimitive.class, new FlagTypeDispatcher((byte)18));
        SECOND_TYPE = new TypeBinding2((byte)1);
        secondBinding = new ClassPair(OutputPrefixKeyWrapper.class, SecondBoundPrimitive.class, new KeyTemplateRegistry2((byte)7));
        THIRD_TYPE = new TypeBinding2((byte)2);
        thirdBinding = new ClassPair(OutputPrefixKeyWrapper.class, ThirdBoundPrimitive.class, new BindingFactory((byte)8));
        FOURTH_TYPE = new TypeBinding2((byte)3);
        fourthBinding = new ClassPair(OutputPrefixKeyWrapper.class, FourthBoundPrimitive.class, new KeyTemplateRegistry2((byte)9));
        // FIFTH_TYPE and SIXTH_TYPE are created back to back, and the last binding,
        // seventhBinding, pairs FifthBoundPrimitive with a PrimitiveFactory.
        FIFTH_TYPE = new TypeBinding2((byte)4);
        SIXTH_TYPE = new TypeBinding2((byte)5);
        seventhBinding = new ClassPair(OutputPrefixKeyWrapper.class, FifthBoundPrimitive.class, new PrimitiveFactory((byte)14));
    }
    
}
