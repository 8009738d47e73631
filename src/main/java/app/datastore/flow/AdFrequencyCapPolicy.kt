package app.datastore.flow

/** The banner's frequency-cap policy that AdManager.loadBanner takes; the app gives none. */
interface AdFrequencyCapPolicy
