// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). Texts of the offline push; there is
// no push service behind the stand-in cloud.
package com.netease.nim.ui.mixpush;

public class DemoPushContentProvider {
}
