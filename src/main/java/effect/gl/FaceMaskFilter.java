/*
 * Draws a bitmap mask, or a sprite-sheet animation, into the group's framebuffer. It draws either
 * once in a fixed pose or once per detected face, aligned to the eyes. setOverlayMask stores the
 * bitmap and grid, and onPreDraw uploads the bitmap lazily to maskTexture. onDraw builds the model
 * matrix, advances the sprite tile through the inner TransformFilter's texture matrix, and draws
 * that filter with alpha blending. setOverlayMask, onPreDraw, onDraw, clearState and destroy are
 * synchronized on this instance because they share the bitmap, the texture id and the matrices.
 */
package effect.gl;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.jfilter.jdk.datastruct.J_FaceDetectorInfo;

import java.util.ArrayList;

public final class FaceMaskFilter extends FilterGroup {
  /**
   * This class owns the bitmap: setOverlayMask and destroy recycle it, so callers must not keep
   * using a bitmap they pass in.
   */
  public Bitmap maskBitmap;
  public final TransformFilter maskFilter;
  /**
   * Sprite-sheet grid, read row by row; a zero in columns, rows or frameRate makes
   * updateTextureMatrix log and skip.
   */
  public int columns;
  public int rows;
  public int frameRate;
  /**
   * Index of the next tile, from 0 to rows*columns-1; lastUpdateTime holds the millisecond time of
   * its last advance.
   */
  public int currentFrame;
  public long lastUpdateTime;
  public boolean paused;
  /**
   * GL texture id of maskBitmap, 0 while none is uploaded.
   */
  public int maskTexture;
  public final J_FaceDetectorInfo faceInfo;
  public boolean animated;
  public float maskLeft;
  public float maskRight;
  public float maskTop;
  public int mode;
  /**
   * Column-major 4x4 matrices for android.opengl.Matrix; mvp = projection * view * model is
   * rebuilt before each mask draw.
   */
  public final float[] mvpMatrix;
  public final float[] modelMatrix;
  public final float[] projectionMatrix;
  public final float[] viewMatrix;

  public FaceMaskFilter() {
    super(null);
    this.paused = false;
    this.faceInfo = new J_FaceDetectorInfo();
    this.mvpMatrix = new float[16];
    this.modelMatrix = new float[16];
    this.projectionMatrix = new float[16];
    this.mode = 0;
    this.viewMatrix = new float[16];
    Matrix.setIdentityM(this.modelMatrix, 0);
    Matrix.setIdentityM(this.viewMatrix, 0);
    Matrix.setIdentityM(this.projectionMatrix, 0);
    Matrix.setIdentityM(this.mvpMatrix, 0);
    this.maskFilter = new TransformFilter();
    // The mask pass samples through the group's texture-coordinate buffer before its texture
    // matrix is applied.
    maskFilter.textureCoordBuffer = textureBuffer;
    // setTerminalFilter does nothing here, so adding the mask filter does not make it the group's
    // output.
    this.addFilter(this.maskFilter);
  }

  /**
   * Builds modelMatrix for face faceIndex from its eye landmarks in faceInfo and from the mask's
   * left, right and top placement. If no bitmap is set or the preview size is zero, it only logs
   * and leaves modelMatrix as it was.
   */
  public final void updateFaceTransform(float faceLeft, float faceRight, float faceTop, int faceIndex) {
    if (this.maskBitmap == null) {
      Log.e("Unity", "mask item or resource is null");
    } else if (this.faceInfo.previewWidth != 0 && this.faceInfo.previewHeight != 0) {
      float centerX = 0.5F;
      float width = 0.5F;
      PointF center = new PointF(centerX, width);
      // Dividing the eye landmarks by the preview size gives 0..1 coordinates.
      PointF leftEye = new PointF((float)this.faceInfo.eyeLeft[faceIndex].x / this.faceInfo.previewWidth, (float)this.faceInfo.eyeLeft[faceIndex].y / this.faceInfo.previewHeight);
      PointF rightEye = new PointF((float)this.faceInfo.eyeRight[faceIndex].x / this.faceInfo.previewWidth, (float)this.faceInfo.eyeRight[faceIndex].y / this.faceInfo.previewHeight);
      centerX = (leftEye.x + rightEye.x) / 2.0F;
      width = (leftEye.y + rightEye.y) / 2.0F;
      PointF eyeCenter = new PointF(centerX, width);
      // Maps the eye midpoint from 0..1 to -1..1, flipping y and scaling it by height/width to fit
      // the ortho projection. On a 720x1280 output, a midpoint at (0.75, 0.25) becomes (0.5,
      // 0.889).
      eyeCenter.x = (eyeCenter.x - center.x) * 2.0F;
      eyeCenter.y = -2.0F * (eyeCenter.y - center.y) * ((float)this.outputHeight / this.outputWidth);
      centerX = (faceLeft + faceRight) / 2.0F;
      float translateY = faceTop;
      // Example: left 0.3 and right 0.7 give translateX 0, and top 0.2 gives a y shift of -0.3.
      float translateX = centerX - center.x;
      float[] translationMatrix = new float[16];
      Matrix.setIdentityM(translationMatrix, 0);
      Matrix.translateM(translationMatrix, 0, translateX, translateY - center.y, 0.0F);
      float[] rotationMatrix = new float[16];
      Matrix.setIdentityM(rotationMatrix, 0);
      // atan only returns -90 to 90 degrees, so adding 180 when the left eye lies right of the
      // right eye covers the other half turn.
      double angle = Math.atan((double)(rightEye.y - leftEye.y) / (rightEye.x - leftEye.x)) * 180.0 / Math.PI;
      if (leftEye.x > rightEye.x) {
        angle += 180.0;
      }

      centerX = (float) -angle;
      Matrix.rotateM(rotationMatrix, 0, centerX, 0.0F, 0.0F, 1.0F);
      double deltaX = Math.pow(leftEye.x - rightEye.x, 2.0D);
      double deltaY = Math.pow((leftEye.y - rightEye.y) * this.outputHeight / this.outputWidth, 2.0D);
      // The scale is the aspect-corrected eye distance divided by the face width: eyes 0.2 apart
      // with left 0.3 and right 0.7 give 0.5.
      centerX = (float)Math.sqrt(deltaY + deltaX) / (faceRight - faceLeft);
      width = centerX;
      Bitmap bitmap = this.maskBitmap;
      // keep the aspect ratio of a single frame of the sprite sheet
      if (bitmap != null && this.columns > 0 && this.rows > 0) {
        // Example: a 400x100 sheet with 2 columns and 1 row has 200x100 frames, a ratio of 2, so
        // the y scale is half the x scale.
        width /= (float)bitmap.getWidth() / this.columns / ((float)this.maskBitmap.getHeight() / this.rows);
      }

      // A z scale of 0 flattens the quad onto the z = 0 plane.
      Matrix.scaleM(rotationMatrix, 0, centerX, width, 0.0F);
      float[] eyeTranslationMatrix = new float[16];
      Matrix.setIdentityM(eyeTranslationMatrix, 0);
      Matrix.translateM(eyeTranslationMatrix, 0, eyeCenter.x, eyeCenter.y, 0.0F);
      Matrix.setIdentityM(this.modelMatrix, 0);
      float[] model = this.modelMatrix;
      // The order gives model = eyeTranslation * rotationScale * translation. A vertex is first
      // shifted by the placement, then rotated and scaled about the origin, then moved to the eye
      // midpoint.
      Matrix.multiplyMM(model, 0, eyeTranslationMatrix, 0, rotationMatrix, 0);
      model = this.modelMatrix;
      Matrix.multiplyMM(model, 0, model, 0, translationMatrix, 0);
    } else {
      Log.e("Unity", "faceInfo preview width or height is zero");
    }

  }

  public final synchronized boolean hasMask() {
    return this.maskBitmap != null;
  }

  public final void updateAnimationMatrix() {
    // A frameRate of zero divides by zero here, and a null bitmap throws, so this is meant for
    // animated masks with a rate set. The shared lastUpdateTime is left to updateTextureMatrix,
    // which runs next and advances the tile.
    if (!this.paused && System.currentTimeMillis() - this.lastUpdateTime > 1000L / this.frameRate) {
      int bitmapWidth = this.maskBitmap.getWidth();
      int bitmapHeight = this.maskBitmap.getHeight();
      float[] scaleMatrix = new float[16];
      Matrix.setIdentityM(scaleMatrix, 0);
      // Each time the interval passes, modelMatrix is replaced with this fixed 1 by 1.5 scale, so
      // the animated pose ignores faces.
      Matrix.scaleM(scaleMatrix, 0, 1.0F, 1.5F, 0.0F);
      Matrix.setIdentityM(this.modelMatrix, 0);
      float[] model = this.modelMatrix;
      Matrix.multiplyMM(model, 0, model, 0, scaleMatrix, 0);
    }

  }

  public final void updateTextureMatrix() {
    if (this.columns != 0 && this.rows != 0 && this.frameRate != 0) {
      long currentTime = System.currentTimeMillis();
      // A frameRate of 25 gives a 40 ms interval, and a tile advances only once more than 40 ms
      // have passed.
      long frameInterval = 1000L / this.frameRate;
      if (!this.paused && currentTime - this.lastUpdateTime > frameInterval) {
        float tileWidth = 1.0F / this.columns;
        float tileHeight = 1.0F / this.rows;
        int tileIndex = this.currentFrame;
        float[] transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
        // Tile 5 of a 4-column, 2-row grid is column 1, row 1, so the matrix maps texture
        // coordinates into x 0.25..0.5 and y 0.5..1.
        float translateX = (tileIndex % this.columns) * tileWidth;
        float translateY = (tileIndex / this.columns) * tileHeight;
        Matrix.translateM(transformMatrix, 0, translateX, translateY, 0.0F);
        Matrix.scaleM(transformMatrix, 0, tileWidth, tileHeight, 1.0F);
        // Between advances, the inner filter keeps the last tile's matrix.
        this.maskFilter.textureMatrix = transformMatrix;
        ++this.currentFrame;
        // The frame counter wraps after the last of the rows times columns tiles.
        if (this.currentFrame >= this.rows * this.columns) {
          this.currentFrame = 0;
        }

        this.lastUpdateTime = System.currentTimeMillis();
      }
    } else {
      Log.e("Unity", "updateTextureMatrix, col or row is 0");
    }

  }

  @Override
  public final synchronized void clearState() {
    super.clearState();
    this.maskTexture = 0;
    this.faceInfo.numDetectedFaces = 0;
  }

  @Override
  public final synchronized void destroy() {
    if (this.debug) {
      Log.d("Unity", "destroy");
    }

    // The bitmap and the texture are released before super.destroy tears down the member filters.
    this.recycleMaskBitmap();
    if (this.maskTexture != 0) {
      GlUtils.deleteTexture(this.maskTexture);
      this.maskTexture = 0;
      String message = "GlUtil.deleteTexture(mBitmapTexture) = " + this.maskTexture;
      if (this.debug) {
        Log.d("Unity", message);
      }
    }

    super.destroy();
  }

  @Override
  public final synchronized void onDraw() {
    // terminalFilter is never set, so getOutput gives this group's own framebuffer, and the base
    // draw and every mask draw land in it.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getOutput().framebufferId);
    draw();
    // An animated mask is drawn once in the fixed pose; otherwise the mask is drawn once per
    // detected face.
    if (animated) {
      this.updateAnimationMatrix();
      this.updateTextureMatrix();
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      // First mvp = view * model, then mvp = projection * mvp.
      Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
      Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
      this.maskFilter.mvpMatrix = this.mvpMatrix;
      if (this.maskTexture != 0) {
        this.maskFilter.setInputTexture(this.maskTexture, 0);
        this.maskFilter.draw();
      }
    } else {
      // Returning here comes before blending is enabled, so there is no blend state to undo.
      if (this.faceInfo == null || this.faceInfo.numDetectedFaces <= 0) {
        return;
      }

      this.updateTextureMatrix();
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      // Each face overwrites modelMatrix and mvpMatrix before it is drawn, so transforms do not
      // build up across faces.
      for(int i = 0; i < this.faceInfo.numDetectedFaces; ++i) {
        this.updateFaceTransform(this.maskLeft, this.maskRight, this.maskTop, i);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
        this.maskFilter.mvpMatrix = this.mvpMatrix;
        // maskTexture stays 0 until onPreDraw has uploaded a bitmap, and until then the mask is
        // skipped.
        if (this.maskTexture != 0) {
          this.maskFilter.setInputTexture(this.maskTexture, 0);
          this.maskFilter.draw();
        }
      }
    }

    GLES20.glDisable(GLES20.GL_BLEND);
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

  @Override
  public final void onInit() {
    super.onInit();
  }

  @Override
  public final synchronized void onPreDraw() {
    // Uploads lazily during drawing, only when no texture exists and the bitmap is present and not
    // recycled.
    if (this.maskTexture == 0 && this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
      this.maskTexture = GlUtils.createBitmapTexture(this.maskBitmap, true);
      Log.d("Unity", "GlUtil.createBitmapTexture = " + this.maskTexture);
    }

    super.onPreDraw();
  }

  @Override
  public final void onOutputSizeChanged(int width, int height) {
    // A change to either side rebuilds the projection.
    if (width > 0 && height > 0 && (width != this.outputWidth || height != this.outputHeight)) {
      // Example: 720x1280 gives an aspect of 1.778, so the projection spans -1..1 in x and
      // -1.778..1.778 in y, matching the y scaling in updateFaceTransform.
      float aspectRatio = (float)height / width;
      float left = -1.0F;
      float right = 1.0F;
      float bottom = -aspectRatio;
      Matrix.orthoM(this.projectionMatrix, 0, left, right, bottom, aspectRatio, -2.0F, 2.0F);
      // Puts the camera at z = 1 looking at the origin with y up, inside the -2..2 depth range.
      Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
    }

    super.onOutputSizeChanged(width, height);
  }

  /**
   * Replaces the mask: the old bitmap is recycled at once, the old texture is queued, and the
   * grid, rate and placement are stored. The next onPreDraw creates the new texture.
   */
  public final synchronized void setOverlayMask(int overlayId, int rows, int columns, int frameRate, Bitmap bitmap, float left, float right, float top) {
    String message = "setOverlayMask, mask id = " + overlayId;
    if (this.debug) {
      Log.d("Unity", message);
    }

    this.recycleMaskBitmap();
    if (this.maskTexture != 0) {
      // the old texture is deleted later on the GL thread
      DeferredTask task;
      // taskType 0 with this filter as target makes DeferredTask delete this id and log under this
      // filter's debug flag.
      task = new DeferredTask(this, this.maskTexture, 0);
      if (this.pendingTasks == null) {
        this.pendingTasks = new ArrayList<>();
      }

      this.pendingTasks.add(task);
      this.maskTexture = 0;
    }

    this.maskBitmap = bitmap;
    this.rows = rows;
    this.columns = columns;
    this.frameRate = frameRate;
    // A lastUpdateTime of 0 makes the elapsed time huge, so the first draw shows tile 0 at once.
    this.currentFrame = 0;
    this.lastUpdateTime = 0L;
    this.maskLeft = left;
    this.maskRight = right;
    this.maskTop = top;
  }

  public final synchronized void recycleMaskBitmap() {
    if (this.maskBitmap != null) {
      if (!this.maskBitmap.isRecycled()) {
        this.maskBitmap.recycle();
      }

      this.maskBitmap = null;
    }

  }

  @Override
  public final void setTerminalFilter(ImageFilter filter) {
  }
}
