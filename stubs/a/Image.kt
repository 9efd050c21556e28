// Stand-in for Compose foundation's minified image and clip helpers (a.a_2, not served here).
package a

object a_2 {
    fun i(modifier: y0.l_2, shape: h0.e_2) = modifier.then("clip($shape)")

    /** An image node painted by [painter]. */
    fun b(painter: H0.a_2, modifier: y0.l_2, alignment: y0.a_2, contentScale: R0.h_2, composer: m0.o_2, changed: Int) =
        composer.emit("Image", modifier.then("scale($contentScale)"), painter)
}
