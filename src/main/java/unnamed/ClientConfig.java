/*
 * Immutable value object built from a MessageBuilder8. Most builder fields are copied as they are,
 * while three related values are reconciled: the enabled flag, a rate value and a mode code. When
 * some of them are missing, they are filled in from the others. equals and hashCode work on field
 * content, and the signature array is compared element by element.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ClientConfig 
{
    public final CharSequence language;
    public final CharSequence brand;
    public final CharSequence model;
    public final CharSequence osVersion;
    public final CharSequence deviceId;
    /**
     * Stored as the builder's array reference; equals and hashCode use its contents, not its
     * identity.
     */
    public final byte[] signature;
    public final Integer width;
    public final Integer height;
    public final Integer density;
    public final Integer sampleRate;
    public final Boolean enabled;
    /**
     * Both this and bufferSize come from the builder's colorValue, so the two are always equal;
     * equals and hashCode use only maxBufferSize.
     */
    public final Integer bufferSize;
    public final Integer maxBufferSize;
    public final Integer minBufferSize;
    public final Integer retryCount;
    public final Integer timeoutMillis;
    public final Integer priority;
    public final Integer channelCount;
    public final CharSequence locale;
    public final CharSequence region;
    public final CharSequence token;
    public final CharSequence endpoint;
    public final CharSequence mode;
    /**
     * Holds the mode code, which the constructor may derive from the rate value.
     */
    public final Integer flags;
    public final ImmutableList3 extras;
    public final static ClientConfig DEFAULT;

    static 
    {
        // Built from whatever values a new MessageBuilder8 starts with.
        DEFAULT = new ClientConfig(new MessageBuilder8());
    }

    public ClientConfig(MessageBuilder8 bb) 
    {
        Boolean enabledFlag = bb.enabledFlag;
        // The rate starts from the builder's heightValue and ends up in sampleRate; the mode code
        // starts from priority and ends up in flags.
        Integer rateValue = bb.heightValue;
        Integer modeCode = bb.priority;
        // classification starts at 1 so that mode codes 1 to 19 keep it; priority starts at 0,
        // which rate 1 leaves in place.
        int classification = 1;
        int priority = 0;

        if (enabledFlag != null) {
            // An explicit false forces the rate to -1, whatever the builder held.
            if (!enabledFlag) {
                rateValue = -1;

            } else if ((rateValue == null) || (rateValue == -1)) {
                // Derive the rate value from the mode code
                if (modeCode != null) {
                    // Mode codes 1–19 give 1 and 21–25 give 2–6; any other code, including 20, or
                    // a null code gives 0. For example enabled true, rate null and mode 22 give
                    // sampleRate 3. An explicit rate other than -1 is kept unchanged.
                    switch (modeCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            break;
                        case 21:
                            classification = 2;
                            break;
                        case 22:
                            classification = 3;
                            break;
                        case 23:
                            classification = 4;
                            break;
                        case 24:
                            classification = 5;
                            break;
                        case 25:
                            classification = 6;
                            break;
                        default:
                            classification = 0;
                            break;
                    }
                } else {
                    classification = 0;
                }
                rateValue = classification;
            }
        }
        else if (rateValue != null) {
            // Reached only when the enabled flag is null: a rate of -1 means disabled, and any
            // other rate means enabled.
            boolean enabled = rateValue != -1;

            enabledFlag = enabled;
            // Derive the mode code from the rate value when it is missing
            if (enabled && modeCode == null) {
                // Reverse mapping: rates 2–6 give codes 21–25, rate 1 gives 0, and any other rate
                // gives 20. For example rate 4 with no code gives flags 23. An existing code is
                // never overwritten, and when both the flag and the rate are null nothing is
                // derived.
                switch (rateValue) {
                    case 1:
                        break;
                    case 2:
                        priority = 21;
                        break;
                    case 3:
                        priority = 22;
                        break;
                    case 4:
                        priority = 23;
                        break;
                    case 5:
                        priority = 24;
                        break;
                    case 6:
                        priority = 25;
                        break;
                    default:
                        priority = 20;
                        break;
                }
                modeCode = priority;
            }
        }

        CharSequence languageValue = bb.title;
        CharSequence brandValue = bb.subtitle;
        CharSequence modelValue = bb.description;
        CharSequence osVersionValue = bb.summary;
        CharSequence deviceIdValue = bb.footer;
        byte[] signatureValue = bb.imageData;
        Integer widthValue = bb.imageType;
        Integer heightValue = bb.sizeValue;
        Integer densityValue = bb.widthValue;

        this.language = languageValue;
        this.brand = brandValue;
        this.model = modelValue;
        this.osVersion = osVersionValue;
        this.deviceId = deviceIdValue;
        this.signature = signatureValue;
        this.width = widthValue;
        this.height = heightValue;
        this.density = densityValue;
        this.sampleRate = rateValue;
        this.enabled = enabledFlag;

        Integer bufferSize = bb.colorValue;
        this.bufferSize = bufferSize;
        this.maxBufferSize = bufferSize;
        this.minBufferSize = bb.backgroundValue;
        this.retryCount = bb.paddingValue;
        this.timeoutMillis = bb.marginValue;
        this.priority = bb.radiusValue;
        this.channelCount = bb.strokeValue;
        this.locale = bb.label;
        this.region = bb.hint;
        this.token = bb.caption;
        this.endpoint = bb.tooltip;
        this.mode = bb.note;
        this.flags = modeCode;
        this.extras = bb.options;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;

        if (this == other) 
        {
            same = true;
        } 
        else if (other == null) 
        {
            same = false;
        } 
        else if (ClientConfig.class != other.getClass()) 
        {
            // The class is final, so this getClass test admits exactly ClientConfig instances.
            same = false;
        } 
        else {
            ClientConfig config = (ClientConfig) other;
            same =
            Objects.equals(this.language, config.language) && 
            Objects.equals(this.brand, config.brand) &&
            Objects.equals(this.model, config.model) && 
            Objects.equals(this.osVersion, config.osVersion) &&
            Objects.equals(this.deviceId, config.deviceId) &&
            Arrays.equals(this.signature, config.signature) && 
            Objects.equals(this.width, config.width) &&
            Objects.equals(this.height, config.height) && 
            Objects.equals(this.density, config.density) &&
            Objects.equals(this.sampleRate, config.sampleRate) && 
            Objects.equals(this.enabled, config.enabled) &&
            Objects.equals(this.maxBufferSize, config.maxBufferSize) && 
            Objects.equals(this.minBufferSize, config.minBufferSize) &&
            Objects.equals(this.retryCount, config.retryCount) && 
            Objects.equals(this.priority, config.priority) &&
            Objects.equals(this.timeoutMillis, config.timeoutMillis) && 
            Objects.equals(this.channelCount, config.channelCount) &&
            Objects.equals(this.locale, config.locale) && 
            Objects.equals(this.region, config.region) &&
            Objects.equals(this.token, config.token) && 
            Objects.equals(this.endpoint, config.endpoint) &&
            Objects.equals(this.mode, config.mode) && 
            Objects.equals(this.flags, config.flags);
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // The fixed slots, the null entries and the trailing TRUE, add the same amount to every
        // hash, so equal configs hash equally. The signature enters through Arrays.hashCode, which
        // matches the Arrays.equals test in equals.
        return Objects.hash(
            new Object[] {
                this.language,
                this.brand,
                this.model,
                this.osVersion,
                null,
                null,
                this.deviceId,
                null,
                null,
                null,
                Integer.valueOf(Arrays.hashCode(this.signature)),
                this.width,
                null,
                this.height,
                this.density,
                this.sampleRate,
                this.enabled,
                null,
                this.maxBufferSize,
                this.minBufferSize,
                this.retryCount,
                this.timeoutMillis,
                this.priority,
                this.channelCount,
                this.locale,
                this.region,
                this.token,
                null,
                null,
                this.endpoint,
                null,
                this.mode,
                this.flags,
                Boolean.TRUE
                });
    }
}
