// Stand-in for jaygoo's RangeSeekBar thumb state (com.jaygoo.widget, served only by JitPack): the value
// one thumb of a RangeSeekBar stands at.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
