package rangesearch;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for the points files that RangeModel.save writes.
 */
public class PointsFileFilter extends FileFilter {

    /**
     * Accepts directories and files ending in ".pts".
     * @param f The file.
     * @return true if f is shown in the chooser.
     */
    public boolean accept(File f) {
        // Directories must pass or the chooser could not open folders; the suffix test is
        // case-sensitive, so ".PTS" files stay hidden.
        return f.isDirectory() || f.getName().endsWith(".pts");
    }

    /**
     * Gets the description of this filter.
     * @return The description.
     */
    public String getDescription() {
        return "Points files (*.pts)";
    }
}
