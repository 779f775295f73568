// Stands in for the callback that emoji2's package-private EmojiCompatInitializer.BackgroundDefaultLoader
// hands to the default config's loader. In emoji2's package so that it can reach the config's
// package-private loader.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class BackgroundLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public BackgroundLoaderCallback(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** Loads the config's emoji metadata, reporting to this callback. */
    public void load(EmojiCompat.Config config) {
        config.mMetadataLoader.load(this);
    }

    /** Passes the result on; the loading executor is no longer needed either way. */
    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
