// Stand-in for TakePhoto's CompressConfig (a fork of the TakePhoto library, published only on
// jcenter/JitPack): compression with Luban's bounds; enableReserveRaw(false) drops a taken photo's raw file
// once its compressed copy exists.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private final LubanOptions lubanOptions;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }
}
