/*
 * Lottie shape model holding a named list of child shape models; toContent wraps the whole group
 * in a ContentGroup for the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {
  private final String name;
  private final List<ContentModel> shapes;

  public ShapeGroup(String name, List<ContentModel> shapes) {
    this.name = name;
    this.shapes = shapes;
  }

  public String getName() {
    return name;
  }

  public List<ContentModel> getShapes() {
    return shapes;
  }

  @Override
  public Content toContent(
      LottieDrawable drawable, BaseLayer layer) {
    return new ContentGroup(drawable, layer, this);
  }

  @Override public String toString() {
    // shapes must be non-null here; each child is printed through its own toString.
    return "ShapeGroup{" +
        "name='" + name + '\'' +
        " Shapes: " + Arrays.toString(shapes.toArray()) +
        '}';
  }
}
