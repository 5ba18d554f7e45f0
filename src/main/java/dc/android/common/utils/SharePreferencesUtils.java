/*
 * Writes string values to the application's default SharedPreferences through the context given at
 * construction.
 */
package dc.android.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * <pre>
 * 读写应用默认的 SharedPreferences.
 * </pre>
 */
public class SharePreferencesUtils {

    private Context ctx;

    public SharePreferencesUtils(Context context) {
        this.ctx = context;
    }

    /**
     * Written with commit, since a crash handler restarts the process right after.
     */
    public void saveSharedPreferencesValue(String key, String value) {
        // commit blocks the calling thread until the write reaches disk, unlike apply.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).commit();
    }
}
