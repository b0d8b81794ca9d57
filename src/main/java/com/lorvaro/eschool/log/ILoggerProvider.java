package com.lorvaro.eschool.log;

/**
 * Hands out loggers that all write to one log file.
 */
public interface ILoggerProvider {
    /**
     * The source names the entries: a Class by its name, any other object by its class name.
     */
    ILogger create(Object source);

    String getLogFilePath();
}
