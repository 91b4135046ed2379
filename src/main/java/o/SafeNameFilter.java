/*
 * A FilenameFilter that ignores the directory and accepts a name exactly when
 * FileNameRules.isSafeName does.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

public final class SafeNameFilter implements FilenameFilter
{
    public SafeNameFilter() {
    }
    
    @Override
    public final boolean accept(final File file, final String s) {
        return FileNameRules.isSafeName(s);
    }
}
