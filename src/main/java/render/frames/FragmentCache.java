/*
 * Holds four untyped references that are cast on use. cacheFragment files a fragment under its key
 * in the cache map, and zza_3 forwards request, cache and options through the adapter.
 */
package render.frames;

import com.google.android.gms.internal.ads.iA;
import com.google.android.gms.internal.ads.kF;
import com.google.android.gms.internal.ads.lG;
import com.google.android.gms.internal.ads.sF;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.zzefu;
import com.google.android.gms.internal.ads.zzfan;
import com.brilevel.horns.camera.motion.fragment.FilterEditorBase;

import java.util.HashMap;

public final class FragmentCache implements lG {
  public Object request;
  public Object adapter;
  public Object cache;
  public Object options;

  public void cacheFragment(FilterEditorBase fragment) {
    ((HashMap) this.cache).put(fragment.key, fragment);
  }

  @Override
  public Object zza_3(Object cache) throws zzefu, zzfan {
    // The result comes from the stored fields; each must hold the type it is cast to, or a
    // ClassCastException is thrown.
    return ((iA)this.adapter).b.a((sF)this.request, (kF)this.cache, (ty)this.options);
  }

}
