/*
 * Fixes the TypeToken argument to Map<String, MedalInfo> so JSON parsing can recover the full
 * generic map type at runtime.
 */
package app.belrimex;

import app.typetoken.TypeToken;
import model.MedalResources;

import java.util.Map;

public class MedalMapType extends TypeToken<Map<String, MedalResources.MedalInfo>> {
}
