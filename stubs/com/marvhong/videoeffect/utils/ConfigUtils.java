// Stand-in for videoeffect's ConfigUtils (com.marvhong.videoeffect, a local module): holds the filter
// type chosen for MagicFilterFactory.getFilter().
package com.marvhong.videoeffect.utils;

import com.marvhong.videoeffect.helper.MagicFilterType;

public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();
    private MagicFilterType magicFilterType = MagicFilterType.NONE;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public MagicFilterType getMagicFilterType() {
        return magicFilterType;
    }

    public void setMagicFilterType(MagicFilterType type) {
        magicFilterType = type;
    }
}
