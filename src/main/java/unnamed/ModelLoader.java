package unnamed;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

    /**
     * Bundles the keys and the fetcher for one load.
     */
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;

        public final DataFetcher<Data> fetcher;

        /**
         * Alternate keys default to an empty list, so this constructor never leaves them null.
         */
        public LoadData(
                Key sourceKey, DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key>emptyList(), fetcher);
        }

        public LoadData(
                Key sourceKey,
                List<Key> alternateKeys,
                DataFetcher<Data> fetcher) {
            this.sourceKey = Checks.checkNotNull(sourceKey);
            this.alternateKeys = Checks.checkNotNull(alternateKeys);
            this.fetcher = Checks.checkNotNull(fetcher);
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);
}
