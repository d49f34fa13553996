/*
 * Platform file and line separators, shared by the classes that implement this interface.
 */
package solberel.ide.model;

import java.io.File;

public interface Constants {

    public static final String FILE_SEP = File.separator;
    public static final String NEWLINE = System.getProperty("line.separator");

}
