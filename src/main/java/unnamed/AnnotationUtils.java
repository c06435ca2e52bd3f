/*
 * Finds an annotation of a given type for a class by checking the class itself, then each of its
 * interfaces recursively, then its superclass chain. It returns the first match or null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;

/**
 * Description: 注解工具类
 */

public class AnnotationUtils {
    @SuppressWarnings("unchecked")
	@Nullable
    public static <T extends Annotation> T findAnnotation(@Nullable Class<?> cls, @NonNull Class<? extends T> target) {
        if (cls == null) {
            return null;
        }

        Annotation ann = cls.getAnnotation(target);
        if (ann != null) {
            return (T) ann;
        }

        Class<?>[] interfaces = cls.getInterfaces();
        if (interfaces != null) {
            // Interfaces are searched depth-first in declaration order, so an annotation found
            // through the first interface's parents wins over one on the second interface.
            for (Class<?> interfaceCls : interfaces) {
                T annotationOfInterface = findAnnotation(interfaceCls, target);
                if (annotationOfInterface != null) {
                    return annotationOfInterface;
                }
            }
        }

        // The recursion ends when getSuperclass returns null, as it does for Object and for
        // interfaces.
        return findAnnotation(cls.getSuperclass(), target);
    }
}
