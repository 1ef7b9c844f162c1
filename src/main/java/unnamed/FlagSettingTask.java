/*
 * A Runnable that sets flags[0] to true for every type. Type 8 does more: while the flag is still
 * false, it also lowers the stored showchattagsinfo counter by one. The flag array is shared, so
 * runs that use the same array decrement the counter only on the first run.
 */
package unnamed;

import android.content.SharedPreferences;

public final class FlagSettingTask implements Runnable {
    public final byte type;
    public final boolean[] flags;

    /**
     * The array is kept by reference, so whoever holds it sees flags[0] after run() sets it.
     */
    public FlagSettingTask(boolean[] arr, byte type) {
        this.type = type;
        this.flags = arr;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                flags[0] = true;
                break;
            case 1:
                flags[0] = true;
                break;
            case 2:
                flags[0] = true;
                break;
            case 3:
                flags[0] = true;
                break;
            case 4:
            case 5:
            case 6:
                flags[0] = true;
                break;
            case 7:
                flags[0] = true;
                break;
            case 8:
                // flags[0] is set only after the decrement, so a later run on the same array skips
                // it.
                if (!flags[0]) {
                    // 表示回数を設定更新する
                    SharedPreferences prefs = AccountController.getPreferences();
                    prefs.edit()
                            .putInt("showchattagsinfo", prefs.getInt("showchattagsinfo", 3) - 1)
                            .apply();
                    flags[0] = true;
                }
                break;
            default:
                flags[0] = true;
                break;

        }


    }
}
