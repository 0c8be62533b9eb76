// Stand-in for warkiz's OnSeekChangeListener (com.warkiz.widget, served only by JCenter/JitPack): what
// IndicatorSeekBar reports while dragged.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
