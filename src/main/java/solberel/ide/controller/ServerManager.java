package solberel.ide.controller;

import java.io.FileNotFoundException;
import java.net.URL;

import solberel.ide.model.JRunServer;
import solberel.ide.util.JRunWizardException;

import org.w3c.dom.Document;

/**
 * Lists the servers of a JRun install and reads its descriptors.
 */
public interface ServerManager {

    public JRunServer[] listServers() throws FileNotFoundException, JRunWizardException;

    public Document getXmlDocument(URL url) throws Exception;
}
