package solberel.ide.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Loads classes from a folder of .class files (the IDE's output folder),
 * and all others through its parent.
 */
public class FileClassLoader extends ClassLoader {

    private String dir = null;

    public FileClassLoader(String dir) {
        super(FileClassLoader.class.getClassLoader());
        this.dir = dir;
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        File classFile = new File(dir, name.replace('.', File.separatorChar) + ".class");
        try {
            byte[] bytes = Files.readAllBytes(classFile.toPath());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name);
        }
    }
}
