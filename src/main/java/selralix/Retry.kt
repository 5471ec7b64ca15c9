/*
 * Function annotation kept at runtime, carrying the integers multi and reties for reflection.
 */
package selralix

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retry(val multi: Int, val reties: Int)
