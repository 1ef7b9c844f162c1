/*
 * Turns a RawVersionInfo into a VersionInfo, or returns null when the input is null.
 */
package unnamed;

public abstract class RecordConverter {
   public static VersionInfo convertRecord(RawVersionInfo raw) {
      if (raw == null) {
         return null;
      } else {
         long id = 0L;

         try {
            // An id that is not a valid long leaves id at 0 rather than failing the conversion.
            id = Long.parseLong(raw.id);
         } catch (NumberFormatException ignored) {
         }

         String name = raw.name;
         String url = raw.path;
         int type = raw.binaryType;
         // A binaryType of 0 counts as missing: failNull is called and null is returned.
         if (type != 0) {
            return new VersionInfo(id, name, url, type);
         } else {
            TaggedAdapter.failNull("Null binaryType");
            return null;
         }
      }
   }
}
