package adapter;

/**
 * Binds the rows of an item menu; ItemHolder holds one row's views.
 */
public class MenuAdapter {

    /**
     * Declares no members, so the holder carries no state of its own.
     */
    public static class ItemHolder {
    }
}
