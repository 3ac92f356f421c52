// Stands in for emoji2's metadata loader callback: told the loaded font metadata or the failure.
package loading;

import metadata.FontMetadata;

public abstract class AppUtils {

    public abstract void onLoaded(FontMetadata metadata);

    public abstract void onFailed(Throwable throwable);
}
