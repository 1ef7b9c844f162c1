package unnamed;

public interface CountryCode {
}
