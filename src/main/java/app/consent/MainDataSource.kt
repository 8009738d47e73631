package app.consent

import kotlinx.coroutines.flow.Flow

/**
 * The main store: whether "remove ads" was bought, read as a flow.
 */
interface MainDataSource {
    val storeData: Flow<Boolean>

    /** The privacy choices, as the privacy screen reads and writes them. */
    val data: Flow<MainData>
    suspend fun updateData(transform: suspend (MainData) -> MainData): MainData
}
