package functions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The app's name for an RxJava Consumer of any value.
 */
public interface ValueConsumer extends Consumer<Object> {
}
