// Stand-in for Compose foundation's minified row/column measure helper (S.e_2, not served here):
// orientation [k] (1 is a row), cross alignment [n], measurables [o], placeables [p].
package S

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

class e_2(val k: Int, val n: x.c_2, val o: List<Measurable>, val p: Array<Placeable?>)
