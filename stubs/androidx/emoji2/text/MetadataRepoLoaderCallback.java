// Stands in for emoji2's metadata loader callback: told the loaded font metadata or the failure.
package androidx.emoji2.text;

import metadata.FontMetadata;

public abstract class MetadataRepoLoaderCallback {

    public abstract void onLoaded(FontMetadata metadata);

    public abstract void onFailed(Throwable throwable);
}
