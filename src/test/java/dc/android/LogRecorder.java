/*
 * A test handler that attaches itself to Logger's java.util.logging logger when constructed. It
 * keeps each record's raw message until close detaches it.
 */
package dc.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import dc.common.Logger;

/**
 * Collects the warnings that {@link Logger} writes, from any thread.
 */
public class LogRecorder extends Handler {

    /**
     * The copy-on-write list lets a test read it while another thread is still publishing.
     */
    public final List<String> warnings = new CopyOnWriteArrayList<>();

    public LogRecorder() {
        java.util.logging.Logger.getLogger(Logger.class.getName()).addHandler(this);
    }

    @Override
    public void publish(LogRecord record) {
        warnings.add(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        // Without this call, the handler stays on the shared logger and keeps collecting across
        // tests.
        java.util.logging.Logger.getLogger(Logger.class.getName()).removeHandler(this);
    }
}
