package app.entity

interface TypedItem {
    val itemType: Int
}
