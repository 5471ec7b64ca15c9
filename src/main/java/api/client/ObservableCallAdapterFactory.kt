package api.client

import api.call.LeiaCall
import com.velbeno.retrofit.model.KwaiException
import io.reactivex.Observable
import response.ResponseHolder
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Observable 调用适配器
 */
class ObservableCallAdapterFactory @JvmOverloads constructor() : CallAdapter.Factory() {

    override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(type)

        // Returning null lets Retrofit try the next factory for non-Observable types.
        if (rawType != Observable::class.java) {
            return null
        }

        // Finds the adapter registered after this one. The actual Observable is built there.
        val adapter = retrofit.nextCallAdapter(this, type, annotations) as CallAdapter<Any?, Any>

        return ObservableCallAdapter(adapter)
    }

    class ObservableCallAdapter(private val delegate: CallAdapter<Any?, Any>) : CallAdapter<Any?, Any> {

        override fun responseType(): Type {
            return delegate.responseType()
        }

        override fun adapt(call: Call<Any?>): Any {
            // Wraps the call in LeiaCall before delegating, so the delegate executes through it.
            // A reply whose result is not 1 errors the stream with the server's code and message.
            return (delegate.adapt(LeiaCall(call)) as Observable<*>).map { reply ->
                if (reply is ResponseHolder<*> && reply.result != 1) throw KwaiException(reply.result, reply.errorMessage)
                reply
            }
        }
    }
}
