package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts files whose name ends in a image file extension (jpg, jpeg, png, gif, bmp, webp). */
public class ImageFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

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
