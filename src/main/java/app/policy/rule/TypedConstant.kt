package app.policy.rule

import app.policy.validation.RuleKind

/** Base class for rule constants whose companion declares a [ConstantSpec]. */
abstract class TypedConstant<T> {
    /**
     * Setting key of the constant, the older key it replaces (null when none) and its category.
     */
    data class ConstantSpec(val defaultKey: Int, val legacyKey: Int?, val category: RuleKind)
}
