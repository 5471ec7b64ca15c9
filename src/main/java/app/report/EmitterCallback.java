/*
 * Adapts a ResultCallback to an RxJava ObservableEmitter: a non-null result is emitted once and
 * the stream completes, while an error or a null result ends the stream with an error.
 */
package app.report;

import com.kwai.kanas.upload.response.KanasLogResponse;

import app.core.ResultCallback;

import io.reactivex.ObservableEmitter;

public class EmitterCallback implements ResultCallback {
   public final ObservableEmitter emitter;

   public EmitterCallback(EvmeroReporter reporter, ObservableEmitter emitter) {
      this.emitter = emitter;
   }

   @Override
   public void onError(Throwable error) {
      EvmeroCore.Holder.INSTANCE.reportError(error);
      this.emitter.onError(error);
   }

   @Override
   public void onSuccess(Object result) {
      // A null result passes this cast and reaches the else branch; a result of any other type
      // throws ClassCastException here.
      KanasLogResponse response = (KanasLogResponse)result;
      if(response != null) {
         this.emitter.onNext(response);
         this.emitter.onComplete();
      } else {
         this.emitter.onError(new NullPointerException("LogResponse is null"));
      }
   }
}
