package com.alibaba.android.dingtalk.plugin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a plugin type (PluginRegistry3): {@link #type()} groups its customized implementations,
 * {@link #defaultImpl()} is made when no customized one matches (Void: none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface Plugin {
    String type();

    Class<?> defaultImpl() default Void.class;
}
