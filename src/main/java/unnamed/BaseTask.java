package unnamed;

public abstract class BaseTask extends Base64Codec {}
