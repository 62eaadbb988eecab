/*
 * Installed as an uncaught-exception handler, it writes the thread name and stack trace to a
 * timestamped file, then passes the crash to the handler that was the default when it was built.
 */
package com.dravevel.android.shixlake.common;

import com.dravevel.android.shixlake.base.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 捕获未处理的异常：把异常信息写入应用files目录下的文件，再交给原来的处理器
 */
public class ErrorLog implements Thread.UncaughtExceptionHandler {

    //系统默认的异常处理
    private Thread.UncaughtExceptionHandler defaultHandler;

    public ErrorLog() {
        // Read at construction, so it must be created before being installed to keep the earlier
        // handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            File file = new File(MyApplication.activity.getFilesDir(), "crash_" + time + ".log");
            // FileWriter overwrites, so two crashes within the same second share one file name and
            // the later one is kept.
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            writer.println(time + " " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
