// Stand-in for a minified OkHttp internal type: only the nested marker interface the app names.
package okhttp3;

public final class l_2 {
    public interface b_2 {
    }
}
