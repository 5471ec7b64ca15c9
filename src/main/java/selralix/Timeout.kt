/*
 * Function annotation kept at runtime, carrying an integer timeout that can be read by reflection.
 */
package selralix

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val timeout: Int)
