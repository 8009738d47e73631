/*
 * Holds replaceable coroutine jobs for the ad and the reward.
 */
package app.store

import app.model.BaseModel
import kotlinx.coroutines.Job

data class StoreData(
    var adJob: Job,
    var rewardJob: Job
): BaseModel()
