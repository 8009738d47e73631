package extras

class ExtrasBundle : ExtrasBase {

    /**
     * Instantiates a new Extras bundle
     *
     * @param initialExtras the initial extras
     */
    constructor(initialExtras: ExtrasBase) {
        // Copies only the current entries, so later changes to initialExtras are not seen here.
        values.putAll(initialExtras.values)
    }

    /**
     * Instantiates a new, empty Extras bundle
     *
     * @param initialCapacity ignored
     */
    constructor(initialCapacity: Int) : this(ExtrasDefaults.EMPTY)
}
