package functions;

import io.reactivex.rxjava3.functions.Function;

/**
 * The app's name for an RxJava Function from any value to any value.
 */
public interface Mapper extends Function<Object, Object> {
}
