/*
 * One choice of a SingleSelectedPop list; the key is what is shown and used.
 */
package com.brarefen.common.entitys;

public class SingleSelectedEntity {
    private final String key;
    private final String value;

    public SingleSelectedEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}
