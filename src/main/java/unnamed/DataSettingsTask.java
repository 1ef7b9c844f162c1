/*
 * Runs one of three steps for a DataSettingsActivity, picked by the type byte. Type 0 reloads the
 * media data controller. Type 1 marks the activity loaded and refreshes its rows if the list view
 * exists. Any other type clears the cached ChartData, schedules a type-1 task on the UI thread
 * after 100 ms, and starts a load whose callback gets that same task and the start time.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.DataSettingsActivity;

public final class DataSettingsTask implements Runnable
{
    public final byte type;
    public final DataSettingsActivity activity;

    public DataSettingsTask(final DataSettingsActivity activity, final byte type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final byte type = this.type;
        final DataSettingsActivity activity = this.activity;
        switch (type)
        {
            default:
                ChartData.cached = null;
                // The same task instance that is posted with the delay is also handed to the load
                // callback below.
                final DataSettingsTask dataSettingsTask = new DataSettingsTask(activity, (byte) 1);
                AndroidUtilities.runOnUIThread(dataSettingsTask, 100L);
                final long currentTimeMillis = System.currentTimeMillis();
                ChartData.load(new DispatchCallback2(activity, dataSettingsTask, currentTimeMillis, (byte) 2));
                break;

            case 0:
                activity.getMediaDataController().reload(true);
                break;

            case 1:
                activity.loaded = true;
                if (activity.listView != null)
                {
                    // The boolean checked flag is passed to updateRows as 1 or 0.
                    final int checked = activity.checked ? 1 : 0;
                    if (checked >= 0)
                    {
                        activity.updateRows(checked);
                    }
                }
                break;
        }
    }
}
