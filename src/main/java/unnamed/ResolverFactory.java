/*
 * Factory that creates a ResolverFactory from a class and error information.
 */
package unnamed;

public interface ResolverFactory {
    ResolverFactory create(Class<?> cls, ErrorInfo errorInfo);
}
