/*
 * Function annotation kept at runtime, carrying a float ratio that can be read by reflection.
 */
package selralix

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SampleRate(val ratio: Float)
