// Stand-in for Compose foundation's minified row/column measure helper (S.e_2, not served here):
// orientation [k] (1 is a row), cross alignment [n], measurables [o], placeables [p].
package S

class e_2(val k: Int, val n: x.c_2, val o: List<R0.v>, val p: Array<R0.C_2?>)
