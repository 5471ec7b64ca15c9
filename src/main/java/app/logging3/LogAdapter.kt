/*
 * Each Logger call becomes one LogRecord that goes through internalLog2. That method applies the
 * mask, stops when there is neither a message nor a throwable, and fills in the source class and
 * method from the current stack. Overloads that take a format string first run MessageFormatter,
 * which returns the message text and any throwable taken from the arguments. Every isXxxEnabled
 * check returns DebugFlags.enabled, whatever the level. The formatter output is discarded.
 */
package app.logging3

import android.util.Log
import app.logformat.MessageFormatter
import app.nettylog.FrameworkLogger
import app.nettylog.LogLevel
import app.nettylog.Logger
import app.util5.DebugFlags
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * Netty 日志适配器 —— 将 Netty 内部日志转换为 java.util.logging 的 LogRecord 并格式化
 */
class LogAdapter : Logger {

    private val formatter: Formatter = RecordFormatter()

    /**
     * A null level, or any value other than ERROR, WARN or INFO, maps to FINE.
     */
    private fun toLevel(logLevel: LogLevel?): Level = when (logLevel) {
        LogLevel.ERROR -> Level.SEVERE
        LogLevel.WARN -> Level.WARNING
        LogLevel.INFO -> Level.INFO
        else -> Level.FINE
    }

    /**
     * Bits in mask replace arguments with fixed values: 1 restores loggerName, 2 forces SEVERE, 4
     * drops the message and 8 drops the throwable. For example, mask 9 (1 + 8) keeps the given
     * level and message but drops the throwable. Callers that pass no level, such as trace and
     * error(msg, t), get SEVERE.
     */
    private fun internalLog2(
        loggerOverride: String? = loggerName,
        level: Level? = Level.SEVERE,
        msg: String? = null,
        throwable: Throwable? = null,
        mask: Int = 0
    ) {
        var loggerClassName = loggerOverride
        var recordLevel = level
        var recordMsg = msg
        var recordThrowable = throwable
        if (mask and 1 != 0) loggerClassName = loggerName
        if (mask and 2 != 0) recordLevel = Level.SEVERE
        if (mask and 4 != 0) recordMsg = null
        if (mask and 8 != 0) recordThrowable = null
        // For example, debug(null) creates no record.
        if (recordMsg == null && recordThrowable == null) return

        val lr = LogRecord(recordLevel, recordMsg)
        // The record's logger name is fixed; loggerClassName only decides which stack frames are
        // skipped.
        lr.loggerName = "NettyLogger"
        lr.thrown = recordThrowable

        // Locate the first frame of the logger classes, then the first caller frame after it
        val stackTrace = Throwable().stackTrace
        // The first loop finds the first frame of this class or of FrameworkLogger, and the second
        // takes the first frame after it from neither class. For example, frames LogAdapter,
        // LogAdapter, Foo give Foo as the source. If no logger frame is found, caller stays -1 and
        // the search starts at index 0.
        var caller = -1
        var i = 0
        while (i < stackTrace.size) {
            val cn = stackTrace[i].className
            if (cn == loggerClassName || cn == frameworkLoggerName) {
                caller = i
                break
            }
            i++
        }
        var next = caller + 1
        var top = -1
        while (next < stackTrace.size) {
            val cn = stackTrace[next].className
            if (cn != loggerClassName && cn != frameworkLoggerName) {
                top = next
                break
            }
            next++
        }
        // If only logger frames follow, the source class and method stay unset.
        if (top != -1) {
            val element = stackTrace[top]
            lr.sourceClassName = element.className
            lr.sourceMethodName = element.methodName
        }
        lr.level.intValue()
        // The formatted text is not written anywhere
        try {
            formatter.format(lr)
        } catch (e: RuntimeException) {
            Log.getStackTraceString(e)
        }
    }

    override fun isDebugEnabled(): Boolean = DebugFlags.enabled
    override fun isErrorEnabled(): Boolean = DebugFlags.enabled
    override fun isWarnEnabled(): Boolean = DebugFlags.enabled
    override fun isEnabled(logLevel: LogLevel?): Boolean = DebugFlags.enabled

    /**
     * Used both as the default loggerOverride and as one of the two class names filtered out of
     * the stack.
     */
    private val loggerName: String = LogAdapter::class.java.name

    private val frameworkLoggerName: String = FrameworkLogger::class.java.name

    /**
     * Mask 9 drops any throwable, so these calls log the message alone.
     */
    override fun debug(msg: String?) = internalLog2(level = Level.FINE, msg = msg, mask = 9)
    override fun info(msg: String?) = internalLog2(level = Level.INFO, msg = msg, mask = 9)
    override fun warn(msg: String?) = internalLog2(level = Level.WARNING, msg = msg, mask = 9)
    override fun error(msg: String?) = internalLog2(level = Level.SEVERE, msg = msg, mask = 9)

    /**
     * Mask 0 keeps the message and the throwable exactly as given.
     */
    override fun debug(msg: String?, t: Throwable?) = internalLog2(level = Level.FINE, msg = msg, throwable = t)
    override fun info(msg: String?, t: Throwable?) = internalLog2(level = Level.INFO, msg = msg, throwable = t)
    override fun warn(msg: String?, t: Throwable?) = internalLog2(level = Level.WARNING, msg = msg, throwable = t)
    override fun error(msg: String?, t: Throwable?) = internalLog2(msg = msg, throwable = t)

    override fun trace(format: String?, arg: Any?) {
        val result = MessageFormatter.format(format, arg)
        // With no level passed, trace records are created at SEVERE.
        internalLog2(msg = result.message, throwable = result.throwable)
    }

    override fun debug(format: String?, arg: Any?) {
        val result = MessageFormatter.format(format, arg)
        internalLog2(level = Level.FINE, msg = result.message, throwable = result.throwable)
    }

    override fun warn(format: String?, arg: Any?) {
        val result = MessageFormatter.format(format, arg)
        internalLog2(level = Level.WARNING, msg = result.message, throwable = result.throwable)
    }

    override fun trace(format: String?, arg1: Any?, arg2: Any?) {
        val result = MessageFormatter.format(format, arg1, arg2)
        internalLog2(msg = result.message, throwable = result.throwable)
    }

    override fun debug(format: String?, arg1: Any?, arg2: Any?) {
        val result = MessageFormatter.format(format, arg1, arg2)
        internalLog2(level = Level.FINE, msg = result.message, throwable = result.throwable)
    }

    override fun warn(format: String?, arg1: Any?, arg2: Any?) {
        val result = MessageFormatter.format(format, arg1, arg2)
        internalLog2(level = Level.WARNING, msg = result.message, throwable = result.throwable)
    }

    override fun error(format: String?, arg1: Any?, arg2: Any?) {
        val result = MessageFormatter.format(format, arg1, arg2)
        internalLog2(level = Level.SEVERE, msg = result.message, throwable = result.throwable)
    }

    override fun error(format: String?, vararg arguments: Any?) {
        // The vararg array goes to formatArray rather than to the fixed-arity format calls.
        val result = MessageFormatter.formatArray(format, arguments)
        internalLog2(level = Level.SEVERE, msg = result.message, throwable = result.throwable)
    }

    override fun log(logLevel: LogLevel?, msg: String?) {
        internalLog2(msg = msg, level = toLevel(logLevel), mask = 9)
    }

    override fun log(logLevel: LogLevel?, msg: String?, t: Throwable?) {
        internalLog2(msg = msg, throwable = t, level = toLevel(logLevel))
    }
}
