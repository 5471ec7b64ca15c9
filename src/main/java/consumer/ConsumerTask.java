package consumer;

import io.reactivex.functions.Consumer;

/** Hands a value to a consumer later, from a posted runnable. */
public class ConsumerTask<T> {
    public final Consumer<T> consumer;

    public ConsumerTask(Consumer<T> consumer) {
        this.consumer = consumer;
    }
}
