/*
 * Declares a three-step contract for an init task: config setup, data setup, and run.
 */
package dc.android.bridge.task;

/**
 * init任务
 */
public interface IInitTask {

    void initConfig();

    void initData();

    void run();

}
