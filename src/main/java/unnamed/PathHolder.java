package unnamed;

public abstract class PathHolder extends VectorElement {
    public PathSegment[] pathDataNodes;
    public int pathId;
    public String pathName;

    public PathHolder() {
        this.pathDataNodes = null;
        this.pathId = 0;
    }

    /**
     * Path data is deep-copied so edits to one path leave the other unchanged. pathId is not
     * copied and starts at 0.
     */
    public PathHolder(PathHolder other) {
        this.pathDataNodes = null;
        this.pathId = 0;
        this.pathName = other.pathName;
        this.pathDataNodes = PathDataUtils.deepCopy(other.pathDataNodes);
    }

    public PathSegment[] getPathData() {
        return this.pathDataNodes;
    }

    public String getPathName() {
        return this.pathName;
    }

    /**
     * When the new nodes have the same structure as the current ones, their values are copied into
     * the existing arrays without reallocating. Otherwise the current nodes are replaced by a deep
     * copy.
     */
    public void setPathData(PathSegment[] nodes) {
        if (!PathDataUtils.isCompatible(this.pathDataNodes, nodes)) {
            this.pathDataNodes = PathDataUtils.deepCopy(nodes);
            return;
        }
        // Same structure: copy the values in place
        PathSegment[] current = this.pathDataNodes;
        for (int i = 0; i < nodes.length; i++) {
            current[i].type = nodes[i].type;
            int j = 0;
            while (true) {
                float[] params = nodes[i].params;
                if (j >= params.length) {
                    break;
                }
                current[i].params[j] = params[j];
                j++;
            }
        }
    }
}
