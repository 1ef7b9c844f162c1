/*
 * Keeps a list of RegisteredListener entries and detaches them all at once in unregisterAll. Each
 * entry's slot is reset and flagged as removing, and any pending work is cancelled. The slot's
 * fields are cleared only while the entry is still its owner. Once every entry has passed, the
 * list's used array cells are nulled and its size is set to zero.
 */
package unnamed;

public class ListenerRegistry extends RegistryBase
{

    public static final Attachment sentinel = new Attachment();
    public final ListenerList listeners = new ListenerList();
    public boolean registered;

    public ListenerRegistry()
    {
        registered = false;
    }

    @Override
    public final void unregisterAll()
    {
label0:
        {
            ListenerList runnables = listeners;
            int len = runnables.size;
            for (int a = 0; a < len; a++)
            {
                RegisteredListener entry = (RegisteredListener)runnables.elements[a];
                ListenerSlot slot = entry.slot;
                slot.reset();
                slot.removing = true;
                if (entry.pending != null)
                {
                    entry.cancel(entry.pending);
                }
                // A slot with no owner logs an error and returns at once, so later entries are
                // left as they are and the list keeps its size.
                if (slot.owner == null)
                {
                    Logger5.error("No listener register");
                    return;
                }
                // A slot owned by a different entry leaves label0, skipping the list clearing, and
                // ends with only a warning.
                if (slot.owner != entry)
                {
                    break label0;
                }
                slot.owner = null;
                slot.removed = true;
                slot.bound = false;
                slot.removing = false;
                slot.active = false;
            }

            // The used cells are nulled as well as the size being zeroed, so the array no longer
            // references the removed entries.
            int size = runnables.size;
            Object arr[] = runnables.elements;
            for (int b = 0; b < size; b++)
            {
                arr[b] = null;
            }

            runnables.size = 0;
            return;
        }
        Logger5.warn("Attempting to unregister the wrong listener");
    }

}
