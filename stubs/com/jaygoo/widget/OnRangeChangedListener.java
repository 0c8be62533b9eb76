// Stand-in for jaygoo's RangeSeekBar listener (com.jaygoo.widget, served only by JitPack): what
// RangeSeekBar reports while its thumbs move.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
