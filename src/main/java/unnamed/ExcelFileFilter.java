package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts files whose name ends in a excel file extension (xls, xlsx, csv). */
public class ExcelFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"xls", "xlsx", "csv"};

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
