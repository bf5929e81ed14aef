// Stand-in for PictureSelector's crash utility (absent from the served versions): an uncaught exception is
// reported to the listener, then handed on to the handler that was there before.
package com.luck.picture.lib.crash;

public class PictureSelectorCrashUtils {
    private static CrashAppListener listener;
    private static boolean installed;

    public interface CrashAppListener {
        void onFinishApp(Thread thread, Throwable e);
    }

    public static synchronized void init(CrashAppListener crashAppListener) {
        listener = crashAppListener;
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                listener.onFinishApp(thread, e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
