// Stand-in for the toolkit file-format utilities (toolkit.file.format.util): file name of a path.
package toolkit.file.format.util;

public class FileNameResolver {
    /** The part after the last '/', e.g. "/sdcard/a/b.apk" gives "b.apk". */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
