package solberel.ide.controller;

import java.io.File;

/**
 * The servers of a JRun 4 install: the folders under servers that hold
 * SERVER-INF/jrun.xml.
 */
public class JRun4ServerManager extends JRun3ServerManager {

    public JRun4ServerManager() {
        serverFile = "SERVER-INF" + File.separator + "jrun.xml";
    }
}
