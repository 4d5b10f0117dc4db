/*
 * Declares a String-typed constant whose companion spec, shared by all instances, sets default key
 * V_1, legacy key V_2 and category OPTIMAL.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.RuleKind

class DualStableTextRule(value: String) : TypedConstant<String>() {
    companion object {
        val spec = TypedConstant.ConstantSpec(
            defaultKey = SettingKeys.KeyIds.V_1,
            legacyKey = SettingKeys.KeyIds.V_2,
            category = RuleKind.OPTIMAL
        )
    }
}
