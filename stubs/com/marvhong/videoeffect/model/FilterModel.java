// Stand-in for videoeffect's FilterModel (com.marvhong.videoeffect, a local module): one item of the
// filter strip, its label and whether it is chosen.
package com.marvhong.videoeffect.model;

public class FilterModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
