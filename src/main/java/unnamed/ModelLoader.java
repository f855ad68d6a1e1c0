/*
 * Defines how a Glide model is turned into loadable data: handles reports whether a model is
 * accepted, and buildLoadData returns a LoadData that bundles the cache key, any alternate keys
 * and the fetcher for the given width, height and options.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

public interface ModelLoader<Model, Data> {

    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;

        public final DataFetcher<Data> fetcher;

        /**
         * Convenience form with no alternate keys; it substitutes an empty list so alternateKeys
         * is never null.
         */
        public LoadData(
                Key sourceKey, DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key>emptyList(), fetcher);
        }

        public LoadData(
                Key sourceKey,
                List<Key> alternateKeys,
                DataFetcher<Data> fetcher) {
            // Each argument is checked for null, so a null key, list or fetcher fails here at
            // construction rather than later during a load.
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);
}
