package app.content

/**
 * 在 mainStoreHolder 中保存 name。
 */
class StringTaskCoroutine(
    private val vm: BillingViewModel,
    private val name: String,
) {
    suspend fun DecodePipeline() {
        // The name is passed through unchanged, with no check for empty input.
        vm.mainStoreHolder.savePolicyText(name)
    }
}
