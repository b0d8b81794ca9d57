/*
 * Loggers record errors, with or without a message, and warnings.
 */
package com.lorvaro.eschool.log;

public interface ILogger {
    void logError(Throwable throwable);

    void logError(Throwable throwable, String message);

    void logWarning(String message);
}
