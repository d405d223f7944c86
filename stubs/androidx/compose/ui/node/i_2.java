// Stand-in for Compose's GlobalPositionAwareModifierNode (minified): told its coordinates once
// positioned.
package androidx.compose.ui.node;

public interface i_2 {
    void w(Object coordinates);
}
