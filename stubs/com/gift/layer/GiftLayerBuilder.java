// Stand-in for the GiftLayer library (com.gift.layer): builds the app-wide gift layer.
package com.gift.layer;

public class GiftLayerBuilder {

    /**
     * 全局只有一层，每次得到同一个对象
     */
    public GiftLayer build() {
        return GiftLayer.INSTANCE;
    }
}
