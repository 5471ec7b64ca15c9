/*
 * Returns the current item as the sign string and moves to the next after each response, wrapping:
 * with 3 items, index 2 goes to 0.
 */
package selector

import okhttp3.Request
import okhttp3.Response

class RoundRobinSelector(val items: List<String>) : BaseSelector() {
	var index = 0

	override fun buildSignString(request: Request): String {
		return if (items.isEmpty()) "" else items[index]
	}

	override fun handleResponse(response: Response) {
		if (items.isEmpty()) {
			return
		}
		index = (index + 1) % items.size
	}

}
