/*
 * True only for a non-null path that names an existing file or directory.
 */
package common.io;

import java.io.File;

/** File checks used by the download dialog. */
public class FileHelper {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
