/*
 * Applies the production common settings whenever config is called.
 */
package com.cyrovo.health;

import com.cyrovo.core.Config;

public class MainBuildConfig {

    public static void config() {
        Config.prod_common();
    }
}
