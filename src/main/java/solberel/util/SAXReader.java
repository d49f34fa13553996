package solberel.util;

import java.io.File;
import java.io.StringReader;
import java.util.Properties;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves a DTD by the file name that ends its system id, to the file that
 * the properties name for it. Anything else resolves to an empty source, so
 * that a parse never reaches for the address in a DOCTYPE.
 */
public class SAXReader implements EntityResolver {

    private Properties dtdFiles = null;

    public SAXReader(Properties dtdFiles) {
        this.dtdFiles = dtdFiles;
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        if (systemId != null) {
            String path = dtdFiles.getProperty(systemId.substring(systemId.lastIndexOf('/') + 1));
            if (path != null && new File(path).isFile())
                return new InputSource(new File(path).toURI().toString());
        }
        return new InputSource(new StringReader(""));
    }
}
