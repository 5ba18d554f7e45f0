/*
 * Shared constants: the crash text limit and the tab and newline separators.
 */
package dc.android.common;

/**
 * 常量
 */
public class BridgeContext {

    /**
     * 崩溃信息最多保存的字符数
     */
    public static final int CRASH_INFO_MAX = 2000;

    public static final String TAB = "\t";

    public static final String LINE = "\n";
}
