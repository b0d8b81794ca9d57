/*
 * Hands out named loggers that all funnel into one synchronized write method shared by the
 * provider. Each logger is named after the source's class, or after the source itself when it is a
 * Class; errors become an optional message followed by the stack trace, and warnings pass their
 * text unchanged. Each entry goes to logcat first and is then appended to the file as one line of
 * the form time, level, source, then text.
 */
package com.lorvaro.eschool.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends every entry, with time, level and source, to the log file and also sends it to logcat.
 * The file's directory is created on the first write.
 */
public class AppLoggerProvider implements ILoggerProvider {
    private final String logFilePath;

    public AppLoggerProvider(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    @Override
    public String getLogFilePath() {
        return logFilePath;
    }

    @Override
    public ILogger create(Object source) {
        // Passing a Class names the logger after that class; any other object is named after its
        // runtime class, and a null source throws NullPointerException here.
        final String name = source instanceof Class ? ((Class<?>) source).getName() : source.getClass().getName();
        return new ILogger() {
            @Override
            public void logError(Throwable throwable) {
                // Delegates with a null message, so only the stack trace is written.
                logError(throwable, null);
            }

            @Override
            public void logError(Throwable throwable, String message) {
                StringWriter text = new StringWriter();
                if (message != null) {
                    text.append(message).append('\n');
                }
                // The trace follows the message in the same text, so one error becomes one
                // multi-line entry in both logcat and the file.
                throwable.printStackTrace(new PrintWriter(text));
                write(Log.ERROR, "ERROR", name, text.toString());
            }

            @Override
            public void logWarning(String message) {
                write(Log.WARN, "WARNING", name, message);
            }
        };
    }

    /**
     * Synchronized on the provider, so entries from any of its loggers are written one at a time
     * and do not interleave in the file.
     */
    private synchronized void write(int priority, String level, String source, String text) {
        Log.println(priority, source, text);
        File file = new File(logFilePath);
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Append mode keeps earlier entries; try-with-resources closes the writer after every
        // entry, so each line is flushed before the lock is released.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(time + " " + level + " " + source + ": " + text + "\n");
        } catch (IOException e) {
            // A failed file write is only printed; the logcat line has already been sent, so the
            // entry still appears there.
            e.printStackTrace();
        }
    }
}
