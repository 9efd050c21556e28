// Stand-in for the minified pooling-container listener (F.c_2, not served here).
package F

interface c_2
