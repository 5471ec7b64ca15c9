/*
 * On each setValue, it stores the new value and then calls afterChange with the old and new
 * values, even when they are equal.
 */
package app.property

import app.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : PropertySetListener<Any?, V> {

  var value: V = initialValue

  abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    val oldValue = this.value
    this.value = value
    afterChange(property, oldValue, value)
  }
}
