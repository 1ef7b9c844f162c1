/*
 * Looks up the value whose key is the greatest one at or below a requested key in a SparseArray,
 * moving a remembered index from its last spot rather than searching afresh.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseArrayCursor {

    public final Object table;
    public final Object source;
    public int position;   // seek cursor position, lazily initialized

    public SparseArrayCursor(MultiTypeCryptoHandler source) {
        table = new SparseArray<>();
        this.source = source;
        position = -1;
    }

    public SparseArrayCursor(SourceHolder source, CodecInterface table, final int position, final long mapStart) {
        this.table = table;
        this.position = position;
        this.source = source;
    }

    /**
     * Example: with keys 0, 10, 20 and a starting position of -1, seek(15) resets the index to 0,
     * steps to 1 because 15 >= 10, stops before 20 and returns the value at index 1. A key below
     * the first one returns index 0.
     */
    public final Object seek(int position) {
        SparseArray out = (SparseArray) table;
        if(this.position == -1){
          this.position = 0;
        }
        while(this.position>0 && position < out.keyAt(this.position)){
            this.position--;
        }
        while(this.position < out.size()-1 && position >= out.keyAt(this.position + 1)){
            this.position++;
        }
        return out.valueAt(this.position);
    }
}
