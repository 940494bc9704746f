/*
 * Runtime-retained field annotation carrying one int value, so code can read it back by
 * reflection.
 */
package com.cyrovo.healthbase.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * View 注解，用于在字段上指定元素
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InterpretView {

    int value();
}
