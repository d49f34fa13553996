package solberel.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Gives the texts of the resource bundle (RB.properties) that lies in the
 * package of a class.
 */
public class RB {

    /**
     * @param classOrObject a Class, or an object that stands for its class
     * @param key the key of the text
     * @return the text of the key in the bundle of the class's package
     */
    public static String getString(Object classOrObject, String key) {
        Class cls = (classOrObject instanceof Class) ? (Class) classOrObject : classOrObject.getClass();
        ResourceBundle bundle = ResourceBundle.getBundle(cls.getPackageName() + ".RB",
                                                         Locale.getDefault(),
                                                         cls.getClassLoader());
        return bundle.getString(key);
    }

    /**
     * The text of the key with arg put into its {0}.
     */
    public static String getString(Object classOrObject, String key, Object arg) {
        return MessageFormat.format(getString(classOrObject, key), new Object[] {arg});
    }
}
