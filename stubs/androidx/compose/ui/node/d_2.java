// Stand-in for Compose's requireCoordinator helper (minified). Without a layout tree the node
// stands for its own coordinator.
package androidx.compose.ui.node;

public final class d_2 {
    public static Object d(androidx.compose.ui.d_2.c_2 node, int kind) {
        return node;
    }
}
