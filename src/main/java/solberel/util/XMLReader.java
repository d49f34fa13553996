package solberel.util;

import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves a DTD by its public id to a class-path resource, as mapped with
 * addDtdMapping. Anything else resolves to an empty source, so that a parse
 * never reaches for the address in a DOCTYPE.
 */
public class XMLReader implements EntityResolver {

    private HashMap dtdMappings = new HashMap();

    public void addDtdMapping(String publicId, String resource) {
        dtdMappings.put(publicId, resource);
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        String resource = (String) dtdMappings.get(publicId);
        URL url = (resource == null) ? null : XMLReader.class.getClassLoader().getResource(resource);
        if (url != null)
            return new InputSource(url.toString());
        return new InputSource(new StringReader(""));
    }
}
