// Stand-in for the NetEase IM SDK's full-text search: it keeps no index, so there is nothing to clear.
package com.netease.nimlib.sdk.lucene;

public class LuceneService {
    public void clearCache() {
    }
}
