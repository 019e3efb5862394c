package delegations

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import territories.Territory

/**
 * One list of the delegations screen: each row shows a territory's name, checked when the user is
 * subscribed to it, and a tap hands the territory to the listener. items is the list shown; the
 * screen adds to it, removes from it or replaces it, and then redraws.
 */
class DelegationsAdapter(
    items: ArrayList<Territory>,
    private val listener: DelegationClickListener,
    private val context: Context
) : RecyclerView.Adapter<DelegationsAdapter.DelegationViewHolder>() {

    var items: MutableList<Territory> = items

    /**
     * Shows the given list (a search result) instead of the current one.
     */
    fun updateItems(newItems: ArrayList<Territory>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegationViewHolder {
        val row = LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        return DelegationViewHolder(row)
    }

    override fun onBindViewHolder(holder: DelegationViewHolder, position: Int) {
        val territory = items[position]
        holder.row.text = territory.name
        holder.row.isChecked = territory.selected
        holder.row.setOnClickListener { listener.toggleSubscription(territory) }
    }

    class DelegationViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
}
