package app.flow;

public interface FlowHandle {
    void request(long n);

    void cancel();
}
