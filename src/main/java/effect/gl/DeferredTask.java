/*
 * Holds one deferred action and runs it when called: taskType 0 deletes the GL texture whose id is
 * in value, logging only when the FaceMaskFilter target has debug set, and any other type casts
 * target to bU and turns value into calls on its field b. The class of target must match taskType,
 * or the cast throws.
 */
package effect.gl;

import android.util.Log;

import com.google.android.gms.internal.ads.bU;
import com.google.android.gms.internal.ads.dU;

import util.LogHelper;

public final class DeferredTask implements Runnable {
  public final Object target;
  public final int value;
  public final int taskType;

  public DeferredTask(Object target, int value, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    // type 0 deletes a texture; any other type handles an audio focus change
    switch (taskType) {
      case 0:
        int textureId = value;
        GlUtils.deleteTexture(textureId);
        String message = "GlUtil.deleteTexture(deleteTexture) = " + textureId;
        if (((FaceMaskFilter)target).debug) {
          Log.d("Unity", message);
        }
        break;
      default:
        dU audioFocusManager = ((bU)target).b;
        // -3 and -2 share one case and then split again on value; values other than -3, -2, -1 and
        // 1, including 0, are only logged.
        switch(value) {
          case -3:
          case -2:
            if (value != -2) {
              audioFocusManager.c(3);
            } else {
              audioFocusManager.b(0);
              audioFocusManager.c(2);
            }
            break;
          case -1:
            audioFocusManager.b(-1);
            audioFocusManager.a();
            break;
          case 1:
            audioFocusManager.c(1);
            audioFocusManager.b(1);
            break;
          default:
            LogHelper.logValue(value, "Unknown focus change type: ", "AudioFocusManager");
            break;
        }
    }

  }
}
