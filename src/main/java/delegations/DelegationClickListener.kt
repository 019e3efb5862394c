package delegations

import territories.Territory

/**
 * Told when a row of the delegations lists is tapped, to move that territory to the other list.
 */
interface DelegationClickListener {
    fun toggleSubscription(territory: Territory)
}
