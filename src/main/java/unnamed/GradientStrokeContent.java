/*
 * Draws a stroke painted with a linear or radial gradient. Its colors, start point and end point
 * are keyframe animations registered on the layer, with this object listening to their updates. On
 * each draw, boundsRect is refreshed from the parent matrix, a shader is chosen by gradient type
 * and set on the inherited paint, and then the base stroke drawing runs. Shaders are cached per
 * gradient type, keyed by a hash of the three animations' progress rounded to a few steps, so
 * frames whose progress lands on the same steps reuse one shader. Start and end points are treated
 * as offsets from the center of the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.util.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public class GradientStrokeContent extends BaseStrokeContent {
  /**
   * Caches keyed by getCacheKey's int, which widens to the long key; nothing in this class removes
   * entries, so one shader is kept per distinct key.
   */
  private final LongSparseArray<LinearGradient> linearGradients = new LongSparseArray<>();
  private final LongSparseArray<RadialGradient> radialGradients = new LongSparseArray<>();
  /**
   * Reused on every draw; both gradient builders read the bounds from it, so it must be refreshed
   * before either is called.
   */
  private final RectF boundsRect = new RectF();
  private final String name;
  private final GradientType gradientType;
  /**
   * Number of steps progress is rounded to. It is lottieDrawable.s().c() divided by 32 and
   * truncated, so a value of 96 gives 3 steps; anything below 32 gives 0, which makes every key 17
   * and shares a single shader.
   */
  private final int cacheSteps;
  private final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;

  public GradientStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer,
      GradientData fillData) {
    super(lottieDrawable, layer, fillData.getCapType().toPaintCap(),
        fillData.getJoinType().toPaintJoin(), fillData.getMiterLimit(), fillData.getOpacity(),
        fillData.getWidth(), fillData.getDashPattern(), fillData.getDashOffset());

    name = fillData.getName();
    gradientType = fillData.getGradientType();
    cacheSteps = (int) (lottieDrawable.s().c() / 32f);

    colorAnimation = fillData.getGradientColor().createAnimation();
    // Each animation reports updates to this object and is also added to the layer.
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

    startPointAnimation = fillData.getStartPoint().createAnimation();
    startPointAnimation.addUpdateListener(this);
    layer.addAnimation(startPointAnimation);

    endPointAnimation = fillData.getEndPoint().createAnimation();
    endPointAnimation.addUpdateListener(this);
    layer.addAnimation(endPointAnimation);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Must come before the shader lookup, because the gradient coordinates are taken from
    // boundsRect.
    transformBounds(boundsRect, parentMatrix);
    if (gradientType == GradientType.Linear) {
      paint.setShader(getLinearGradient());
    } else {
      paint.setShader(getRadialGradient());
    }

    // The base drawing uses paint, which now carries the chosen shader.
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return name;
  }

  private LinearGradient getLinearGradient() {
    // On a cache hit, the shader keeps the bounds it was built with; the key does not include
    // boundsRect.
    int gradientHash = getCacheKey();
    LinearGradient gradient = linearGradients.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = colorAnimation.getValue();
    int[] colors = gradientColor.getColors();
    float[] positions = gradientColor.getPositions();
    // Each point is an offset from the bounds center, truncated to int: left 0, width 100 and
    // start x 10 give startX = 0 + 50 + 10 = 60.
    int startX = (int) (boundsRect.left + boundsRect.width() / 2 + startPoint.x);
    int startY = (int) (boundsRect.top + boundsRect.height() / 2 + startPoint.y);
    int endX = (int) (boundsRect.left + boundsRect.width() / 2 + endPoint.x);
    int endY = (int) (boundsRect.top + boundsRect.height() / 2 + endPoint.y);
    gradient = new LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP);
    linearGradients.put(gradientHash, gradient);
    return gradient;
  }

  private RadialGradient getRadialGradient() {
    int gradientHash = getCacheKey();
    RadialGradient gradient = radialGradients.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = colorAnimation.getValue();
    int[] colors = gradientColor.getColors();
    float[] positions = gradientColor.getPositions();
    int startX = (int) (boundsRect.left + boundsRect.width() / 2 + startPoint.x);
    int startY = (int) (boundsRect.top + boundsRect.height() / 2 + startPoint.y);
    int endX = (int) (boundsRect.left + boundsRect.width() / 2 + endPoint.x);
    int endY = (int) (boundsRect.top + boundsRect.height() / 2 + endPoint.y);
    // The radius is the distance from start to end, so start (0,0) and end (30,40) give r = 50.
    float r = (float) Math.hypot(endX - startX, endY - startY);

    gradient = new RadialGradient(startX, startY, r, colors, positions, Shader.TileMode.CLAMP);
    radialGradients.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Gets an integer hash code for the color/position parameters of the gradient, quantized
   * by the number of cache steps.
   */
  private int getCacheKey() {
    // Rounds each progress to a step count: with cacheSteps 3, progress 0.4 gives round(1.2) = 1.
    int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
    int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);

    // Starts at 17 and multiplies by 31 times each nonzero step count, skipping zeros. For
    // example, start 1, end 0 and color 2 give 17*31*1*31*2 = 32674.
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }
}
