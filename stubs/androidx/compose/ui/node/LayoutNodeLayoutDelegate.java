// Stand-in for Compose's LayoutNodeLayoutDelegate: layout state (b), layout pending (c) and
// measure pending (d).
package androidx.compose.ui.node;

public class LayoutNodeLayoutDelegate {
    public LayoutNode.LayoutState b = LayoutNode.LayoutState.Idle;
    public boolean c;
    public boolean d;
}
