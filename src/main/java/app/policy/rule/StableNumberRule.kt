/*
 * Declares a Long-typed constant whose companion spec sets default key V_1, no legacy key, and
 * category STABLE.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.RuleKind

class StableNumberRule(one: Long):TypedConstant<Long>() {
    companion object {
        val spec = TypedConstant.ConstantSpec(
            defaultKey = SettingKeys.KeyIds.V_1,
            legacyKey = null,
            category = RuleKind.STABLE
        )
    }
}
