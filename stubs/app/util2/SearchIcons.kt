// Stand-in for the icon helper name DocumentQueries.getSearchIcon() the decompiled search page calls:
// Material's search icon.
package app.util2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

fun DocumentQueries.getSearchIcon(): ImageVector = Icons.Filled.Search
