/*
 * A static logging helper on top of android.util.Log, with one master switch and one switch for
 * each level. Each console method drops null messages, puts the caller's tag in front of the text,
 * and logs it all under the shared tag field. A separate path, switched by fileLogEnabled, appends
 * timestamped lines to one file per day under external storage; ensureFile creates that file and
 * its folders first.
 */
package com.welvitor.jining.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志输出类，支持 V D I W E
 */
public class Logger {

    /**
     * 日志的TAG
     */
    public static String tag = "zst";

    /** 是否开启日志输出 **/
    public static boolean enabled = true;

    /** 是否写日志文件 **/
    public static boolean fileLogEnabled = false;

    /** 输出日志的级别 **/
    protected static boolean verboseEnabled = true;
    /**
     * Each level flag is checked together with enabled, and all of them start switched on.
     */
    protected static boolean infoEnabled = true;
    protected static boolean debugEnabled = true;
    protected static boolean warnEnabled = true;
    protected static boolean errorEnabled = true;

    /** 存放日志文件的文件夹路径 **/
    protected static final String logDir = Environment
            .getExternalStorageDirectory() + "/Logs/";
    /**
     * Each log level has its own folder, but within this class only infoDir is ever passed to
     * writeLog.
     */
    protected static final String verboseDir = logDir + "verbose/";
    protected static final String infoDir = logDir + "info/";
    protected static final String warningDir = logDir + "warning/";
    protected static final String errorDir = logDir + "error/";

    /**
     * The tag parameter hides the static field, which is why Logger.tag is written out in full.
     * For example, v("Map", "ok") logs "Map>>>>>>ok" under the tag "zst".
     */
    public static void v(String tag, String message) {
        if (message == null) {
            return;
        }
        if (enabled && verboseEnabled) {
            Log.v(Logger.tag, tag + ">>>>>>" + message); // 详细日志
        }
    }

    public static void d(String tag, String message) {
        if (message == null) {
            return;
        }
        if (enabled && debugEnabled) {
            Log.d(Logger.tag, tag + ">>>>>>" + message); // 调试日志
        }
    }

    public static void i(String tag, String message) {
        if (message == null) {
            return;
        }
        if (enabled && infoEnabled) {
            Log.i(Logger.tag, tag + ">>>>>>" + message); // 信息日志
        }
    }

    public static void w(String tag, String message) {
        if (message == null) {
            return;
        }
        if (enabled && warnEnabled) {
            Log.w(Logger.tag, tag + ">>>>>>" + message); // 警告日志
        }
    }

    public static void e(String tag, String message) {
        if (message == null) {
            return;
        }
        if (enabled && errorEnabled) {
            Log.e(Logger.tag, tag + ">>>>>>" + message); // 错误日志
        }
    }

    /**
     * 记录标准信息级别日志
     */
    public static void logInfoToFile(String tag, String message) {
        if (message == null) {
            return;
        }
        // Only fileLogEnabled controls this; the enabled switch and the level flags do not.
        if (fileLogEnabled) {
            writeLog(infoDir, Logger.tag, tag + ">>>>>>" + message);
        }
    }

    /**
     * 写日志文件
     *
     * @param dirStr
     *            对应日志类型的目录
     * @param tag
     *            日志的TAG
     * @param msg
     *            日志输入的内容
     */
    public static void writeLog(String dirStr, String tag, String msg) {
        // One Date is used for both the file path and the line's timestamp, so the two always
        // match, even right at midnight.
        Date date = new Date();

        // The path is built up one pattern at a time: dirStr, then a four-digit year folder, a
        // two-digit month folder, and the two-digit day plus ".log".
        SimpleDateFormat dateFormat = new SimpleDateFormat("",
                Locale.SIMPLIFIED_CHINESE);
        dateFormat.applyPattern("yyyy");
        String fileDir = dirStr + dateFormat.format(date) + "/";
        dateFormat.applyPattern("MM");
        fileDir += dateFormat.format(date) + "/";
        dateFormat.applyPattern("dd");
        fileDir += dateFormat.format(date) + ".log";
        // This pattern is applied last, so the timestamp uses the full bracketed date and time and
        // not the parts used for the path.
        dateFormat.applyPattern("[yyyy-MM-dd HH:mm:ss]");

        String time = dateFormat.format(date);
        File file = new File(fileDir);
        if (!file.exists()) {
            ensureFile(fileDir);
        }

        BufferedWriter out = null;
        try {
            // The file is opened in append mode, so each call adds exactly one line, ending in
            // "\r\n", after the earlier ones.
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file, true)));
            out.write(time + " " + tag + " " + msg + "\r\n");
        } catch (Exception e) {
            // Any failure is printed and then dropped, so writing a log line never throws to the
            // caller.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 确保文件存在
     *
     * @param file
     *            日志文件
     */
    public static void ensureFile(String file) {
        // The parent folder is everything before the last '/', so for ".../info/yyyy/MM/dd.log" it
        // is the month folder.
        String parentPath = file.substring(0, file.lastIndexOf("/"));

        File f = new File(file);
        File parentFile = new File(parentPath);
        // mkdirs creates any missing folders before createNewFile runs, because createNewFile
        // fails when the parent does not exist.
        if (!f.exists()) {// 如果输入文件不存在，则创建文件
            parentFile.mkdirs();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置日志的TAG
     */
    public static void setTag(String mTag) {
        // This changes the tag for every later console line and file line, across the whole app.
        tag = mTag;
    }
}
