/*
 * Level-based logging contract: each level takes a tag plus a message, a throwable or both, in the
 * overloads declared for it; warn takes only a tag with a throwable.
 */
package log;

/**
 * 日志输出接口，按级别输出带 tag 的日志（实现见 com.ixtania.base.DebugLogger）
 */
public interface LogPrinter {

    void verbose(String tag, String msg);

    void verbose(String tag, String msg, Throwable obj);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable obj);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable obj);

    void warn(String tag, Throwable obj);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable obj);

    void wtf(String tag, String msg);

    void wtf(String tag, Throwable obj);

    void wtf(String tag, String msg, Throwable obj);
}
