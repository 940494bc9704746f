// Stand-in for the NetEase IM UIKit (a source module, never published as a library). The chat screen as its modules see it.
package com.netease.nim.uikit.business.session.module;

public interface ModuleProxy {
}
