/*
 * Rewrites each library named on the command line from the old support library to AndroidX, using
 * Jetifier's default config. Each input is transformed into a sibling ".jetified" copy, and that
 * copy is then renamed over the original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step: rewrites libraries built on the old support library to AndroidX, in place.
 * Usage: java -cp <jetifier> tools/Jetify.java lib.aar...
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        Set<FileMapping> files = new HashSet<>();
        for (String arg : args) {
            files.add(new FileMapping(new File(arg), new File(arg + ".jetified")));
        }
        // Every file is transformed before any rename starts, because the rename loop below
        // expects each ".jetified" output to already exist.
        processor.transform(files, true);
        for (String arg : args) {
            new File(arg + ".jetified").renameTo(new File(arg));
        }
    }
}
