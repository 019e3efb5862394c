package territories

/**
 * A territory (delegation). selected marks the user's own (subscribed) territories and is flipped
 * by the delegations screen; isMainTerritory marks the user's main one. Compared by value, so a list
 * can remove an equal copy.
 */
data class Territory(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField var selected: Boolean = false,
    @JvmField val isMainTerritory: Boolean = false
)
