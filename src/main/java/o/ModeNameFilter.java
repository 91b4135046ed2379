/*
 * A FilenameFilter that ignores the directory and accepts a name exactly when
 * FileNameRules.isModeName does.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

public final class ModeNameFilter implements FilenameFilter
{
    public ModeNameFilter() {
    }
    
    @Override
    public final boolean accept(final File file, final String s) {
        return FileNameRules.isModeName(s);
    }
}
