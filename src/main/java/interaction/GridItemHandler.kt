/*
 * Answers whether a grid item is checked by looking its local item's id up in the selection set
 * handed in at construction.
 */
package interaction

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem

/** How an item of the local grid stands in the grid's selection ([selection]: item ids): checked or not. */
class GridItemHandler(private val selection: Set<String>) {
    fun isChecked(item: CartoonStoryItem): Boolean = item.cartoonLocalItem.itemId in selection
}
