/*
 * Turns holders of a label, extras and a set of strings into Android RemoteInput objects, one per
 * holder in array order, adding settings only on API levels that support them.
 */
package unnamed;

import android.app.RemoteInput;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;

/**
 * Helper class to hold information required to build a {@link RemoteInput}.
 */
public final class RemoteInputHolder {
    public final String label;
    public final Bundle extras;
    public final HashSet choices;

    public RemoteInputHolder(String label, Bundle bundle, HashSet choices) {
        this.label = label;
        this.extras = bundle;
        this.choices = choices;
    }

    /**
     * Builds framework remote inputs from the holders; returns null for a null array.
     */
    public static RemoteInput[] toRemoteInputs(RemoteInputHolder[] holders) {
        if (holders == null) {
            return null;
        }
        RemoteInput[] inputs =
                new RemoteInput[holders.length];
        for (int i = 0; i < holders.length; i++) {
            RemoteInputHolder holder = holders[i];
            // Every input uses the same result key "extra_voice_reply", clears the choices list
            // and allows free-form text, so the choices set never becomes reply choices.
            RemoteInput.Builder builder =
                    new RemoteInput.Builder("extra_voice_reply")
                            .setLabel(holder.label)
                            .setChoices(null)
                            .setAllowFreeFormInput(true)
                            .addExtras(holder.extras);

            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 each string in choices goes to
                // IntlFormatHelper.allowRemoteInputDataType; a non-String element throws
                // ClassCastException here and a null set throws NullPointerException.
                for (String dataType : (HashSet<String>) holder.choices) {
                    IntlFormatHelper.allowRemoteInputDataType(builder, dataType);
                }
            }

            if (Build.VERSION.SDK_INT >= 29) {
                PlatformCompat.applyEditChoicesBeforeSending(builder);
            }

            inputs[i] = builder.build();
        }

        return inputs;
    }
}
