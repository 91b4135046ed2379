package core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The item that core.ItemContentLambdas' shared lambda renders: given only its scope and a size, and no content, it is
 * an empty item [size] dp tall across its list's width.
 */
@Composable
fun ScopedItem(scope: LazyItemScope, size: Float) {
    with(scope) { Spacer(Modifier.fillParentMaxWidth().height(size.dp)) }
}
