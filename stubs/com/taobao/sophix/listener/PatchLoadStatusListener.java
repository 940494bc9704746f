// Stand-in for Aliyun Sophix's patch status listener (hot-fix SDK, served only by Aliyun's own repository).
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
