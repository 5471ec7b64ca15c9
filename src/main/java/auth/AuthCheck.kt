/*
 * A single yes/no check, implemented by AuthStore.defaultAuthCheck as a signed-in test.
 */
package auth

interface AuthCheck {
	fun check(): Boolean
}
