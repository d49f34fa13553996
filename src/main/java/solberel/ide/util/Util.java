package solberel.ide.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * General utilities of the JRun IDE Wizards.
 *
 */
public class Util {

    /**
     * @return true if the string is null or holds nothing but blanks
     */
    public static boolean isNullString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Prints the stack trace of the throwable to System.err.
     */
    public static void debug(Throwable t) {
        t.printStackTrace();
    }

    public static void copyFile(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * @return the part of s after the last sep, or s if it holds no sep
     */
    public static String getLastSubString(String s, String sep) {
        int i = s.lastIndexOf(sep);
        return (i < 0) ? s : s.substring(i + sep.length());
    }

    /**
     * @return the part of s before the last sep, or "" if it holds no sep
     */
    public static String getFirstSubString(String s, String sep) {
        int i = s.lastIndexOf(sep);
        return (i < 0) ? "" : s.substring(0, i);
    }

    public static String arrayToString(String[] array, char sep) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i > 0)
                sb.append(sep);
            sb.append(array[i]);
        }
        return sb.toString();
    }

    public static void centerWindow(Window w) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = w.getSize();
        w.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }

    /**
     * A JRun 3 install holds lib/global.properties.
     */
    public static boolean isJRun3Home(String jrunHome) {
        return jrunHome != null && new File(jrunHome, "lib" + File.separator + "global.properties").isFile();
    }

    /**
     * A JRun 4 install holds bin/jvm.config.
     */
    public static boolean isJRun4x(String jrunHome) {
        return jrunHome != null && new File(jrunHome, "bin" + File.separator + "jvm.config").isFile();
    }
}
