/*
 * Variable of a linear-system solver that keeps the rows referring to it in a growable array with
 * no duplicates. updateFromRow stores a value, marks the variable constant and calls updateClient
 * on each row; removeFromRow passes a given row to each row's removeClientWith. Both then empty
 * the list. reset clears the object to type 5, and compareTo orders variables by priority.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public int type;
    public int priority = -1;
    public int lastUsedRow = -1;
    public int usageCount = 0;
    public boolean isConstant = false;
    public final float[] rowVector = new float[9];
    public final float[] tempVector = new float[9];
    public ArrayRow[] clients = new ArrayRow[16];
    public int clientCount = 0;
    public int mark = 0;
    public float computedValue;
    public boolean inPool;

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void addClient(ArrayRow row) {
        // A linear scan keeps a row from being added twice.
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clients[i] == row) {
                return;
            }
        }
        if (this.clientCount >= this.clients.length) {
            // Capacity doubles when full: 16, then 32, 64 and so on.
            this.clients = Arrays.copyOf(this.clients, this.clients.length << 1);
        }
        ArrayRow[] arrayRowArr = this.clients;
        int i2 = this.clientCount;
        this.clientCount = i2 + 1;
        arrayRowArr[i2] = row;
    }

    public final void removeClient(ArrayRow row) {
        int i = this.clientCount;
        for (int j = 0; j < i; j++) {
            if (this.clients[j] == row) {
                // Later rows shift left by one slot, keeping their order; only the first match is
                // removed.
                while (j < i - 1) {
                    this.clients[j] = this.clients[j + 1];
                    j++;
                }
                this.clientCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.priority = -1;
        this.lastUsedRow = -1;
        this.computedValue = 0;
        this.isConstant = false;
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            // Slots are set to null so the rows are no longer held by this variable; tempVector is
            // zeroed, but rowVector is left as it is.
            this.clients[i2] = null;
        }
        this.clientCount = 0;
        this.mark = 0;
        this.inPool = false;
        Arrays.fill(this.tempVector, 0);
    }

    @Override
    public final int compareTo(Object variable) {
        // Subtraction gives ascending priority order, so -1 sorts before any non-negative
        // priority.
        return this.priority - ((SolverVariable) variable).priority;
    }

    public final void updateFromRow(LinearSystem linearSystem, float value) {
        this.computedValue = value;
        this.isConstant = true;
        // The count is read before any row is called and cleared afterward, so the list ends
        // empty.
        int clientCount = this.clientCount;
        this.lastUsedRow = -1;
        for (int i = 0; i < clientCount; i++) {
            this.clients[i].updateClient(linearSystem, this, false);
        }
        this.clientCount = 0;
    }

    public final void removeFromRow(LinearSystem linearSystem, ArrayRow row) {
        int clientCount = this.clientCount;
        for (int i = 0; i < clientCount; i++) {
            this.clients[i].removeClientWith(linearSystem, row, false);
        }
        this.clientCount = 0;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.priority);
    }
}
