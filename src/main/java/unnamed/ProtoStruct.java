/*
 * A protobuf-style message with one map field, fields_, from string keys to FirestoreValue
 * entries, tied to a shared default instance that is built and registered at class load.
 * dynamicMethod answers generic requests chosen by an index: a new instance, a builder, the
 * schema, the default instance or a lazily created parser. The accessors only read the map, while
 * mutableFields swaps in a writable copy before changes.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ProtoStruct extends ProtoMessage {
   public static final int FIELDS_FIELD_NUMBER = 1;
   private static final ProtoStruct DEFAULT_INSTANCE;
   /**
    * volatile so that the double-checked creation in dynamicMethod hands other threads a fully
    * built parser.
    */
   private static volatile MessageParser PARSER;
   private ProtoMap fields_;

   static {
      ProtoStruct defaultInstance = new ProtoStruct();
      DEFAULT_INSTANCE = defaultInstance;
      ProtoMessage.registerDefaultInstance(ProtoStruct.class, defaultInstance);
   }

   public ProtoStruct() {
      this.fields_ = ProtoMap.EMPTY;
   }

   public static ProtoStruct getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ProtoStructBuilder newBuilder() {
      return (ProtoStructBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Index 0 gives the byte 1, 1 gives null, 2 the schema, 3 a fresh instance, 4 a builder, 5
      // the default instance and 6 the parser; any other index goes to CompatHelper.unsupported.
      int index = ActionNames.indexOf(method);
      if (index != 0) {
         if (index == 1) {
            return null;
         } else if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index == 6) {
                        MessageParser parser = PARSER;
                        if (parser == null) {
                           synchronized(ProtoStruct.class) {
                              // The second check inside the lock keeps two racing threads from
                              // each installing their own parser.
                              parser = PARSER;
                              if (parser == null) {
                                 parser = new InstanceParser(DEFAULT_INSTANCE);
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     } else {
                        CompatHelper.unsupported();
                        return null;
                     }
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new ProtoStructBuilder(DEFAULT_INSTANCE);
               }
            } else {
               return new ProtoStruct();
            }
         } else {
            // The schema names the Java field and supplies the default map entry that describes
            // its entries.
            return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"fields_", FieldsEntryHolder.defaultEntry});
         }
      } else {
         return Byte.valueOf((byte)1);
      }
   }

   public final int getFieldsCount() {
      return this.fields_.size();
   }

   public final Map getFieldsMap() {
      // Callers get a read-only view; changes go through mutableFields.
      return Collections.unmodifiableMap(this.fields_);
   }

   public final FirestoreValue getField(String key) {
      // Dereferencing key makes a null key fail with NullPointerException before any lookup.
      key.getClass();
      ProtoMap fields = this.fields_;
      FirestoreValue value;
      if (fields.containsKey(key)) {
         value = (FirestoreValue)fields.get(key);
      } else {
         // A missing key gives null here, unlike getFieldOrThrow.
         value = null;
      }

      return value;
   }

   public final FirestoreValue getFieldOrThrow(String key) {
      key.getClass();
      ProtoMap fields = this.fields_;
      if (fields.containsKey(key)) {
         return (FirestoreValue)fields.get(key);
      } else {
         // A missing key is handed to LookupErrors.unsupported instead of returning a value.
         LookupErrors.unsupported();
         return null;
      }
   }

   public final ProtoMap mutableFields() {
      ProtoMap fields = this.fields_;
      ProtoMap result = fields;
      // A map not flagged mutable is copied, and the copy is stored in fields_, so later calls
      // return that same writable map.
      if (!fields.isMutable) {
         result = fields.mutableCopy();
         this.fields_ = result;
      }

      return result;
   }
}
