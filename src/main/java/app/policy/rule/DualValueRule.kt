/*
 * Declares a String-typed constant with the same companion spec as DualStableTextRule: default key
 * V_1, legacy key V_2, category OPTIMAL.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.RuleKind

class DualValueRule(value: String):TypedConstant<String>() {
    companion object {
        val spec = TypedConstant.ConstantSpec(
            defaultKey = SettingKeys.KeyIds.V_1,
            legacyKey = SettingKeys.KeyIds.V_2,
            category = RuleKind.OPTIMAL
        )
    }
}
