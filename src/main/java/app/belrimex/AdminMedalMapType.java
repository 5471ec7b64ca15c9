package app.belrimex;

import app.typetoken.a_2;
import model.MedalResources;

import java.util.Map;

/**
 * AdminMedalAdapter reads field b of an instance as the Type for parsing its JSON map.
 */
public class AdminMedalMapType extends a_2<Map<String, MedalResources.MedalInfo>> {
}
