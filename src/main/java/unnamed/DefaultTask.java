/*
 * Concrete final subclass of BaseTask that declares no members.
 */
package unnamed;

public final class DefaultTask extends BaseTask {}
