package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * String formatting helpers.
 */
public abstract class FormatUtil {

    /**
     * Substitutes each {@code %s} in {@code template} with an argument. These are matched by
     * position - the first {@code %s} gets {@code args[0]}, etc.
     * If there are more arguments than placeholders, the unmatched arguments will be appended to the end of the
     * formatted message in square braces.
     *
     * @param template a string containing 0 or more {@code %s} placeholders.
     * @param args the arguments to be substituted into the message template. Arguments are converted to
     *     strings using {@link Object#toString()}; null arguments become {@code "null"}.
     */
    public static String lenientFormat(String template, Object... args) {
        // A null template becomes the text "null" rather than failing.
        template = String.valueOf(template);

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String object;

            if (arg == null) {
                object = "null";
            } else {
                try {
                    object = arg.toString();
                } catch (Exception e) {
                    object = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(object), e);
                    object = Strings.join("<", object, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }

            // Writes back into args, so an array passed in by the caller is modified.
            args[i] = object;
        }

        // Extra arguments are appended using the format "template [extra1, extra2]".
        StringBuilder builder = new StringBuilder(template.length() + (args.length << 4));
        int templateStart = 0;
        int i = 0;

        while (i < args.length) {
            // Only the exact pair %s is a placeholder; other % sequences are copied as written.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Placeholders left after the arguments run out stay literal: ("%s-%s", 1) gives "1-%s".
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // For example ("a %s", 1, 2, 3) gives "a 1 [2, 3]".
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

}
