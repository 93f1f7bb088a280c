// Stand-in for the not-served ad SDK com.bytedance.sdk.openadsdk: only a field type here; it never shows an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
