package scroll

import androidx.compose.foundation.lazy.LazyListState

/** A list that a back-to-top button (FastScrollToTopFab) scrolls: the list's state. */
class FastScrollTarget(val listState: LazyListState)
