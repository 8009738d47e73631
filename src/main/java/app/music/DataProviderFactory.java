package app.music;

import android.content.Context;

import app.datastore.ContentItemRepository;
import app.resources.MusicResources;

/**
 * Provider that builds one of two music sources from the same three injected providers, chosen by
 * kind.
 */
public final class DataProviderFactory implements dagger.internal.Factory {
    public final int kind;
    public final javax.inject.Provider stateFactoryProvider;
    public final javax.inject.Provider stateRepositoryProvider;
    public final javax.inject.Provider remoteLoaderProvider;

    /**
     * The three providers mean different things for each kind, so their order has to match the
     * casts in get.
     */
    public DataProviderFactory(javax.inject.Provider stateFactoryProvider, javax.inject.Provider stateRepositoryProvider, javax.inject.Provider remoteLoaderProvider, int kind) {
        this.kind = kind;
        this.stateFactoryProvider = stateFactoryProvider;
        this.stateRepositoryProvider = stateRepositoryProvider;
        this.remoteLoaderProvider = remoteLoaderProvider;
    }

    @Override
    public final Object get() {
        // kind 0 builds a DeviceMusicSource, any other value a SoundCatalog
        switch (this.kind) {
            case 0:
                return new DeviceMusicSource((MusicResources) this.stateFactoryProvider.get(), (ContentItemRepository) this.stateRepositoryProvider.get(), (Context) this.remoteLoaderProvider.get());
            default:
                return new SoundCatalog((ContentItemRepository) this.stateFactoryProvider.get(), (MusicResources) this.stateRepositoryProvider.get(), (DeviceMusicGenerator) this.remoteLoaderProvider.get());
        }
    }
}
