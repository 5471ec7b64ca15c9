package app.belrimex;

import app.typetoken.a_2;
import model.MedalResources;

import java.util.Map;

/**
 * Fixes the generic argument to a map from String key to MedalInfo.
 */
public class MedalMapType extends a_2<Map<String, MedalResources.MedalInfo>> {
}
