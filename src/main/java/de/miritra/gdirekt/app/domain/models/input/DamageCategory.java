/*
 * ORMLite entity for a damage category with a caller-supplied id, a required name and a required
 * image name, built either empty or complete by its constructors.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DamageCategory.TABLE)
public class DamageCategory {
    public static final String TABLE = "damage_categories";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_IMAGE_NAME = "image_name";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = false)
    private String name;
    @DatabaseField(columnName = COLUMN_IMAGE_NAME, canBeNull = false)
    private String imageName;

    /**
     * ORMLite uses this no-argument constructor to create objects when it reads rows.
     */
    public DamageCategory() {
    }

    public DamageCategory(long id, String name, String imageName) {
        this.id = id;
        this.name = name;
        this.imageName = imageName;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

}
