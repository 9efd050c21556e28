// Stand-in for Compose's minified snapshot flow (r.q_2, not served here).
package r

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun q_2(source: m0.D0_2): Flow<Any?> = flow { source.collect(this) }
