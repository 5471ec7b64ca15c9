/*
 * Passes every SharedPreferences read and listener call unchanged to the wrapped instance, but
 * edit() returns a LoggingEditor. LoggingEditor logs putString, putStringSet and putInt under the
 * "Router" tag through Godzilla.logi and then forwards them. putLong, putFloat, putBoolean,
 * remove, clear, commit and apply pass straight through without logging. Each put returns the
 * wrapper editor, so a chain of calls keeps logging. Values reach storage only when commit or
 * apply runs on the real editor.
 */
package app.idc2

import android.content.SharedPreferences
import com.kuaishou.godzilla.Godzilla

/**
 * 包装 SharedPreferences，写入 int / String / StringSet 时输出日志
 */
internal class SharedPreferencesWrapper(
    private val mRealPreferences: SharedPreferences
) : SharedPreferences {
    /**
     * Wraps a single real editor. All changes are staged on that editor, so commit or apply on
     * this wrapper writes everything staged through it.
     */
    class LoggingEditor(private val mRealEditor: SharedPreferences.Editor) :
        SharedPreferences.Editor {
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            Godzilla.logi("Router", "key = $key, value = $value")
            mRealEditor.putString(key, value)
            // Returning this rather than the real editor's result keeps later puts in a chain
            // inside the wrapper; otherwise they would skip logging.
            return this
        }

        override fun putStringSet(
            key: String,
            values: MutableSet<String>?
        ): SharedPreferences.Editor {
            // The set is logged through its string form, and a null set is logged as "null".
            Godzilla.logi("Router", "key = $key, value = $values")
            mRealEditor.putStringSet(key, values)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            Godzilla.logi("Router", "key = $key, value = $value")
            mRealEditor.putInt(key, value)
            return this
        }

        /**
         * Long, float and boolean writes are forwarded without a log line.
         */
        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            mRealEditor.putLong(key, value)
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            mRealEditor.putFloat(key, value)
            return this
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            mRealEditor.putBoolean(key, value)
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            mRealEditor.remove(key)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            mRealEditor.clear()
            return this
        }

        /**
         * Returns the real editor's result, so a failed synchronous write still reports false.
         */
        override fun commit(): Boolean {
            return mRealEditor.commit()
        }

        override fun apply() {
            mRealEditor.apply()
        }
    }

    /**
     * Returns whatever map the real preferences return; nothing is filtered or copied here.
     */
    override fun getAll(): MutableMap<String, *>? {
        return mRealPreferences.all
    }

    override fun getString(key: String?, defValue: String?): String? {
        return mRealPreferences.getString(key, defValue)
    }

    override fun getStringSet(
        key: String?,
        defValues: MutableSet<String>?
    ): MutableSet<String>? {
        return mRealPreferences.getStringSet(key, defValues)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return mRealPreferences.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return mRealPreferences.getLong(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return mRealPreferences.getFloat(key, defValue)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return mRealPreferences.getBoolean(key, defValue)
    }

    override fun contains(key: String?): Boolean {
        return mRealPreferences.contains(key)
    }

    /**
     * Every call wraps a new editor from the real preferences, so edits made through the wrapper
     * and through the real object go to the same storage.
     */
    override fun edit(): SharedPreferences.Editor {
        return LoggingEditor(mRealPreferences.edit())
    }

    /**
     * The listener is registered on the real instance, so it also sees changes committed through
     * LoggingEditor.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        mRealPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        mRealPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
