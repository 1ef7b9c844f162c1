/*
 * Static helpers over an XmlPullParser: look up an attribute by name, and test whether the current
 * event is a start or end tag with a given name. The tag tests pass any exception on unchecked
 * through rethrow.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlParsing {
   public static final FilterConfig defaultFilter = new FilterConfig((byte)15);

   public static String getAttribute(XmlPullParser parser, String name) {
      // Linear scan returning the first case-sensitive name match, or null when none exists or
      // there are no attributes.
      int count = parser.getAttributeCount();

      for(int i = 0; i < count; ++i) {
         if (parser.getAttributeName(i).equals(name)) {
            return parser.getAttributeValue(i);
         }
      }

      return null;
   }

   public static boolean isEndTag(XmlPullParser parser, String name) {
      try {
         // 3 is XmlPullParser.END_TAG; the event type is checked first, so the name is compared
         // only on tag events.
         if (parser.getEventType() == 3 && parser.getName().equals(name)) {
            return true;
         }

         return false;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public static boolean isStartTag(XmlPullParser parser, String name) {
      try {
         if (parser.getEventType() == 2 && parser.getName().equals(name)) {
            return true;
         }

         return false;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows the parser's checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original exception escapes unchanged; the RuntimeException
      // return type only lets callers write throw.
      throw (T) thrown;
   }
}
