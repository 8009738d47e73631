package app.music;

import android.content.Context;

import app.datastore.ContentItemRepository;
import resources.MusicResources;

/**
 * Provider that builds one of two music sources from the same three injected providers, chosen by
 * kind.
 */
public final class DataProviderFactory implements t8.c_2 {
    public final int kind;
    public final z9.a_2 stateFactoryProvider;
    public final z9.a_2 stateRepositoryProvider;
    public final z9.a_2 remoteLoaderProvider;

    /**
     * The three providers mean different things for each kind, so their order has to match the
     * casts in get.
     */
    public DataProviderFactory(t8.e_2 stateFactoryProvider, t8.e_2 stateRepositoryProvider, t8.e_2 remoteLoaderProvider, int kind) {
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
