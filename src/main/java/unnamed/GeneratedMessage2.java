/*
 * A message type with one repeated field, held in a ModifiableList that starts as the shared
 * ObjectArrayList2.EMPTY_LIST. The static block creates and registers a default instance, which
 * builders and dynamicMethod use. addAllElements copies the list before writing if it is not
 * mutable, grows its capacity in advance, then appends the values one by one. If any value is null
 * it removes everything it added before reporting the error. dynamicMethod returns a different
 * object for each integer code.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class GeneratedMessage2 extends GeneratedMessageBase3 {
   private static final GeneratedMessage2 DEFAULT_INSTANCE;
   /**
    * The shared empty list must never be changed in place, so every writer first checks isMutable
    * and swaps in a private copy.
    */
   private ModifiableList elements;

   static {
      GeneratedMessage2 defaultInstance = new GeneratedMessage2();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase3.registerDefaultInstance(GeneratedMessage2.class, defaultInstance);
   }

   public GeneratedMessage2() {
      this.elements = ObjectArrayList2.EMPTY_LIST;
   }

   public static void addAllElements(GeneratedMessage2 message, ArrayList values) {
      ModifiableList list = message.elements;
      // A list that is not mutable is replaced by a copy with twice its size as capacity, so size
      // 3 gives capacity 6. The cast assumes every list stored here is a MutableList2.
      if(!((MutableList2)list).isMutable) {
         list = list.copyWithCapacity(list.size() << 1);
         message.elements = list;
      }

      Charset charset = ArrayUtils2.UTF_8;
      int added = values.size();
      // Growing the capacity before the loop means the loop's appends do not reallocate one by
      // one.
      if(list instanceof ArrayList) {
         ((ArrayList)list).ensureCapacity(list.size() + added);
      } else if(list instanceof ObjectArrayList2) {
         ObjectArrayList2 arrayList = (ObjectArrayList2)list;
         int required = arrayList.size + added;
         int capacity = arrayList.array.length;
         if(required > capacity) {
            // A non-empty array grows through growCapacity until it fits. An empty array gets at
            // least 10 slots, so a required size of 3 allocates 10.
            if(capacity != 0) {
               while(capacity < required) {
                  capacity = TypeRegistry2.growCapacity(capacity, 3, 2, 1, 10);
               }
               arrayList.array = Arrays.copyOf(arrayList.array, capacity);
            } else {
               arrayList.array = new Object[Math.max(required, 10)];
            }
         }
      }

      // initialSize marks where the new elements begin, so the rollback removes only those.
      int initialSize = list.size();
      int count = values.size();

      for(int i = 0; i < count; i++) {
         Object value = values.get(i);
         if(value == null) {
            // The index reported is the position within values. For values [a, null] the error
            // names index 1.
            String errorMessage = MathUtils.formatNullMessage(list.size() - initialSize, "Element at index ", " is null.");

            // Roll back the elements added so far.
            for(int index = list.size() - 1; index >= initialSize; --index) {
               list.remove(index);
            }

            // The error is reported only after the rollback, so the list is back to its earlier
            // contents and no later values are added.
            TaggedAdapter.failNull(errorMessage);
            return;
         }

         list.add(value);
      }
   }

   public static ContextBoundWrapper newBuilder() {
      return (ContextBoundWrapper)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes are offset by one: 1 gives byte 1, 3 gives field info, 4 a new instance, 5 a builder
      // and 6 the default instance. Code 2 and any unlisted code throw a NullPointerException
      // through throw null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", ProtoMessage16.class};
         return new FieldInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new GeneratedMessage2();
      case 4:
         return new ContextBoundWrapper(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }
}
