/*
 * Exception that carries, along with its message, the ManagedSurface that was closed.
 */
package impl

class SurfaceClosedError(message: String, val surface: ManagedSurface) : Exception(message)
