/*
 * Abstract Gson JsonDeserializer base producing T, with an extra type parameter I.
 */
package com.smile.gifmaker.mvps.utils.model.decouple;

import com.google.gson.JsonDeserializer;

public abstract class BaseDecoupledDeserializer<I,T> implements JsonDeserializer<T> {
}
