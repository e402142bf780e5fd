package app.function;

public interface Supplier extends functions.Provider {
}
