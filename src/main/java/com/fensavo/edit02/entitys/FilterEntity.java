/*
 * One selectable filter: its shown name, the key that FilterProvide.getFilter maps to a filter,
 * its preview image and whether it is the chosen one.
 */
package com.fensavo.edit02.entitys;

public class FilterEntity {
    private String name;
    private String key;
    private int img;
    private boolean checked;

    public FilterEntity(String name, String key, int img) {
        this.name = name;
        this.key = key;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getImg() {
        return img;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
