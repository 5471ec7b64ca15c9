/*
 * greenDAO calls this converter for each row to map the tag list column in both directions. It
 * uses one shared Gson and a TypeToken type, so elements come back as ObiwanLogTagInfo rather than
 * as generic maps.
 */
package app.obiwan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a log file's tag infos in one TEXT column as a JSON array.
 */
public class TagInfosConverter implements PropertyConverter<List<ObiwanLogTagInfo>, String> {
    private static final Gson GSON = new Gson();
    private static final Type TYPE = new TypeToken<List<ObiwanLogTagInfo>>() {
    }.getType();

    @Override
    public List<ObiwanLogTagInfo> convertToEntityProperty(String databaseValue) {
        // A null column stays a null list, and a stored empty JSON array gives an empty list.
        return databaseValue == null ? null : GSON.fromJson(databaseValue, TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<ObiwanLogTagInfo> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty, TYPE);
    }
}
