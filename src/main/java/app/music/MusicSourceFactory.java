package app.music;

import android.content.Context;

import app.datastore.ContentItemRepository;
import app.resources.MusicResources;

/**
 * Provider that builds one of two music sources from the same three injected providers, chosen by
 * kind.
 */
public final class MusicSourceFactory implements dagger.internal.Factory {
    /**
     * Fixed at construction, so one factory always yields the same type; only 0 selects
     * DeviceMusicSource.
     */
    public final int kind;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    /**
     * The three providers mean different things for each kind, so their order has to match the
     * casts in get.
     */
    public MusicSourceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // kind 0 builds a DeviceMusicSource, any other value a SoundCatalog
        switch (this.kind) {
            case 0:
                // For kind 0 the providers must give resources, repository and context in that
                // order, or the casts throw ClassCastException.
                return new DeviceMusicSource((MusicResources) this.firstProvider.get(), (ContentItemRepository) this.secondProvider.get(), (Context) this.thirdProvider.get());
            default:
                // SoundCatalog takes the repository first and the resources second, the reverse of
                // kind 0. Every get builds a new instance.
                return new SoundCatalog((ContentItemRepository) this.firstProvider.get(), (MusicResources) this.secondProvider.get(), (DeviceMusicGenerator) this.thirdProvider.get());
        }
    }
}
