/*
 * Holds a named path for a vector element as an array of PathParser nodes. The copy constructor
 * deep-copies the nodes, so a copy never shares them with its source, but getPathData hands out
 * the internal array itself.
 */
package unnamed;

import androidx.core.graphics.PathParser;

public abstract class PathHolder extends VectorElement {
    public PathParser.PathDataNode[] pathDataNodes;
    public int pathId;
    public String pathName;

    public PathHolder() {
        this.pathDataNodes = null;
        this.pathId = 0;
    }

    public PathHolder(PathHolder other) {
        this.pathDataNodes = null;
        this.pathId = 0;
        this.pathName = other.pathName;
        this.pathDataNodes = PathParser.deepCopyNodes(other.pathDataNodes);
    }

    public PathParser.PathDataNode[] getPathData() {
        return this.pathDataNodes;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathParser.PathDataNode[] nodes) {
        // When the structures differ, including when the current array is null, a deep copy
        // replaces it, so the caller's array is never kept.
        if (!PathParser.canMorph(this.pathDataNodes, nodes)) {
            this.pathDataNodes = PathParser.deepCopyNodes(nodes);
            return;
        }
        // Same structure: copy the values in place
        PathParser.updateNodes(this.pathDataNodes, nodes);
    }
}
