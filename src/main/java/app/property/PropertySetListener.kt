/*
 * A single-method contract for receiving a property assignment along with its owner and property.
 */
package app.property

import app.reflect.KProperty

interface PropertySetListener<T, V> {
  fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
