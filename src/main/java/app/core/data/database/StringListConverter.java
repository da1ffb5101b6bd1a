package app.core.data.database;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of strings in one TEXT column, joined with commas.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Entries that contain a comma come back as several entries. The result is a fixed-size
        // list.
        return databaseValue == null ? null : Arrays.asList(databaseValue.split(","));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // A null list is stored as null.
        return entityProperty == null ? null : String.join(",", entityProperty);
    }
}
