package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts files whose name ends in a audio file extension (mp3, wav, aac, amr, m4a, ogg). */
public class AudioFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {"mp3", "wav", "aac", "amr", "m4a", "ogg"};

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
