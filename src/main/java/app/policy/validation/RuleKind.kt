package app.policy.validation

/** The category of a typed constant's spec. */
enum class RuleKind {
    OPTIMAL,
    STABLE,
    UNIQUE
}
