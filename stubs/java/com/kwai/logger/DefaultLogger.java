// Stand-in for the Obiwan log SDK's DefaultLogger: the SDK logger (app.log3.Logger) that writes
// through KwaiLog with a tag prefix.
package com.kwai.logger;

import app.log3.Logger;
import app.log3.LoggerFactory;

public class DefaultLogger implements Logger {
    public final LoggerFactory factory;
    public final String prefix;

    public DefaultLogger(LoggerFactory factory, String prefix) {
        this.factory = factory;
        this.prefix = prefix == null ? "" : prefix;
    }

    private void log(int level, String tag, String msg, Throwable throwable) {
        KwaiLog.LogInfo info = new KwaiLog.LogInfo();
        info.level = level;
        info.tag = prefix + tag;
        info.message = msg;
        info.throwable = throwable;
        app.logging.KwaiLogRouter.dispatch(info);
    }

    @Override
    public void debug(String tag, String msg, Throwable throwable) {
        log(2, tag, msg, throwable);
    }

    @Override
    public void info(String tag, String msg, Throwable throwable) {
        log(4, tag, msg, throwable);
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        log(8, tag, msg, throwable);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        log(16, tag, msg, throwable);
    }
}
