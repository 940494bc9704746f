/*
 * Field annotation holding one int, kept at run time so reflection can read it.
 */
package com.cyrovo.health.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InterpretView {
	int value();
}
