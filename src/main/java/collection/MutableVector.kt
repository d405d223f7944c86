package collection

/** A growable array: the first [size] slots of [content] hold the items. */
class MutableVector<T> {
    /**
     * Must be assigned before first use; reading it earlier throws. Slots at size and beyond may
     * be null.
     */
    lateinit var content: Array<T?>
    var size: Int = 0
}
