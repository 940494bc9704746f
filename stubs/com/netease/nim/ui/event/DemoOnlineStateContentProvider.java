// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). Texts for a contact's online
// state; the stand-in cloud reports none.
package com.netease.nim.ui.event;

public class DemoOnlineStateContentProvider {
}
