// Replacement for fastjson's field annotation (serialize flag).
package com.alibaba.fastjson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fastjson's other attributes, such as format and ordinal, are absent here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface JSONField {
    boolean serialize() default true;

    boolean deserialize() default true;

    String name() default "";
}
