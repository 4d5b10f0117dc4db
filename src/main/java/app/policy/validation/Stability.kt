package app.policy.validation

/** How settled a versioned rule is. */
enum class Stability {
    OPTIMAL,
    STABLE,
    UNIQUE
}
