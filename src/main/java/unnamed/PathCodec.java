package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PathCodec {
  private static final char SEPARATOR = '\u0001';
  private static final char SEPARATOR_ESCAPE = '\u0010';
  private static final char SEPARATOR_REPLACEMENT = '\u0011';
  private static final char NUL_REPLACEMENT = '\u0010';
  private static final char NUL = '\u0000';

  public static ResourcePath2 decodePath(String encoded) {
    List<String> segments;
    Preconditions6.checkState(encoded.length() >= 2, "Invalid path \"%s\"", encoded);
    if (encoded.length() == 2) {
      Preconditions6.checkState(
              encoded.charAt(0) == SEPARATOR && encoded.charAt(1) == SEPARATOR,
              "Non-empty path \"%s\" had length 2",
              encoded);
      segments = Collections.emptyList();
    } else {
      StringBuilder current = new StringBuilder();
      // A SEPARATOR in encoded is followed by:
      // 1. SEPARATOR_ESCAPE, and the pair stands for a NUL
      // 2. SEPARATOR_REPLACEMENT, and the pair stands for a SEPARATOR
      // 3. another SEPARATOR, and the pair ends the current segment.

      segments = new ArrayList<>();
      int lastCut = 0;
      for (; lastCut < encoded.length(); ) {
        // Find the next separator
        int nextCut = encoded.indexOf(SEPARATOR, lastCut);

        int nextChar;

        if (nextCut < 0 || nextCut > encoded.length() - 2) {
          // No complete separator pair left
          Preconditions6.fail("Invalid encoded resource path: \"%s\"", encoded);
          return null;
        } else {
          nextChar = encoded.charAt(nextCut + 1);
        }
        // The character after the separator tells what the pair stands for.
        if (nextChar == SEPARATOR) {
          // Current segment is done, append it
          String segment = encoded.substring(lastCut, nextCut);
          if (current.length() != 0) {
            // join with the text collected from earlier escapes
            current.append(segment);
            segment = current.toString();
            current.setLength(0);
          }
          segments.add(segment);
          lastCut = nextCut + 2;
        } else if (nextChar == SEPARATOR_ESCAPE) {
          // text before the escape, then the NUL it stands for
          current.append(encoded.substring(lastCut, nextCut));
          current.append(NUL);
          lastCut = nextCut + 2;
        } else if (nextChar == SEPARATOR_REPLACEMENT) {
          // text before the escape, including the separator it stands for
          current.append(encoded.substring(lastCut, nextCut + 1));
          lastCut = nextCut + 2;
        } else {
          Preconditions6.fail("Invalid encoded resource path: \"%s\"", encoded);
          return null;
        }
      }
    }
    if (segments.isEmpty()) {
      return ResourcePath2.EMPTY;
    }
    return new ResourcePath2(segments);
  }

  public static String encodePath(ResourcePath localPath) {
    StringBuilder result = new StringBuilder();
    for (int i = 0, size = localPath.segments.size(); i < size; i++) {
      if (result.length() > 0) {
        // separate segments with a separator pair
        result.append(SEPARATOR).append(SEPARATOR);
      }
      String segment = localPath.segmentAt(i);
      int len = segment.length();
      for (int j = 0; j < len; j++) {
        char c = segment.charAt(j);
        switch (c) {
          case NUL:
            // Escape NUL as SEPARATOR + NUL_REPLACEMENT
            result.append(SEPARATOR).append(NUL_REPLACEMENT);
            break;
          case SEPARATOR:
            // Escape SEPARATOR as SEPARATOR + SEPARATOR_REPLACEMENT
            result.append(SEPARATOR).append(SEPARATOR_REPLACEMENT);
            break;
          default:
            // Anything else we leave alone.
            result.append(c);
            break;
        }
      }
    }
    // The string ends with a terminal separator pair.
    result.append(SEPARATOR).append(SEPARATOR);
    return result.toString();
  }
}
