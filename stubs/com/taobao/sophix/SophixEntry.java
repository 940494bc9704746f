// Stand-in for Aliyun Sophix's @SophixEntry (hot-fix SDK, served only by Aliyun's own repository): names the
// app's real Application class on a nested class of the SophixApplication; SophixApplication reads it.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
