/*
 * Sparse row of float coefficients keyed by SolverVariable, stored as a singly linked list
 * threaded through three parallel slot arrays so entries can be added or dropped without shifting.
 * Each slot holds a variable's priority, its coefficient and the slot of the next entry. The
 * priority doubles as the variable's index into the SolverVariable[] kept in cache.tertiary, and
 * the list runs in ascending priority from mHead. add sums into a coefficient, put overwrites it
 * and remove unlinks it. Inserting registers the owner row as a client of the variable and raises
 * its mark, while unlinking lowers the mark. Readers walk from mHead, so lookups take time linear
 * in the entry count.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariableValues {
    public final ConstraintRow owner;
    public final TypedHolder cache;
    /**
     * Number of entries currently linked; every traversal also stops after this many steps, even
     * if a link still points onward.
     */
    public int currentSize = 0;
    /**
     * Current slot capacity; it doubles whenever no free slot is left.
     */
    public int ROW_SIZE = 8;
    /**
     * Priority of the variable in each slot, which is also its index into cache.tertiary; remove
     * writes -1 here to mark a slot as reusable.
     */
    public int[] mArrayIndices = new int[this.ROW_SIZE];
    /**
     * Slot of the next entry in ascending priority order, or -1 at the tail.
     */
    public int[] mArrayNextIndices = new int[this.ROW_SIZE];
    public float[] mArrayValues = new float[this.ROW_SIZE];
    public int mHead = -1;
    /**
     * While mDidFillOnce is false, this is the highest slot handed out so far; afterwards it
     * points at the slot most recently freed, as a reuse hint.
     */
    public int mLast = -1;
    /**
     * Set once slots have been used up to the array end; after that, new entries take a freed slot
     * instead of the next index.
     */
    public boolean mDidFillOnce = false;

    public SolverVariableValues(ConstraintRow owner, TypedHolder cache) {
        this.owner = owner;
        this.cache = cache;
    }

    /**
     * Accumulates value into the variable's coefficient. The variable is inserted in priority
     * order if absent and unlinked if the sum falls within +-0.001; detach decides whether a
     * dropped variable also loses this row as a client.
     */
    public final void add(SolverVariable solverVariable, float value, boolean detach) {
        // Values within +-0.001 are treated as zero and ignored.
        if (!(value > -0.001f) || !(value < 0.001f)) {
            // An empty list always starts at slot 0.
            if (this.mHead == -1) {
                this.mHead = 0;
                this.mArrayValues[this.mHead] = value;
                this.mArrayIndices[this.mHead] = solverVariable.priority;
                this.mArrayNextIndices[this.mHead] = -1;
                solverVariable.mark++;
                solverVariable.addClient(this.owner);
                this.currentSize++;
                if (!this.mDidFillOnce) {
                    int last = this.mLast + 1;
                    this.mLast = last;
                    if (last >= this.mArrayIndices.length) {
                        this.mDidFillOnce = true;
                        this.mLast = this.mArrayIndices.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int insertAfter = -1;
            int current = this.mHead;
            for (int counter = 0; current != -1 && counter < this.currentSize; counter++) {
                if (this.mArrayIndices[current] == solverVariable.priority) {
                    float[] values = this.mArrayValues;
                    values[current] = values[current] + value;
                    // Example: an existing 0.5 plus -0.5005 leaves -0.0005, which snaps to 0 and
                    // unlinks the entry.
                    if (values[current] > -0.001f && values[current] < 0.001f) {
                        values[current] = 0.0f;
                    }
                    if (values[current] == 0.0f) {
                        if (current == this.mHead) {
                            this.mHead = this.mArrayNextIndices[current];
                        } else {
                            this.mArrayNextIndices[insertAfter] = this.mArrayNextIndices[current];
                        }
                        if (detach) {
                            solverVariable.removeClient(this.owner);
                        }
                        if (this.mDidFillOnce) {
                            this.mLast = current;
                        }
                        solverVariable.mark--;
                        this.currentSize--;
                        return;
                    }
                    return;
                }
                // Because the list is sorted, insertAfter ends at the last entry with a lower
                // priority, which is also the predecessor used when unlinking above.
                if (this.mArrayIndices[current] < solverVariable.priority) {
                    insertAfter = current;
                }
                current = this.mArrayNextIndices[current];
            }
            // Slot choice: take the next unused index, or the freed slot in mLast once the arrays
            // have filled. If that runs past the end while free slots exist, scan for a -1 slot;
            // otherwise grow.
            int nextIndex = this.mLast + 1;
            if (this.mDidFillOnce) {
                if (this.mArrayIndices[this.mLast] != -1) {
                    nextIndex = this.mArrayIndices.length;
                } else {
                    nextIndex = this.mLast;
                }
            }
            int availableIndex = nextIndex;
            if (availableIndex >= this.mArrayIndices.length && this.currentSize < this.mArrayIndices.length) {
                int slot = 0;
                while (true) {
                    if (slot >= this.mArrayIndices.length) {
                        break;
                    } else if (this.mArrayIndices[slot] == -1) {
                        availableIndex = slot;
                        break;
                    } else {
                        slot++;
                    }
                }
            }
            // Example: with 8 slots all in use, mLast is 7, so the ninth entry gets slot 8,
            // capacity becomes 16 and mLast moves on to 8.
            if (availableIndex >= this.mArrayIndices.length) {
                availableIndex = this.mArrayIndices.length;
                this.ROW_SIZE *= 2;
                this.mDidFillOnce = false;
                this.mLast = availableIndex - 1;
                this.mArrayValues = Arrays.copyOf(this.mArrayValues, this.ROW_SIZE);
                this.mArrayIndices = Arrays.copyOf(this.mArrayIndices, this.ROW_SIZE);
                this.mArrayNextIndices = Arrays.copyOf(this.mArrayNextIndices, this.ROW_SIZE);
            }
            this.mArrayIndices[availableIndex] = solverVariable.priority;
            this.mArrayValues[availableIndex] = value;
            // Link in after the lower-priority predecessor, or become the new head when no entry
            // has a lower priority.
            if (insertAfter != -1) {
                this.mArrayNextIndices[availableIndex] = this.mArrayNextIndices[insertAfter];
                this.mArrayNextIndices[insertAfter] = availableIndex;
            } else {
                this.mArrayNextIndices[availableIndex] = this.mHead;
                this.mHead = availableIndex;
            }
            solverVariable.mark++;
            solverVariable.addClient(this.owner);
            this.currentSize++;
            if (!this.mDidFillOnce) {
                this.mLast++;
            }
            if (this.mLast >= this.mArrayIndices.length) {
                this.mDidFillOnce = true;
                this.mLast = this.mArrayIndices.length - 1;
            }
        }
    }

    /**
     * Detaches this row from each listed variable, looking each up by priority in cache.tertiary,
     * then resets the head and the fill state. Slot contents are left in place and are overwritten
     * as slots are handed out again from 0.
     */
    public final void clear() {
        int current = this.mHead;
        for (int counter = 0; current != -1 && counter < this.currentSize; counter++) {
            SolverVariable solverVariable = ((SolverVariable[]) this.cache.tertiary)[this.mArrayIndices[current]];
            if (solverVariable != null) {
                solverVariable.removeClient(this.owner);
            }
            current = this.mArrayNextIndices[current];
        }
        this.mHead = -1;
        this.mLast = -1;
        this.mDidFillOnce = false;
        this.currentSize = 0;
    }

    /**
     * Linear walk; an absent variable reads as 0, the same as a zero coefficient.
     */
    public final float get(SolverVariable solverVariable) {
        int current = this.mHead;
        int counter = 0;
        while (true) {
            if (current == -1 || counter >= this.currentSize) {
                return 0.0f;
            }
            if (this.mArrayIndices[current] == solverVariable.priority) {
                return this.mArrayValues[current];
            }
            current = this.mArrayNextIndices[current];
            counter++;
        }
    }

    /**
     * Lists entries in order as " -> value : variable", looking each variable up in
     * cache.tertiary.
     */
    @Override
    public final String toString() {
        int current = this.mHead;
        String str = "";
        int counter = 0;
        while (current != -1 && counter < this.currentSize) {
            str = (str + " -> ") + this.mArrayValues[current] + " : ";
            str = (str + ((SolverVariable[]) this.cache.tertiary)[this.mArrayIndices[current]]) + "";
            current = this.mArrayNextIndices[current];
            counter++;
        }
        return str;
    }

    public final int getSize() {
        return this.currentSize;
    }

    /**
     * Returns the entry at position index in priority order, resolved through cache.tertiary, or
     * null when index is out of range.
     */
    public final SolverVariable getVariable(int index) {
        int current = this.mHead;
        int counter = 0;
        while (current != -1 && counter < this.currentSize) {
            if (counter == index) {
                return ((SolverVariable[]) this.cache.tertiary)[this.mArrayIndices[current]];
            }
            current = this.mArrayNextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Value at position index in list order, or 0 when index is out of range.
     */
    public final float getVariableValue(int index) {
        int current = this.mHead;
        int counter = 0;
        while (current != -1 && counter < this.currentSize) {
            if (counter == index) {
                return this.mArrayValues[current];
            }
            current = this.mArrayNextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Sets the coefficient outright. A zero removes the variable and detaches this row, an
     * existing entry is overwritten in place without touching mark or clients, and a new entry is
     * inserted as in add.
     */
    public final void put(SolverVariable solverVariable, float value) {
        if (value == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        if (this.mHead == -1) {
            this.mHead = 0;
            this.mArrayValues[this.mHead] = value;
            this.mArrayIndices[this.mHead] = solverVariable.priority;
            this.mArrayNextIndices[this.mHead] = -1;
            solverVariable.mark++;
            solverVariable.addClient(this.owner);
            this.currentSize++;
            if (!this.mDidFillOnce) {
                this.mLast++;
                if (this.mLast >= this.mArrayIndices.length) {
                    this.mDidFillOnce = true;
                    this.mLast = this.mArrayIndices.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int insertAfter = -1;
        int current = this.mHead;
        for (int counter = 0; current != -1 && counter < this.currentSize; counter++) {
            if (this.mArrayIndices[current] == solverVariable.priority) {
                this.mArrayValues[current] = value;
                return;
            }
            if (this.mArrayIndices[current] < solverVariable.priority) {
                insertAfter = current;
            }
            current = this.mArrayNextIndices[current];
        }
        int nextIndex = this.mLast + 1;
        if (this.mDidFillOnce) {
            if (this.mArrayIndices[this.mLast] != -1) {
                nextIndex = this.mArrayIndices.length;
            } else {
                nextIndex = this.mLast;
            }
        }
        int availableIndex = nextIndex;
        if (availableIndex >= this.mArrayIndices.length && this.currentSize < this.mArrayIndices.length) {
            int slot = 0;
            while (true) {
                if (slot >= this.mArrayIndices.length) {
                    break;
                } else if (this.mArrayIndices[slot] == -1) {
                    availableIndex = slot;
                    break;
                } else {
                    slot++;
                }
            }
        }
        if (availableIndex >= this.mArrayIndices.length) {
            availableIndex = this.mArrayIndices.length;
            this.ROW_SIZE *= 2;
            this.mDidFillOnce = false;
            this.mLast = availableIndex - 1;
            this.mArrayValues = Arrays.copyOf(this.mArrayValues, this.ROW_SIZE);
            this.mArrayIndices = Arrays.copyOf(this.mArrayIndices, this.ROW_SIZE);
            this.mArrayNextIndices = Arrays.copyOf(this.mArrayNextIndices, this.ROW_SIZE);
        }
        this.mArrayIndices[availableIndex] = solverVariable.priority;
        this.mArrayValues[availableIndex] = value;
        if (insertAfter != -1) {
            this.mArrayNextIndices[availableIndex] = this.mArrayNextIndices[insertAfter];
            this.mArrayNextIndices[insertAfter] = availableIndex;
        } else {
            this.mArrayNextIndices[availableIndex] = this.mHead;
            this.mHead = availableIndex;
        }
        solverVariable.mark++;
        solverVariable.addClient(this.owner);
        this.currentSize++;
        if (!this.mDidFillOnce) {
            this.mLast++;
        }
        // Unlike add, a full slot array is flagged here too, so the next insert grows the arrays
        // rather than stepping past mLast.
        if (this.currentSize >= this.mArrayIndices.length) {
            this.mDidFillOnce = true;
        }
        if (this.mLast >= this.mArrayIndices.length) {
            this.mDidFillOnce = true;
            this.mLast = this.mArrayIndices.length - 1;
        }
    }

    /**
     * Unlinks the variable's entry and returns its coefficient, or returns 0 if the variable is
     * absent or the list is empty. The freed slot is marked -1 and, once the arrays have filled,
     * is remembered in mLast for the next insert.
     */
    public final float remove(SolverVariable solverVariable, boolean detach) {
        int current = this.mHead;
        if (current == -1) {
            return 0.0f;
        }
        int previous = -1;
        for (int counter = 0; current != -1 && counter < this.currentSize; counter++) {
            if (this.mArrayIndices[current] == solverVariable.priority) {
                if (current == this.mHead) {
                    this.mHead = this.mArrayNextIndices[current];
                } else {
                    this.mArrayNextIndices[previous] = this.mArrayNextIndices[current];
                }
                if (detach) {
                    solverVariable.removeClient(this.owner);
                }
                solverVariable.mark--;
                this.currentSize--;
                this.mArrayIndices[current] = -1;
                if (this.mDidFillOnce) {
                    this.mLast = current;
                }
                return this.mArrayValues[current];
            }
            previous = current;
            current = this.mArrayNextIndices[current];
        }
        return 0.0f;
    }
}
