package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts files whose name ends in a pdf file extension (pdf). */
public class PdfFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"pdf"};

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
