/*
 * An abstract SignInterceptor that adds no members of its own.
 */
package selector

import api.client.SignInterceptor

abstract class BaseSelector : SignInterceptor(){
}
