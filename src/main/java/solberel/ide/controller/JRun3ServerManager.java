/*
 * Finds the servers of a JRun install by scanning the servers folder under the jrun.home system
 * property, keeping each subfolder that holds the marker file named in serverFile. It also parses
 * descriptor XML with the EJB document builder. A subclass changes only serverFile, so both JRun
 * versions share the scan.
 */
package solberel.ide.controller;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import solberel.ide.model.JRunServer;
import solberel.ide.util.JRunWizardException;
import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;
import solberel.util.RB;

import org.w3c.dom.Document;

/**
 * The servers of a JRun 3 install: the folders under servers that hold
 * local.properties.
 */
public class JRun3ServerManager implements ServerManager {

    /** The file, within a folder under servers, that makes it a server. */
    protected String serverFile = "local.properties";

    /**
     * Without jrun.home the search stops with a JRunWizardException. A missing servers folder
     * gives a FileNotFoundException naming its absolute path.
     */
    public JRunServer[] listServers() throws FileNotFoundException, JRunWizardException {
        String jrunHome = System.getProperty("jrun.home");
        if (Util.isNullString(jrunHome))
            throw new JRunWizardException(RB.getString(this, "SERVERMANAGER_NOJRUNHOME_ERROR"));

        File serversdir = new File(jrunHome, "servers");
        if (!serversdir.isDirectory())
            throw new FileNotFoundException(serversdir.getAbsolutePath());

        String[] names = serversdir.list();
        // Sorting returns the servers in String order, so upper-case names come before lower-case
        // ones, for example Default before admin.
        Arrays.sort(names);
        ArrayList servers = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            File serverdir = new File(serversdir, names[i]);
            // A folder counts only when the marker is a regular file, so a directory with the
            // marker's name does not make it a server.
            if (new File(serverdir, serverFile).isFile())
                servers.add(new JRunServer(names[i], serverdir));
        }
        return (JRunServer[]) servers.toArray(new JRunServer[servers.size()]);
    }

    public Document getXmlDocument(URL url) throws Exception {
        // The URL goes to the builder in its string form, which DocumentBuilder.parse treats as a
        // URI.
        return ParserUtils.getEJBDocumentBuilder().parse(url.toString());
    }
}
