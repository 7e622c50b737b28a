/*
 * Holds one USED_DESCRIPTION_ENTITY row, which has only an id; a null id lets SQLite assign one on
 * insert.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table USED_DESCRIPTION_ENTITY.
 */
public class UsedDescriptionEntity {

    private Long id;

    public UsedDescriptionEntity() {
    }

    public UsedDescriptionEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
