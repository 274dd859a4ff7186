// Stand-in for the Baidu bike navigation SDK (not served by any registry): speaks the guidance prompts.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    int playTTSText(String text, boolean isSync);
}
