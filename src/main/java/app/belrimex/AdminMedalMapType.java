package app.belrimex;

import app.typetoken.TypeToken;
import model.MedalResources;

import java.util.Map;

/**
 * AdminMedalAdapter reads the type field of an instance as the Type for parsing its JSON map.
 */
public class AdminMedalMapType extends TypeToken<Map<String, MedalResources.MedalInfo>> {
}
