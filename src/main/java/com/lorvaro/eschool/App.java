/*
 * On creation, the application records itself as a process-wide Context, loads two typefaces from
 * bundled asset files, builds a logger provider for all.log in AppSettings' default logs
 * directory, and installs itself as the uncaught exception handler for the thread running
 * onCreate. The static accessors hand out these values, so they return null until onCreate has
 * run. The WeChat SDK client is created lazily from that Context and the client app id in
 * AppSettings, then cached. invalidateWeChatApi drops it, so the next WeChatApi call builds and
 * registers a new one.
 */
package com.lorvaro.eschool;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.lorvaro.eschool.log.AppLoggerProvider;
import com.lorvaro.eschool.log.ILoggerProvider;
import com.lorvaro.eschool.models.AppSettings;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class App extends Application implements Thread.UncaughtExceptionHandler {
    private static Context current;

    private static Typeface fontawesome;
    private static Typeface glyphicon;

    private static ILoggerProvider loggerProvider;

    @Override
    public void onCreate() {
        super.onCreate();

        current = this;

        // The null checks keep a typeface loaded by an earlier onCreate in the same process,
        // because these static fields outlive a single call, instead of reading the asset again.
        if (fontawesome == null) {
            fontawesome = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");
        }
        if (glyphicon == null) {
            glyphicon = Typeface.createFromAsset(this.getAssets(), "glyphicons-halflings-regular.ttf");
        }

        initLogger();

        // Only the calling thread gets this handler, and for onCreate that is the main thread;
        // other threads keep whatever handler they had.
        Thread.currentThread().setUncaughtExceptionHandler(this);
    }

    public static Context Current() {
        return current;
    }

    public static Typeface Fontawesome() { return fontawesome; }

    public static Typeface Glyphicon() { return glyphicon; }

    public static ILoggerProvider LoggerProvider() {return loggerProvider; }

    private static IWXAPI weChatApi;

    public static IWXAPI WeChatApi() {
        // Before onCreate there is no Context to build a client from, so callers must handle a
        // null result.
        if (current == null) {
            return null;
        }

        if (weChatApi == null) {
            weChatApi = WXAPIFactory.createWXAPI(current, AppSettings.Current().getWeChatClientAppId(), false);
            weChatApi.registerApp(AppSettings.Current().getWeChatClientAppId());
        }
        return weChatApi;
    }

    public static void invalidateWeChatApi() {
        if (weChatApi != null) {
            weChatApi.unregisterApp();
        }
        weChatApi = null;
    }

    private void initLogger() {
        String logsFilePath = AppSettings.DefaultLogsDirectoryPath() + "/all.log";
        loggerProvider = new AppLoggerProvider(logsFilePath);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Relies on initLogger having run in onCreate; before that, loggerProvider is null. The
        // thread's group then hands the exception to the default handler, which ends the process.
        loggerProvider.create(App.class).logError(ex);
        thread.getThreadGroup().uncaughtException(thread, ex);
    }
}
