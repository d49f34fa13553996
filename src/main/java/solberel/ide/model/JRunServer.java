package solberel.ide.model;

import java.io.File;

/**
 * One server of a JRun install: its name and its folder.
 */
public class JRunServer {

    private String name = null;
    private File directory = null;

    public JRunServer(String name, File directory) {
        this.name = name;
        this.directory = directory;
    }

    public String getName() {
        return name;
    }

    public File getDirectory() {
        return directory;
    }

    public String toString() {
        return name;
    }
}
