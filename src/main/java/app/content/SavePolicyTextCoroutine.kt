package app.content

/**
 * 在 mainStoreHolder 中保存 name。
 */
class SavePolicyTextCoroutine(
    private val vm: BillingViewModel,
    private val name: String,
) {
    suspend fun run() {
        // The name is passed through unchanged, with no check for empty input.
        vm.mainStoreHolder.savePolicyText(name)
    }
}
