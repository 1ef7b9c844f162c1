/*
 * Message with one repeated field, number 1, holding FirestoreValue items. A default instance is
 * registered when the class loads. dynamicMethod answers framework requests by index: a lazily
 * created parser, the default instance, a builder, a fresh instance or schema info. Mutators work
 * copy-on-write, swapping in a mutable copy of the list before changing it.
 */
package unnamed;

import java.util.List;

public final class ValuesMessage
  extends LiteMessage
  implements ValuesMessageOrBuilder
{
  private static final ValuesMessage DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;
  public static final int VALUES_FIELD_NUMBER = 1;
  /**
   * Starts as the shared empty list; every mutator replaces it with a mutable copy while isMutable
   * is false, so the shared list is not modified here.
   */
  private ListType values_ = MutableArrayList.EMPTY;
  
  static
  {
    ValuesMessage localValuesMessage = new ValuesMessage();
    DEFAULT_INSTANCE = localValuesMessage;
    // Registering lets the framework find the default instance by class.
    LiteMessage.registerDefaultInstance(ValuesMessage.class, localValuesMessage);
  }
  
  public static ValuesMessage getDefault()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static ValuesMessageBuilder newBuilder()
  {
    return (ValuesMessageBuilder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public final List getValuesList()
  {
    return values_;
  }
  
  public final Object dynamicMethod(int paramInt)
  {
    // Codes that ActionNames maps to an unhandled index go through CompatHelper.unsupported and
    // return null.
    switch (ActionNames.toIndex(paramInt))
    {
    default: 
      CompatHelper.unsupported();
      return null;
    case 6: 
      MessageParser localObject2 = PARSER;
      MessageParser localObject1 = localObject2;
      // Double-checked locking on the volatile PARSER builds the parser at most once.
      if (localObject2 == null) {
        synchronized (ValuesMessage.class)
        {
          MessageParser localMessageParser = PARSER;
          localObject1 = localMessageParser;
          if (localMessageParser == null)
          {
            localObject1 = new DefaultParser(DEFAULT_INSTANCE);
            PARSER = localObject1;
          }
        }
      }
      return localObject1;
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new ValuesMessageBuilder(DEFAULT_INSTANCE);
    case 3: 
      return new ValuesMessage();
    case 2: 
      // Schema info names the backing field and its element class.
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "values_", FirestoreValue.class });
    case 1: 
      return null;
    case 0: 
      return (byte)1;
    }
  }
  
  public final void addAllValues(Iterable paramIterable)
  {
    ListType localListType1 = values_;
    ListType localListType2 = localListType1;
    if (!((MutableListBase)localListType1).isMutable) {
      localListType2 = LiteMessage.mutableCopy(localListType1);
    }
    values_ = localListType2;
    MessageBuilder4.addAll(paramIterable, localListType2);
  }
  
  public final void addValues(FirestoreValue paramFirestoreValue)
  {
    // getClass() throws on null, so a null value is rejected before the list is touched.
    paramFirestoreValue.getClass();
    ListType localListType2 = values_;
    ListType localListType1 = localListType2;
    if (!((MutableListBase)localListType2).isMutable) {
      localListType1 = LiteMessage.mutableCopy(localListType2);
    }
    values_ = localListType1;
    localListType1.add(paramFirestoreValue);
  }
  
  public final FirestoreValue getValue(int paramInt)
  {
    // Out-of-range indexes throw from the list's get.
    return (FirestoreValue)values_.get(paramInt);
  }
  
  public final int getValuesCount()
  {
    return values_.size();
  }
  
  public final void removeValues(int paramInt)
  {
    ListType localListType2 = values_;
    ListType localListType1 = localListType2;
    if (!((MutableListBase)localListType2).isMutable) {
      localListType1 = LiteMessage.mutableCopy(localListType2);
    }
    values_ = localListType1;
    localListType1.remove(paramInt);
  }
}
