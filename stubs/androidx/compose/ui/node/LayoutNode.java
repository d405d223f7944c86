// Stand-in for Compose's LayoutNode: layout delegate (G), placed flag (v), node chain (F), the
// positioned-dispatch flag (O_3) and the children (C()), held in the app's MutableVector.
package androidx.compose.ui.node;

import app.upload.ResponseHandler;

import collection.MutableVector;

public class LayoutNode {
    public enum LayoutState {
        Measuring,
        LayingOut,
        Idle
    }

    /** Stand-in for NodeChain; e is its head node. */
    public static final class NodeChain {
        public androidx.compose.ui.d_2.c_2 e = new androidx.compose.ui.d_2.c_2();
    }

    public final LayoutNodeLayoutDelegate G = new LayoutNodeLayoutDelegate();
    public boolean v;
    public final NodeChain F = new NodeChain();
    public boolean O_3;

    @SuppressWarnings("unchecked")
    private final MutableVector<LayoutNode> children =
            (MutableVector<LayoutNode>) new ResponseHandler(0).getTarget();

    public MutableVector<LayoutNode> C() {
        return children;
    }
}
