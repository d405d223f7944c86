package display

/** The display density and font scale of a Context. */
class ScreenDensity(val density: Float, val fontScale: Float)
