package unnamed;

/** A compiled GL shader: its id and compile status. */
public final class CompiledShader {

    public final byte kind;
    public int id;
    public int status;

    public CompiledShader(byte kind) {
        this.kind = kind;
    }
}
