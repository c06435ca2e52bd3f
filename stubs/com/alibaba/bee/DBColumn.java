// Replacement for the bee ORM (com.alibaba.bee, not served): marks a field of a table entry as a
// column; sort gives the column order, key the columns of the primary key.
package com.alibaba.bee;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumn {
    String name();

    int sort();

    boolean key() default false;
}
