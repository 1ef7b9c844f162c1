/*
 * An immutable pair of an Android context and an optional provider of hermetic file overrides,
 * with equality, hashing and text all built from both fields.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class FlagsContext {
    public final Context context;
    public final Provider hermeticFileOverrides;

    public FlagsContext(Context context, Provider hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal when the contexts are equal and the providers are both null or equal. The context
        // must be non-null, because its equals and hashCode are called without a check.
        boolean result = true;
        if (o != this) {
            if (o instanceof FlagsContext) {
                FlagsContext other = (FlagsContext) o;
                if (this.context.equals(other.context)) {
                    Provider hf1 = other.hermeticFileOverrides;
                    Provider hf2 = this.hermeticFileOverrides;
                    boolean same = hf2 == null ? hf1 == null : hf2.equals(hf1);
                    if (same) {
                        return result;
                    }
                }
            }

            result = false;
            return result;
        } else {
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR and the multiplier 1000003, and a null provider adds 0,
        // so equal objects hash alike.
        int result = this.context.hashCode() ^ 1000003;
        Provider hf = this.hermeticFileOverrides;
        result = result * 1000003 ^ (hf == null ? 0 : hf.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        String contextText = this.context.toString();
        // String.valueOf prints a null provider as "null" instead of throwing.
        String overridesText = String.valueOf(this.hermeticFileOverrides);
        // For the capacity, the labels "FlagsContext{context=" (21 chars) and ",
        // hermeticFileOverrides=" (24 chars) give 45, and the extra 1 is for the closing brace.
        StringBuilder builder = new StringBuilder((contextText.length() + 45) + overridesText.length() + 1);
        ViewUtils2.concatFour(builder, "FlagsContext{context=", contextText, ", hermeticFileOverrides=", overridesText);
        builder.append("}");
        return builder.toString();
    }
}
