package app.subscriber;

import app.flow.FlowHandle;

public interface ItemSubscriber<T> {
    void onSubscribe(FlowHandle handle);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
