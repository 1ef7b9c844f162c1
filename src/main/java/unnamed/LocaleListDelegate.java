package unnamed;

/**
 * The locale list an AppLocales stands on: the platform LocaleList from API 24
 * (Api24LocaleListDelegate), a plain Locale array before it (BaseLocaleListDelegate). AppLocales
 * hands equals, hashCode and toString to it.
 */
public interface LocaleListDelegate {
    boolean isEmpty();
}
