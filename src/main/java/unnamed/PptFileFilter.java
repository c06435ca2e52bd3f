package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts files whose name ends in a ppt file extension (ppt, pptx). */
public class PptFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"ppt", "pptx"};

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
