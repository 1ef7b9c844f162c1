/*
 * LiveData observer tied to a LifecycleOwner. onActivate registers it with the owner's lifecycle.
 * On each lifecycle event it either removes itself from the LiveData once the owner is destroyed,
 * or sets its active flag to whether the owner is at least STARTED. handleEvent reports whether
 * the given owner is the bound one.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleBoundObserver extends CountedToggle implements LifecycleEventObserver {
        public final LiveData liveData;
        public final LifecycleOwner owner2;

        public LifecycleBoundObserver(LiveData liveData, LifecycleOwner owner, ValueCallback4 callback) {
            super(liveData, callback);
            this.liveData = liveData;
            this.owner2 = owner;
        }

        @Override
        public final void onActivate() {
            this.owner2.getLifecycle().addObserver(this);
        }

        @Override
        public final boolean handleEvent(LifecycleOwner owner) {
            return this.owner2 == owner;
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            State nextState;
            LifecycleOwner owner = this.owner2;
            State currentState = owner.getLifecycle().currentState;
            if (currentState == State.DESTROYED) {
                // Once the owner is destroyed, the observer detaches and skips the active-flag
                // update.
                this.liveData.removeObserver(this.params);
                return;
            }
            // Repeat until the lifecycle state stops changing while the active flag is updated.
            State previousState = null;
            while (previousState != currentState) {
                // Because previousState starts as null, setActive runs at least once. The loop
                // ends when a fresh read returns the same state as the last one.
                setActive(isEnabled());
                nextState = owner.getLifecycle().currentState;
                previousState = currentState;
                currentState = nextState;
            }
        }

        @Override
        public final boolean isEnabled() {
            // STARTED and RESUMED count as enabled; INITIALIZED, CREATED and DESTROYED do not.
            return this.owner2.getLifecycle().currentState.compareTo(State.STARTED) >= 0;
        }
    }
