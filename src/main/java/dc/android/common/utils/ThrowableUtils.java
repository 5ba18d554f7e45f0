/*
 * Turns a throwable's printed stack trace, including causes and suppressed exceptions, into a
 * string.
 */
package dc.android.common.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息
 */
public class ThrowableUtils {

    /**
     * @param e 异常
     * @return 完整堆栈, 含 cause
     */
    public static String getInfo(Throwable e) {
        StringWriter writer = new StringWriter();
        // A null e throws NullPointerException here.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
