// Stand-in for warkiz's SeekParams (com.warkiz.widget, served only by JCenter/JitPack): the state
// IndicatorSeekBar hands to onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
