package callback;

public interface Finisher {
    void finish();
}
