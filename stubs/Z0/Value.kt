// Stand-in for Compose's minified value that the root content is given (Z0.l_2, not served here).
package Z0

class l_2
