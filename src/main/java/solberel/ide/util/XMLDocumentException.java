package solberel.ide.util;

/**
 * An exception accessing the contents of an XML document.
 *
 */
public class XMLDocumentException extends Exception {

    public XMLDocumentException() {
        super();
    }   

    public XMLDocumentException(String detail) {
        super(detail);
    }
}
