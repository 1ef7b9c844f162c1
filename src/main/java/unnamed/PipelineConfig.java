/*
 * Generated-style message that holds one alternative in pipelineType_, with pipelineTypeCase_
 * recording which alternative is set. StructuredPipeline under case 1 is the only alternative
 * here. A shared DEFAULT_INSTANCE is registered in the static block and backs the builders, the
 * schema and the parser. dynamicMethod answers the framework's numbered requests.
 */
package unnamed;

public final class PipelineConfig extends GeneratedMessage {
    public static final int STRUCTURED_PIPELINE_FIELD_NUMBER = 1;
    private static final PipelineConfig DEFAULT_INSTANCE = new PipelineConfig();
    private static volatile MessageParser PARSER;
    private Object pipelineType_;
    private int pipelineTypeCase_ = 0;

    static {
        GeneratedMessage.registerDefaultInstance(PipelineConfig.class, DEFAULT_INSTANCE);
    }

    public static PipelineConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PipelineConfigBuilder newBuilder() {
        return (PipelineConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Action codes: 0 returns byte 1 and 1 returns null. 2 returns a SchemaInfo naming both
        // fields and StructuredPipeline, 3 a new empty message, 4 a builder seeded from the
        // default, 5 the default and 6 the parser.
        int action = ActionNames.toIndex(i);
        if (action == 0) {
            return (byte) 1;
        }
        if (action != 1) {
            if (action == 2) {
                Object[] objArr = {"pipelineType_", "pipelineTypeCase_", StructuredPipeline.class};
                PipelineConfig pipelineConfig = DEFAULT_INSTANCE;
                return new SchemaInfo(pipelineConfig, "", objArr);
            }
            if (action == 3) {
                return new PipelineConfig();
            }
            if (action == 4) {
                return new PipelineConfigBuilder(DEFAULT_INSTANCE);
            }
            if (action == 5) {
                return DEFAULT_INSTANCE;
            }
            if (action != 6) {
                // Any action outside 0 to 6 goes through ProtoErrors.unsupported and then, if that
                // returns, falls through to null.
                ProtoErrors.unsupported();
            } else {
                // Double-checked locking on the volatile PARSER, rechecked under the class lock,
                // so concurrent first calls store only one DefaultInstanceParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PipelineConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        return null;
    }

    public final int getPipelineTypeCase() {
        int i = this.pipelineTypeCase_;
        if (i != 0) {
            // Maps the stored case to the returned value. Stored 1 gives 1, stored 0 (the initial
            // value) gives 2, and any other stored value gives 0.
            return i != 1 ? 0 : 1;
        }
        return 2;
    }

    public final StructuredPipeline getStructuredPipeline() {
        // For any case other than 1, the shared StructuredPipeline default is returned instead of
        // the stored object.
        return this.pipelineTypeCase_ == 1 ? (StructuredPipeline) this.pipelineType_ : StructuredPipeline.getDefaultInstance();
    }

    public final void setStructuredPipeline(StructuredPipeline structuredPipeline) {
        this.pipelineType_ = structuredPipeline;
        this.pipelineTypeCase_ = 1;
    }
}
