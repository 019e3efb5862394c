/*
 * Builds the rows of an expandable navigation drawer from a two-level menu: each MenuModel is a
 * group and its subItems are that group's children. The list view uses the count and getter
 * methods to size itself and find items, then calls getGroupView and getChildView to build rows.
 * Both read the same menuItemList by position. A group row shows its title with a small icon, or
 * only a large icon when the title is empty, plus an arrow when the group has subitems. The
 * listener field can hold a MenuListener with callbacks for top-level and subitem clicks.
 */
package menu

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import menumodels.MenuModel
import menumodels.SubMenuModel
import es.telsania.voluntariado.android.R

class DrawerMenuAdapter(
  private val context: Context,
  @JvmField val menuItemList: List<MenuModel>,
  layout: LinearLayout,
  @JvmField val drawerLayout: DrawerLayout,
) : BaseExpandableListAdapter() {
  @JvmField
  var listener: MenuListener? = null
  
  interface MenuListener {
    fun onTopLevelItemClick(menu: MenuModel)
    fun onSubItemClick(subItem: SubMenuModel)
  }
  
  /**
   * Positions are used as given, so an out-of-range group or child index throws instead of
   * returning null.
   */
  override fun getChild(groupPosition: Int, childPosition: Int): Any {
    val subItems = menuItemList[groupPosition].subItems
    return subItems[childPosition]
  }
  
  /**
   * Ids are plain positions, which matches hasStableIds returning false: they shift whenever items
   * move.
   */
  override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
  
  override fun getGroup(groupPosition: Int): Any = menuItemList[groupPosition]
  
  override fun getGroupCount(): Int = menuItemList.size
  
  override fun getChildrenCount(groupPosition: Int): Int {
    return menuItemList[groupPosition].subItems.size
  }
  
  override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
  
  override fun hasStableIds(): Boolean = false
  
  override fun getGroupView(
    groupPosition: Int,
    isExpanded: Boolean,
    convertView: View?,
    parent: ViewGroup?,
  ): View {
    val menu = getGroup(groupPosition) as MenuModel
    // The convertView parameter is shadowed here, so each call inflates a new group row and never
    // reuses one.
    var convertView: View? = null
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    convertView = layoutInflater.inflate(R.layout.menu_list_item_top_level, null)
    
    val itemTextView = convertView.findViewById<TextView>(R.id.textViewItem)!!
    itemTextView.setTypeface(null, Typeface.BOLD)
    itemTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
    itemTextView.text = ""
    
    val ivIconLeft = convertView.findViewById<ImageView>(R.id.ivIconLeft)!!
    val ivBigIcon = convertView.findViewById<ImageView>(R.id.ivBigIcon)!!
    val icon = menu.icon
    val menuTitle = menu.title
    // With an empty title the small icon is hidden because the same icon is shown large further
    // down. The image is still set on the hidden view.
    if (icon != null && menuTitle.isEmpty()) {
      ivIconLeft.visibility = View.GONE
      ivIconLeft.setImageResource(icon)
    }
    if (icon != null && menuTitle.isNotEmpty()) {
      ivIconLeft.visibility = View.VISIBLE
      ivIconLeft.setImageResource(icon)
    }
    
    val ivMultliLevelArrow = convertView.findViewById<ImageView>(R.id.ivMultliLevelArrow)!!
    // The arrow follows the expansion state. For example, an expanded group with two subitems
    // shows ic_arrowup, and a group with no subitems shows no arrow.
    if (menuItemList[groupPosition].subItems.isNotEmpty()) {
      ivMultliLevelArrow.visibility = View.VISIBLE
      val arrowDrawable = ContextCompat.getDrawable(
        context,
        if (isExpanded) R.drawable.ic_arrowup else R.drawable.ic_arrowdown,
      )
      ivMultliLevelArrow.setImageDrawable(arrowDrawable)
    } else {
      ivMultliLevelArrow.visibility = View.GONE
    }
    if (menuTitle.isNotEmpty()) {
      itemTextView.text = menuTitle
    } else {
      // Items without a title are shown as a large icon only
      itemTextView.visibility = View.GONE
      ivBigIcon.visibility = View.VISIBLE
      icon?.let { ivBigIcon.setImageResource(it) }
    }
    return convertView
  }
  
  override fun getChildView(
    groupPosition: Int,
    childPosition: Int,
    isLastChild: Boolean,
    convertView: View?,
    parent: ViewGroup?,
  ): View {
    var convertView = convertView
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val subMenu = getChild(groupPosition, childPosition) as SubMenuModel
    // Unlike group rows, child rows reuse a convertView supplied by the list. Every field below
    // must therefore be set on each call.
    if (convertView == null) {
      convertView = layoutInflater.inflate(R.layout.menu_list_subitem, null)
    }
    val textView = convertView!!.findViewById<TextView>(R.id.tvL1)!!
    textView.typeface = Typeface.createFromAsset(context.assets, "fonts/opensans_semibold.ttf")
    val title = subMenu.title
    if (title.isNotEmpty()) {
      textView.text = title
    } else {
      // A reused row would otherwise keep the previous item's title.
      textView.text = ""
    }
    return convertView
  }
  
  /**
   * Returning true lets every subitem row take clicks.
   */
  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
