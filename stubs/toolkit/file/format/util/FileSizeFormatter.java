// Stand-in for the toolkit file-format utilities (toolkit.file.format.util): readable file sizes.
package toolkit.file.format.util;

import java.util.Locale;

public class FileSizeFormatter {
    /** "512 B" below 1024 bytes, else one decimal in KB, MB or GB (1024 steps), e.g. "1.5 KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
