/*
 * Value object for one thread, made of its name, an importance number and a list of frames.
 * Equality, hashing and the string form all use exactly these three fields.
 */
package unnamed;

import java.util.List;

public final class StackThreadInfo extends ThreadEntry {
    public final String threadName;
    public final int importance;
    public final List frames;

    public StackThreadInfo(String threadName, int importance, List frames) {
        this.threadName = threadName;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ThreadEntry) {
            ThreadEntry other = (ThreadEntry) obj;
            // Two entries are equal only when name, importance and frames all match.
            if (this.threadName.equals(((StackThreadInfo) other).threadName) && this.importance == ((StackThreadInfo) other).importance && this.frames.equals(((StackThreadInfo) other).frames)) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in between multiplications by 1000003. For example, with name
        // hash h, importance 2 and frames hash f, the result is ((((h ^ 1000003) * 1000003) ^ 2) *
        // 1000003) ^ f, with int overflow wrapping around. Equal objects hash equally because the
        // same fields feed both methods.
        return ((((this.threadName.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        // Produces, for example, Thread{name=main, importance=100, frames=[]}.
        return "Thread{name=" + this.threadName + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
