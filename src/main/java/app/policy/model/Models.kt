package app.policy.model

// Element types of the list rules in app.policy.rule; no rule reads a member of them.

class BoolValue

class ObjectValue

class RuleItem

class RuleToken

class VersionEntry
