// Stand-in for Compose's Modifier (minified); c_2 is Modifier.Node with its kind set (d), the
// aggregate kind set of its chain (e) and its child (g).
package androidx.compose.ui;

public interface d_2 {
    class c_2 {
        public int d;
        public int e;
        public c_2 g;
    }
}
