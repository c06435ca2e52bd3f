package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts files whose name ends in a video file extension (mp4, 3gp, mov, avi, mkv, wmv). */
public class VideoFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"mp4", "3gp", "mov", "avi", "mkv", "wmv"};

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
