package app.content

import kotlinx.coroutines.launch

/**
 * 收到字符串时在 viewModelScope 中启动 StringTaskCoroutine。
 */
class StringCallbackAdapter(private val vm: BillingViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        // Each call launches its own coroutine, so the order of saves is not guaranteed.
        vm.viewModelScope.launch {
            StringTaskCoroutine(vm, p0).DecodePipeline()
        }
    }
}
