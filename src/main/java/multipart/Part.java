/*
 * Subclasses pass the part name up through the protected constructor; FilePart also keeps the File
 * it is given.
 */
package multipart;

import java.io.File;

/** A part of a multipart upload. */
public abstract class Part {
    public final String name;

    protected Part(String name) {
        this.name = name;
    }

    public static final class FilePart extends Part {
        public final File file;

        public FilePart(String name, File file) {
            super(name);
            this.file = file;
        }
    }
}
