package delegations

import android.text.Editable
import android.text.TextWatcher
import app.ui.base.BaseActivity

class SearchTextWatcher(val fragment: DelegationsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        // Only an empty field restores the full subscribed and other lists. A null Editable maps
        // to a null length, so it leaves both lists as they are.
        if (s?.length == 0) {
            fragment.delegationsSubscribedAdapter.items = fragment.subscribedDelegations
            fragment.delegationsSubscribedAdapter.notifyDataSetChanged()
            fragment.otherDelegationsAdapter.items = fragment.otherDelegations
            fragment.otherDelegationsAdapter.notifyDataSetChanged()
            (fragment.activity as BaseActivity<*, *>).hideKeyboard()
        }
    }
}
