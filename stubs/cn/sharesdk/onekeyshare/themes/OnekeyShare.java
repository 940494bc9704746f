// Stand-in for the OnekeyShare of ShareSDK's themes package (published only on Mob's own repository); the
// same as cn.sharesdk.onekeyshare.OnekeyShare.
package cn.sharesdk.onekeyshare.themes;

public class OnekeyShare extends cn.sharesdk.onekeyshare.OnekeyShare {
}
