package app.consent

import kotlinx.coroutines.flow.Flow

/**
 * The main store: whether "remove ads" was bought, read as a flow.
 */
interface MainDataSource {
    val storeData: Flow<Boolean>
}
