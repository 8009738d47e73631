package app.content

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * 收到字符串时在 viewModelScope 中启动 SavePolicyTextCoroutine。
 */
class PolicyTextCallback(private val vm: BillingViewModel) : (String) -> Unit {
    /**
     * This returns at once, and the save runs later in viewModelScope and stops if that scope is
     * cancelled.
     */
    override fun invoke(text: String) {
        // Each call launches its own coroutine, so the order of saves is not guaranteed.
        vm.viewModelScope.launch {
            SavePolicyTextCoroutine(vm, text).run()
        }
    }
}
