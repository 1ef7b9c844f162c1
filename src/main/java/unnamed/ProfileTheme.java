package unnamed;

/** The colours and animation values a profile header is drawn with. */
public interface ProfileTheme {

    int getTextColor();

    int getDividerColor();

    float getAlphaFactor();

    int getBackgroundColor();

    int getIconColor();

    int getHeaderColor();

    float getScrollAlpha();

    float getScale();

    float getCoverAlpha();

    float getShadowAlpha();

    float getTranslation();

    float getOffset();

    float getProgressOffset();

    int getStatusColor();
}
