/*
 * Abstract base whose subclasses each supply a Uri through toUri.
 */
package o;

import android.net.Uri;

public abstract class UriWrapper
{
    public abstract Uri toUri();
}
