/*
 * The flags service that FlagsServiceLoader uses, its own default instance when no other service is
 * provided. No file in the build calls a member of it, so it declares none.
 */
package unnamed;

public class FlagsService {
}
