/*
 * Abstract subtype of BaseDecoupledDeserializer that adds no members of its own.
 */
package com.smile.gifmaker.mvps.utils.model.decouple;

public abstract class FastDeserializer<I,T> extends BaseDecoupledDeserializer<I,T> {

}
