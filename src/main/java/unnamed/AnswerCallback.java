package unnamed;

import java.util.ArrayList;

/**
 * One callback class for several owners; kind decides what target is and what accept does.
 * Kind 10: target is a DevSettingsFragment, and accept(items, adapter) fills its list.
 */
public final class AnswerCallback implements BiConsumerCallback {
    public final Object target;
    public final byte kind;

    public AnswerCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            case 10:
                ((DevSettingsFragment) target).buildSettingsItems((ArrayList) first, (BaseSearchFragment) second);
                break;
        }
    }
}
