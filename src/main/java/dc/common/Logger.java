/*
 * Logs warnings through java.util.logging under this class's name, so any handler added to that
 * logger receives them.
 */
package dc.common;

/**
 * 日志, 纯 Java.
 */
public class Logger {

    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(Logger.class.getName());

    /**
     * 警告: 各参数以空格相连, 写一行
     */
    public static void w(Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            // The check is on the builder's length, so a leading part that prints as empty adds no
            // space before the next part.
            if (sb.length() > 0) sb.append(' ');
            sb.append(obj);
        }
        LOG.warning(sb.toString());
    }
}
