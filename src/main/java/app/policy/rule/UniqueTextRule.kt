/*
 * Declares a String-typed constant whose companion spec sets default key V_1, no legacy key, and
 * category UNIQUE.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.RuleKind

class UniqueTextRule(value: String) : TypedConstant<String>() {
    companion object {
        val spec = TypedConstant.ConstantSpec(
            defaultKey = SettingKeys.KeyIds.V_1,
            legacyKey = null,
            category = RuleKind.UNIQUE
        )
    }
}
